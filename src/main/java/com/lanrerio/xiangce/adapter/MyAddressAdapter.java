/*
 * Lists delivery addresses in recycled rows that show buyer name, phone, joined address text and a
 * default-address radio button. Row views are looked up once and kept in an AddressViewHolder tag.
 * Clicks on the radio button, on delete and on edit are not handled here. Each is passed with the
 * row position to the OnAddressInfoClickListener given to the constructor, and the radio state is
 * drawn only from is_default at the latest bind.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrerio.xiangce.interfaces.OnAddressInfoClickListener;
import com.lanrerio.xiangce.zdev.api.results.AddressResult;
import com.yibenshiguang.app.R;

import java.util.ArrayList;

@Deprecated
public class MyAddressAdapter extends BaseAdapter {

    private ArrayList<AddressResult.AddressInfo> addressList;
    private Context context;
    private final LayoutInflater inflater;
    private OnAddressInfoClickListener onAddressInfoClickListener;

    /**
     * Keeps the caller's list itself. The listener must be non-null, because every click calls it
     * with no check.
     */
    public MyAddressAdapter(ArrayList<AddressResult.AddressInfo> addressList, Context context, OnAddressInfoClickListener onAddressInfoClickListener) {
        this.addressList = addressList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onAddressInfoClickListener = onAddressInfoClickListener;
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder addressViewHolder;
        // A new row inflates item_address and looks up its views once into a holder stored as the
        // tag. A recycled row takes its holder back from the tag.
        if (convertView == null) {
            addressViewHolder = new AddressViewHolder();
            convertView = inflater.inflate(R.layout.item_address, null);
            addressViewHolder.adderssUserName = (TextView) convertView.findViewById(R.id.item_address_user_name);
            addressViewHolder.adderssPhoneNum = (TextView) convertView.findViewById(R.id.item_address_phone_num);
            addressViewHolder.adderss = (TextView) convertView.findViewById(R.id.item_address);
            addressViewHolder.adderssDelete = (TextView) convertView.findViewById(R.id.item_address_delete);
            addressViewHolder.adderssEdit = (TextView) convertView.findViewById(R.id.item_address_edit);
            addressViewHolder.addressDefault = (RadioButton) convertView.findViewById(R.id.item_address_default);
            convertView.setTag(addressViewHolder);
        } else {
            addressViewHolder = (AddressViewHolder) convertView.getTag();
        }
        AddressResult.AddressInfo addressItem = addressList.get(position);
        setDataToTextView(addressItem.buyer_name, addressViewHolder.adderssUserName);
        setDataToTextView(addressItem.buyer_phone, addressViewHolder.adderssPhoneNum);
        // Java string concatenation turns a null part into the text "null", so each null part is
        // replaced by empty text first.
        String address = (addressItem.province != null ? addressItem.province : "") + (addressItem.city != null ? addressItem.city : "") + (addressItem.county != null ? addressItem.county : "") + (addressItem.address != null ? addressItem.address : "");
        setDataToTextView(address, addressViewHolder.adderss);
        // Only 1 marks the default; 0 or any other value unchecks the button. Both branches are
        // needed because a recycled row may still be checked from a previous address.
        int addressDefault = addressItem.is_default;
        if (addressDefault == 1) {
            addressViewHolder.addressDefault.setChecked(true);
        } else {
            addressViewHolder.addressDefault.setChecked(false);
        }
        // This handler does not set the button's checked state; the next bind sets it again from
        // is_default.
        addressViewHolder.addressDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressInfoClickListener.onAddressDefaultClickListener(false, position);
            }
        });
        // Listeners are replaced on every bind, so a recycled row reports its current position and
        // not the one it was first built for.
        addressViewHolder.adderssDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onAddressInfoClickListener.onAddressDeleteClickListener(position);
            }
        });
        addressViewHolder.adderssEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressInfoClickListener.onAddressEditClickListener(position);
            }
        });
        return convertView;
    }

    /**
     * Null becomes empty text, so a recycled row does not show the previous address's value.
     */
    private void setDataToTextView(String str, TextView tv) {
        if (str != null) {
            tv.setText(str);
        } else {
            tv.setText("");
        }
    }

    /**
     * Keeps a row's views so that a rebind skips findViewById.
     */
    class AddressViewHolder {
        TextView adderssUserName, adderssPhoneNum, adderss, adderssDelete, adderssEdit;
        RadioButton addressDefault;
    }
}

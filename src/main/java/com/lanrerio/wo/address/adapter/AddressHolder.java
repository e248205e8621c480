/*
 * Holds the views of one address row and fills them from an address entry: name, phone, a
 * default-marker icon and a line of region plus street. The edit, delete and default buttons
 * forward their entry to the adapter's listener. A tap on the whole row only acts while the shared
 * AddressCompat.isChoose flag is set. In that case it stores the entry in static fields, clears
 * the flag and finishes the hosting activity. The bottom button bar is hidden while that flag is
 * set.
 */
package com.lanrerio.wo.address.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.yibenshiguang.app.R;

class AddressHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;
    public TextView tv_phone;
    private TextView bt_default;
    private TextView bt_update;
    private TextView bt_delete;
    private View bottomview;
    public TextView tv_content;

    public AddressHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.yb_address_tv_name);
        tv_phone = (TextView) itemView.findViewById(R.id.yb_address_tv_phone);
        tv_content = (TextView) itemView.findViewById(R.id.yb_address_tv_content);
        bt_default = (TextView) itemView.findViewById(R.id.yb_address_bt_default);
        bt_update = (TextView) itemView.findViewById(R.id.yb_address_bt_update);
        bt_delete = (TextView) itemView.findViewById(R.id.yb_address_bt_delete);
        bottomview = itemView.findViewById(R.id.yb_address_bottom_view);
    }

    public void initView(Context context, AddressListResponse.Data data, AddressAdapter.OnClickAddressListener onClickAddressListener) {
        tv_name.setText(data.buyer_name);
        tv_phone.setText(data.buyer_phone);
        // TextUtils.equals returns false for a null flag, so any value other than "1", including a
        // missing one, shows the normal icon.
        if (TextUtils.equals(data.is_default,"1")){
            bt_default.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_default_select, 0, 0, 0);
        }else {
            bt_default.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_default_normal, 0, 0, 0);
        }
        // The text is the region string from getChooseAddress, then a space, then the street
        // address.
        tv_content.setText(String.format("%s %s", AddressCompat.getChooseAddress(data.province,data.city,data.county), data.address));
        // The flag is read only at bind time, so rows already on screen keep their bar visibility
        // until they are bound again.
        if (AddressCompat.isChoose) {
            bottomview.setVisibility(View.GONE);
        } else {
            bottomview.setVisibility(View.VISIBLE);
        }
        // The click handlers are set again on every bind, replacing the ones from the row this
        // holder showed before.
        bt_default.setOnClickListener(v -> {
            if (onClickAddressListener != null) {
                onClickAddressListener.onDefault(data);
            }
        });
        bt_update.setOnClickListener(v -> {
            if (onClickAddressListener != null) {
                onClickAddressListener.onUpdate(data);
            }
        });
        bt_delete.setOnClickListener(v -> {
            if (onClickAddressListener != null) {
                onClickAddressListener.onDelete(data);
            }
        });
        // In choose mode, tapping an item picks it as the address and closes the list
        itemView.setOnClickListener(v -> {
            // If the context is not an Activity, or choose mode is off, a row tap does nothing.
            if (context instanceof Activity && AddressCompat.isChoose) {
                Activity activity= (Activity) context;
                // The flag is cleared before finishing, so a second tap before the screen closes
                // falls through the check above.
                AddressCompat.isChoose = false;
                // The chosen entry is written to two static fields so code outside this list can
                // read it after the screen closes.
                SaveShareCompat2.chooseAddress = data;
                AddressCompat.address = data;
                activity.finish();
            }
        });
    }
}

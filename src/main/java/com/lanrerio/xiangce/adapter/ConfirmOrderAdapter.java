/*
 * Binds each order entry's cover image, name, price and info text into a recycled list row. Minus
 * and plus buttons let the user step a per-entry quantity between 1 and 999. Each quantity is
 * stored in albumNums under the entry object, so a row that scrolls away and is later bound to the
 * same entry shows its last quantity instead of the default 1. The buttons read the current value
 * back from the row's quantity text, change it, clamp it, and then write it to both the map and
 * the text.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lanrerio.xiangce.utils.BitMapUtil;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.zdev.api.results.ConFirmOrderResult;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * @des 确认订单界面适配器
 */
@Deprecated
public class ConfirmOrderAdapter extends BaseAdapter {

    /**
     * Backing list read by position in getItem and getView; the constructor keeps the caller's
     * list object itself.
     */
    private ArrayList<ConFirmOrderResult.ConFirmOrderInfo> conFirmOrderInfos;
    private Context context;
    private final LayoutInflater inflater;
    private final BitmapUtils bitmapUtil;
    /**
     * Keyed by object identity rather than equals, so two entries with equal content keep separate
     * quantities. An entry with no key here counts as 1. Entries are never removed, so a quantity
     * lasts as long as the adapter does.
     */
    private final IdentityHashMap<ConFirmOrderResult.ConFirmOrderInfo, Integer> albumNums = new IdentityHashMap<>();
    private static final String TAG = "ConfirmOrderAdapter";

    public ConfirmOrderAdapter(Context context, ArrayList<ConFirmOrderResult.ConFirmOrderInfo> conFirmOrderInfos) {
        this.conFirmOrderInfos = conFirmOrderInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Image loader from BitMapUtil, used to load each cover thumbnail by URL into the row's
        // image view.
        bitmapUtil = BitMapUtil.getBitmapUtil(context);
    }


    @Override
    public int getCount() {
        return conFirmOrderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return conFirmOrderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ConfirmOrderHolder confirmOrderHolder;
        // A null convertView means no recycled row is offered. A new row is then inflated, its
        // child views are looked up once, and the holder is stored as the tag. Recycled rows take
        // that holder back from the tag.
        if (convertView == null) {
            confirmOrderHolder = new ConfirmOrderHolder();
            convertView = View.inflate(context, R.layout.list_item_confirm, null);
            confirmOrderHolder.item_confirm_order_name = (TextView) convertView.findViewById(R.id.item_confirm_order_name);
            confirmOrderHolder.item_confirm_order_info = (TextView) convertView.findViewById(R.id.item_confirm_order_info);
            confirmOrderHolder.item_confirm_order_price = (TextView) convertView.findViewById(R.id.item_confirm_order_price);
            confirmOrderHolder.item_confirm_order_num = (TextView) convertView.findViewById(R.id.item_confirm_order_num);
            confirmOrderHolder.item_confirm_order_album_num = (TextView) convertView.findViewById(R.id.item_confirm_order_album_num);
            confirmOrderHolder.item_confirm_order_image = (ImageView) convertView.findViewById(R.id.item_confirm_order_image);
            confirmOrderHolder.item_confirm_order_jian = (ImageView) convertView.findViewById(R.id.item_confirm_order_jian);
            confirmOrderHolder.item_confirm_order_jia = (ImageView) convertView.findViewById(R.id.item_confirm_order_jia);
            confirmOrderHolder.item_confirm_order_delete = (ImageView) convertView.findViewById(R.id.item_confirm_order_delete);
            convertView.setTag(confirmOrderHolder);
        } else {
            confirmOrderHolder = (ConfirmOrderHolder) convertView.getTag();
        }
        ConFirmOrderResult.ConFirmOrderInfo info = conFirmOrderInfos.get(position);
        bitmapUtil.display(confirmOrderHolder.item_confirm_order_image, info.cover_photo_slt_url);
        setDataToTextView(info.ab_name, confirmOrderHolder.item_confirm_order_name);
        setDataToTextView(info.price, confirmOrderHolder.item_confirm_order_price);
        setDataToTextView(info.info, confirmOrderHolder.item_confirm_order_info);
        // The lookup uses the entry object, so the quantity follows the entry and not the row
        // position or the recycled view.
        Integer storedNum = albumNums.get(info);
        // With no stored quantity the row shows 1; a stored 5 shows "5".
        confirmOrderHolder.item_confirm_order_album_num.setText("" + (storedNum != null ? storedNum : 1));
        // Decrease the count, never below 1
        confirmOrderHolder.item_confirm_order_jian.setOnClickListener(view -> {
            // The count is kept per item and shown as the text in the view, which is read back each time.
            // For example, "1" minus one is clamped back to 1.
            int i = Integer.valueOf((String) confirmOrderHolder.item_confirm_order_album_num.getText());
            int num = i - 1;
            if (num < 1) {
                num = 1;
            }
            LogUtil.i(TAG, "num--------jian----->" + num);
            // Saving under the entry is what lets the quantity survive recycling, since the text
            // alone is overwritten when the view is bound to another entry.
            albumNums.put(info, num);
            confirmOrderHolder.item_confirm_order_album_num.setText("" + num);
        });
        // Increase the count, never above 999
        confirmOrderHolder.item_confirm_order_jia.setOnClickListener(view -> {
            // Same read-back as the minus button. For example "998" becomes 999, while "999" would
            // become 1000 and is clamped to 999.
            int i = Integer.valueOf((String) confirmOrderHolder.item_confirm_order_album_num.getText());
            int num = i + 1;
            if (num > 999) {
                num = 999;
            }
            LogUtil.i(TAG, "num-------jia------>" + num);
            albumNums.put(info, num);
            // Both listeners are set again on every bind, replacing those from the row's previous
            // entry, so the captured info and holder always match what the row now shows.
            confirmOrderHolder.item_confirm_order_album_num.setText("" + num);
        });
        return convertView;
    }

    /**
     * Null text clears the view so that a recycled row does not keep the previous entry's value.
     */
    private void setDataToTextView(String str, TextView tv) {
        if (str != null) {
            tv.setText(str);
        } else {
            tv.setText("");
        }
    }

    /**
     * Keeps a row's child views so that rebinding skips findViewById; it is stored as the row's
     * tag.
     */
    class ConfirmOrderHolder {
        TextView item_confirm_order_name, item_confirm_order_info, item_confirm_order_price,
                item_confirm_order_num, item_confirm_order_album_num;
        ImageView item_confirm_order_image, item_confirm_order_jian, item_confirm_order_jia,
                item_confirm_order_delete;

    }
}

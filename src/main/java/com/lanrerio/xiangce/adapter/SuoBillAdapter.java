/*
 * Lists Bill records, one list_item_suo_bill row per entry in the list given at construction. New
 * rows are inflated and their three TextViews are cached in a ViewHolder set as the row's tag, and
 * recycled rows get that holder back from the tag.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerio.xiangce.bean.Bill;
import com.yibenshiguang.app.R;

import java.util.List;

@Deprecated
public class SuoBillAdapter extends BaseAdapter {

	Context context;
	/**
	 * Held by reference, and getCount reads its size on each call, so it must be non-null.
	 */
	private List<Bill> bill;

	public SuoBillAdapter(final Context context, final List<Bill> bill) {
		this.context = context;
		this.bill = bill;
	}

	@Override
	public int getCount() {return bill.size();}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row is being recycled, so one is inflated and its views are
		// cached.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_suo_bill, null);
			holder = new ViewHolder();
			holder.suo_bill_time = (TextView) convertView.findViewById(R.id.suo_bill_time);
			holder.suo_bill_num = (TextView) convertView.findViewById(R.id.suo_bill_num);
			holder.suo_bill_money = (TextView) convertView.findViewById(R.id.suo_bill_money);
			ImageView image = (ImageView) convertView.findViewById(R.id.suo_bill_image);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		return convertView;
	}

	/**
	 * Cached views of one row, kept as that row's tag.
	 */
	static class ViewHolder {
		TextView suo_bill_time;
		TextView suo_bill_num;
		TextView suo_bill_money;
		ImageView suo_bill_image;
	}


}

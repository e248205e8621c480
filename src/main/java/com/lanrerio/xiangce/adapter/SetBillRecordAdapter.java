/*
 * Lists Bill records, one list_item_setbill_record row per entry, so the row count follows the
 * size of the list given at construction. A new row is inflated once and its twelve TextViews are
 * cached in a ViewHolder set as the row's tag; a recycled row gets that holder back from the tag.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerio.xiangce.bean.Bill;
import com.yibenshiguang.app.R;

import java.util.List;

@Deprecated
public class SetBillRecordAdapter extends BaseAdapter {

	Context context;
	/**
	 * Held by reference, and getCount reads its size on each call, so it must be non-null.
	 */
	private List<Bill> bill;

	public SetBillRecordAdapter(final Context context, final List<Bill> bill) {
		this.context = context;
		this.bill = bill;
	}

	@Override
	public int getCount() {
		return bill.size();
	}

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

		ViewHolder holder;
		// Only a row that is not being recycled pays for inflation and the twelve findViewById
		// lookups; a recycled row reuses the holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_setbill_record, null);
			holder = new ViewHolder();

			holder.billrecord_monery = (TextView) convertView.findViewById(R.id.billrecord_monery);
			holder.billrecord_type = (TextView) convertView.findViewById(R.id.billrecord_type);
			holder.billrecord_state = (TextView) convertView.findViewById(R.id.billrecord_state);
			holder.billrecord_identifier = (TextView) convertView.findViewById(R.id.billrecord_identifier);
			holder.billrecord_billtype = (TextView) convertView.findViewById(R.id.billrecord_billtype);
			holder.billrecord_time = (TextView) convertView.findViewById(R.id.billrecord_time);
			holder.billrecord_person = (TextView) convertView.findViewById(R.id.billrecord_person);
			holder.billrecord_local = (TextView) convertView.findViewById(R.id.billrecord_local);
			holder.billrecord_zipcode = (TextView) convertView.findViewById(R.id.billrecord_zipcode);
			holder.billrecord_phone = (TextView) convertView.findViewById(R.id.billrecord_phone);
			holder.billrecord_firm = (TextView) convertView.findViewById(R.id.billrecord_firm);
			holder.billrecord_firmcode = (TextView) convertView.findViewById(R.id.billrecord_firmcode);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	/**
	 * Holds one field for each TextView id in list_item_setbill_record; since it is the row's tag,
	 * any code that reads the tag must cast it to this type.
	 */
	static class ViewHolder {
		TextView billrecord_monery, billrecord_type, billrecord_state, billrecord_identifier,
				billrecord_billtype, billrecord_time, billrecord_person, billrecord_local,
				billrecord_zipcode, billrecord_phone, billrecord_firm, billrecord_firmcode;
	}
}

/*
 * Expandable-list adapter that reports zero groups and zero children, so a list using it shows no
 * rows. It holds a context and a Bill list. It also prepares holders for group rows and child rows
 * from two layouts, storing each holder as the row's tag.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerio.xiangce.bean.Bill;
import com.yibenshiguang.app.R;

import java.util.List;

@Deprecated
public class MyBillTwoEAdapter extends BaseExpandableListAdapter {

	Context context;
	private List<Bill> bill;

	public MyBillTwoEAdapter(Context context, List<Bill> bill) {
		this.context = context;
		this.bill = bill;
	}

	/**
	 * With a group count of 0, the list never asks for groups, children or their views.
	 */
	@Override
	public int getGroupCount() {
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * False tells the list that ids are not promised to stay the same when the data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new group row inflates list_item_my_bill_two_expand and keeps its text views in a
		// holder tag; a recycled row reads that holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_my_bill_two_expand, null);
			holder = new ViewHolder();
			holder.my_bill_two_detail = (TextView) convertView
					.findViewById(R.id.my_bill_two_detail);
			holder.my_bill_two_zhuangtai = (TextView) convertView
					.findViewById(R.id.my_bill_two_zhuangtai);
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.my_bill_expand_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return null;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new child row inflates list_item_my_bill_two and stores its holder as the tag in the
		// same way.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_my_bill_two, null);
			ViewHolder holder = new ViewHolder();
			holder.my_bill_expand_name = (TextView) convertView
					.findViewById(R.id.my_bill_expand_name);
			holder.my_bill_expand_zhuangtai = (TextView) convertView
					.findViewById(R.id.my_bill_expand_zhuangtai);
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.my_bill_expand_image);
			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}
		return null;
	}

	/**
	 * False means child rows are not selectable as list items.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Group rows and child rows share one holder type, and each fills only its own fields.
	 */
	static class ViewHolder {
		TextView my_bill_two_detail;
		TextView my_bill_two_zhuangtai;
		TextView my_bill_expand_name;
		TextView my_bill_expand_zhuangtai;
		ImageView my_bill_expand_image;
	}

}

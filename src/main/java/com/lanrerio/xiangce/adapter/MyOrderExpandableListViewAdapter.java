/*
 * Shows orders as an expandable list: each order is a group row with a status label and a detail
 * link, and each entry in that order's data list is a child row with name, info text, an image and
 * a divider. Group position i indexes orderList directly and child position i2 indexes
 * orderList.get(i).data, so both lists must stay non-null and keep their sizes while the list view
 * reads them. Tapping a group's detail text passes that group position to the listener given at
 * construction.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lanrerio.xiangce.interfaces.OnOrderListDetailClickListener;
import com.lanrerio.xiangce.zdev.api.results.OrderListResult;
import com.yibenshiguang.app.R;

import java.util.ArrayList;

@Deprecated
public class MyOrderExpandableListViewAdapter implements ExpandableListAdapter{

	/**
	 * The list passed in is held by reference, and every count, group and child lookup reads it
	 * again.
	 */
	private ArrayList<OrderListResult.Order> orderList;
	private Context context;
	/**
	 * Created once from the context and reused to inflate both the group and the child layouts.
	 */
	private final LayoutInflater layoutInflater;
	private final BitmapUtils bitmapUtil;
	private OnOrderListDetailClickListener onOrderListDetailClickListener;

	public MyOrderExpandableListViewAdapter(ArrayList<OrderListResult.Order> orderList, Context context, OnOrderListDetailClickListener onOrderListDetailClickListener) {
		this.orderList = orderList;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.onOrderListDetailClickListener = onOrderListDetailClickListener;
		bitmapUtil = new BitmapUtils(context);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver dataSetObserver) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

	}

	@Override
	public int getGroupCount() {
		return orderList.size();
	}

	@Override
	public int getChildrenCount(int i) {
		// A null data list throws here, while an empty one gives the order no child rows.
		return orderList.get(i).data.size();
	}

	@Override
	public Object getGroup(int i) {
		return orderList.get(i);
	}

	@Override
	public Object getChild(int i, int i2) {
		return orderList.get(i).data.get(i2);
	}

	@Override
	public long getGroupId(int i) {
		// Ids are just positions, which matches hasStableIds returning false.
		return i;
	}

	@Override
	public long getChildId(int i, int i2) {
		return i2;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {

		ViewHolder holder;
		// A null view means nothing is being recycled, so the layout is inflated and its TextViews
		// are cached in a ViewHolder tag; recycled rows read the holder back and skip
		// findViewById.
		if (view == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.list_item_my_order, null);
			holder.order_state = (TextView) view.findViewById(R.id.order_state);
			holder.order_detail = (TextView) view.findViewById(R.id.order_detail);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();

		}
		OrderListResult.Order order = orderList.get(i);

		// Codes 1 to 4 each pick their own label, and any other code keeps this default, which is
		// the same as the code-1 label; for example, state 3 shows the third label and state 0
		// shows the code-1 label.
		String state = "制作中";
		switch (order.state) {
			case 1:
				state = "制作中";
				break;
			case 2:
				state = "派送中";
				break;
			case 3:
				state = "已签收";
				break;
			case 4:
				state = "待处理";
				break;
		}

		holder.order_state.setText(state);
		// The listener is set again on every bind, so a recycled row reports its current group
		// position i and not the one it was first built for.
		holder.order_detail.setOnClickListener(v -> onOrderListDetailClickListener.onOrderListDetailClickListener(i));

		return view;
	}

	@Override
	public View getChildView(int i, int i2, boolean b, View view, ViewGroup viewGroup) {
		ViewChildHolder viewChildHolder;

		if (view == null) {
			viewChildHolder = new ViewChildHolder();
			view = layoutInflater.inflate(R.layout.order_view, null);
			viewChildHolder.order_name = (TextView) view.findViewById(R.id.order_name);
			viewChildHolder.order_image = (ImageView) view.findViewById(R.id.order_image);
			viewChildHolder.order_info = (TextView) view.findViewById(R.id.order_info);
			viewChildHolder.view_line = view.findViewById(R.id.view_line);

			view.setTag(viewChildHolder);

		} else {
			viewChildHolder = (ViewChildHolder) view.getTag();

		}
		// The divider is hidden only for the first child of each group, so children 0, 1 and 2
		// show it on 1 and 2 only; both branches are needed because a recycled row may still carry
		// the other visibility.
		if (i2 == 0) {
			viewChildHolder.view_line.setVisibility(View.GONE);
		} else {
			viewChildHolder.view_line.setVisibility(View.VISIBLE);
		}

		OrderListResult.Order.OrderInfo info = orderList.get(i).data.get(i2);

		setTextToView(info.name, viewChildHolder.order_name);
		setTextToView(info.info, viewChildHolder.order_info);
		// Runs on every bind so a recycled row's image is replaced by this child's image.
		bitmapUtil.display(viewChildHolder.order_image, info.image);

		return view;
	}

	/**
	 * Null content clears the TextView, so a reused view does not keep an earlier row's text.
	 */
	private void setTextToView(String content, TextView view) {
		view.setText(content != null ? content : "");
	}

	@Override
	public boolean isChildSelectable(int i, int i2) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {

		return false;
	}

	@Override
	public boolean isEmpty() {

		return false;
	}

	@Override
	public void onGroupExpanded(int i) {

	}

	@Override
	public void onGroupCollapsed(int i) {

	}

	@Override
	public long getCombinedChildId(long l, long l2) {
		return 0;
	}

	@Override
	public long getCombinedGroupId(long l) {
		return 0;
	}


	/**
	 * Cached views of a group row, kept as the row's tag.
	 */
	static class ViewHolder {
		TextView order_state;
		TextView order_detail;
	}

	/**
	 * Cached views of a child row, including the divider line whose visibility depends on the
	 * child position.
	 */
	static class ViewChildHolder {

		TextView order_name;
		TextView order_info;
		ImageView order_image;
		View view_line;

	}

}

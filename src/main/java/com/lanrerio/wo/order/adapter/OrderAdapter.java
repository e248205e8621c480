/*
 * Feeds an expandable list where each group is an order and each child is one of its entries,
 * using the base adapter's inflater, context and listData fields and leaving the two holder
 * classes to fill in the views.
 */
package com.lanrerio.wo.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.OrderListResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.DataEntity;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleExpandableRecyclerViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class OrderAdapter extends SimpleExpandableRecyclerViewAdapter<OrderListResponse.Data,OrderListResponse.Data.DataEntity,GroupHolder,ChildHolder> {

    public OrderAdapter(Context context, List<DataEntity<OrderListResponse.Data, OrderListResponse.Data.DataEntity>> listData) {
        super(context, listData);
    }

    @Override
    protected GroupHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new GroupHolder(inflater.inflate(R.layout.yb_order_group_item,parent,false));
    }

    @Override
    protected ChildHolder onCreateChildViewHolder(ViewGroup parent) {
        return new ChildHolder(inflater.inflate(R.layout.yb_order_child_item,parent,false));
    }

    @Override
    protected void onBindGroupViewHolder(GroupHolder groupHolder, int groupPosition) {
        groupHolder.initView(context,listData.get(groupPosition).groupData);
    }

    /**
     * The child is given its group's id, so tapping any entry opens the order it belongs to; for
     * example, the third entry of the first group gets listData.get(0).groupData.id.
     */
    @Override
    protected void onBindChildViewHolder(ChildHolder childHolder, int groupPosition, int childPosition) {
        childHolder.initView(context,listData.get(groupPosition).childData.get(childPosition),listData.get(groupPosition).groupData.id);
    }
}

/*
 * Flattens a list of groups into one RecyclerView list, where each group takes one header row
 * followed by one row per child. getPositionForSection sums 1 + child count over earlier groups to
 * get a group's start, and getSectionForPosition scans the groups to find which range holds a
 * position. A row is a header exactly when it is its group's start position. The adapter's core
 * methods are final; subclasses supply only the create and bind hooks for headers and children.
 * Changes to listData show up only after the usual RecyclerView notify calls.
 */
package com.lanrerio.wo.framework.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 支持二级分组
 *
 * @param <K>  一级 数据类型
 * @param <V>  二级 数据类型
 * @param <GH> 一级 ViewHolder
 * @param <CH> 二级 ViewHolder
 */
public abstract class SimpleExpandableRecyclerViewAdapter<K, V, GH extends RecyclerView.ViewHolder, CH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableSectionIndexer {
    //group数据
    protected List<DataEntity<K, V>> listData;
    protected Context context;
    protected final LayoutInflater inflater;

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    public SimpleExpandableRecyclerViewAdapter(Context context, List<DataEntity<K, V>> listData) {
        this.context = context;
        this.listData = listData;
        // The inflater is ready for subclasses to inflate rows in their create hooks.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_GROUP:
                viewHolder = onCreateGroupViewHolder(parent);
                break;
            case TYPE_CHILD:
                viewHolder = onCreateChildViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_GROUP:
                // These unchecked casts hold because getItemViewType routes group rows to group
                // holders and child rows to child holders.
                onBindGroupViewHolder((GH) holder, getSectionForPosition(position));//getSectionForPosition返回参数为sectionIndex
                break;
            case TYPE_CHILD:
                int group = getSectionForPosition(position);
                int index = getChildIndexForPosition(position);
                onBindChildViewHolder((CH) holder, group, index);
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        //每个group的起始位置即为this position
        return getPositionForSection(getSectionForPosition(position)) == position ? TYPE_GROUP : TYPE_CHILD;
    }

    protected abstract GH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GH holder, int groupPosition);//positon为groupPosition

    protected abstract void onBindChildViewHolder(CH holder, int groupPosition, int childPosition);

    @Override
    public final int getItemCount() {
        return getTotalCount();
    }

    @Override
    public int getTotalCount() {
        DataEntity[] dataSets = getSections();
        int pos = 0;
        if (dataSets.length > 0) {
            // Total = start of the last group + 1 header + its children; with counts 2 and 1 this
            // is 3 + 1 + 1 = 5. An empty list gives 0.
            pos = (dataSets[dataSets.length - 1].childData.size() + getPositionForSection(dataSets.length - 1) + 1);
        }
        return pos;
    }

    //返回的是child底层索引，他与groupSection没有对应关系
    @Override
    public int getChildIndexForPosition(int position) {
        // Position 4 with group start 3 gives 4 - 3 - 1 = 0. A header row would give -1, but
        // onBindViewHolder never asks for that.
        return position - getPositionForSection(getSectionForPosition(position)) - 1;
    }

    @Override
    public DataEntity[] getSections() {
        // A new array is built on every call, and the loops below call this repeatedly.
        return listData.toArray(new DataEntity[listData.size()]);
    }

    //根据一级分组index返回对应在整个adapter中的起始位置(即未折叠分组时getSectionForPosition(return)= sectionIndex)-group位置
    @Override
    public int getPositionForSection(int sectionIndex) {
        int pos = 0;
        // A sectionIndex equal to the group count returns the total count, which gives the last
        // group its upper bound in getSectionForPosition; a larger index throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < sectionIndex; i++) {
            pos += (1 + getSections()[i].childData.size());
        }
        return pos;
    }

    //根据整个adapter中的某位置返回其一级分组的index(sectionIndex)
    @Override
    public int getSectionForPosition(int position) {
        int group = 0;
        for (int i = 0; i < getSections().length; i++) {
            // A position outside every group's range leaves group at 0.
            if (position >= getPositionForSection(i) && position < getPositionForSection(i + 1)) {
                group = i;
                break;
            }
        }
        return group;
    }
}

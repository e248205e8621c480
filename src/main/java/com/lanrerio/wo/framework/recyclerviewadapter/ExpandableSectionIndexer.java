/*
 * Adds a total item count and a child index within a group to SectionIndexer, so a flat list
 * position can be mapped to a group and child and back again.
 */
package com.lanrerio.wo.framework.recyclerviewadapter;

import android.widget.SectionIndexer;

/**
 * 对二级分组的索引支持
 * <b>方法实现注意</b>：{@link #getPositionForSection(int)}和{@link #getSectionForPosition(int)}这一对实现的数值内容应该对应(group和index)
 */
public interface ExpandableSectionIndexer extends SectionIndexer {
	int getTotalCount();
	int getChildIndexForPosition(int position);
}

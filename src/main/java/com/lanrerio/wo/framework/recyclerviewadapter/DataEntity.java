/*
 * Pairs one group value with its list of child values. The no-arg constructor leaves both fields
 * null; childData must be set before the expandable adapter uses this group, since that adapter
 * calls size() on it.
 */
package com.lanrerio.wo.framework.recyclerviewadapter;

import java.util.List;

/**
 *  分组数据
 * @param <K> 一级数据类型 （组名字）
 * @param <V> 二级数据类型 (组数据）
 */
public class DataEntity<K, V> {
    public K groupData;
    public List<V> childData;

    public DataEntity(K k, List<V> vs) {
        groupData = k;
        childData = vs;
    }

    public DataEntity() {
    }

    public void setGroupData(K k) {
        this.groupData = k;
    }

    public void setChildData(List<V> childData) {
        this.childData = childData;
    }
}

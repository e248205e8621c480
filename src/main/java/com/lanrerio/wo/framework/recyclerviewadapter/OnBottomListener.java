/*
 * Single callback with no arguments or result; whoever detects the end of a list decides when to
 * call it.
 */
package com.lanrerio.wo.framework.recyclerviewadapter;

/**
 * 滑动到底部
 */
public interface OnBottomListener {
    void onBottom();
}

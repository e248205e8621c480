/*
 * Looks up the shared SwipeRefreshLayout and RecyclerView by fixed ids at construction. The
 * activity's layout must already be set, because findViewById returns null for ids it cannot find,
 * and these fields would then stay null.
 */
package com.lanrerio.wo.framework;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.yibenshiguang.app.R;

public class BaseViewRefreshFinder extends BaseViewFinder {
  public SwipeRefreshLayout refreshLayout;
  public RecyclerView recyclerView;

  protected BaseViewRefreshFinder(Activity activity) {
    super(activity);
    refreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.uu_common_refreshlayout);
    recyclerView = (RecyclerView) activity.findViewById(R.id.uu_common_recyclerview);
  }
}

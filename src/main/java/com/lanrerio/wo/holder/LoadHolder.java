/*
 * Holds a loading-state overlay: a container plus progress, no-network and no-data child views,
 * found by fixed ids either under a given view or in an activity. Each initView$ method makes the
 * container visible and shows exactly one of the three children. ininView hides the whole
 * container. Depending on the constructor used, either activity or view stays null.
 */
package com.lanrerio.wo.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yibenshiguang.app.R;

public class LoadHolder {
  public Activity activity;
  public View view;
  public View pb_view;
  public View nonetwork_view;
  public View nodata_view;
  public View load_view;
  public TextView pb_text;

  public LoadHolder(View view) {
    // Searches only under the given view; activity stays null.
    this.view = view;
    pb_view = view.findViewById(R.id.ccd_common_pb_view);
    nonetwork_view = view.findViewById(R.id.ccd_common_nonetwork_view);
    nodata_view = view.findViewById(R.id.ccd_common_nodata_view);
    load_view = view.findViewById(R.id.ccd_common_load_view);
    pb_text = (TextView) view.findViewById(R.id.x_common_pb_text);
  }

  public LoadHolder(Activity activity) {
    // Searches the activity's content; view stays null.
    this.activity = activity;
    pb_view = activity.findViewById(R.id.ccd_common_pb_view);
    nonetwork_view = activity.findViewById(R.id.ccd_common_nonetwork_view);
    nodata_view = activity.findViewById(R.id.ccd_common_nodata_view);
    load_view = activity.findViewById(R.id.ccd_common_load_view);
    pb_text = (TextView) activity.findViewById(R.id.x_common_pb_text);
  }

  public void ininView() {
    // Only the container is hidden; the children keep their visibility until the next initView$
    // call resets them.
    load_view.setVisibility(View.GONE);
  }

  public void setPbtext(String pbtext) {
    pb_text.setText(pbtext);
  }

  public void initView$Pb_view() {
    load_view.setVisibility(View.VISIBLE);
    pb_view.setVisibility(View.VISIBLE);
    nodata_view.setVisibility(View.GONE);
    nonetwork_view.setVisibility(View.GONE);
  }

  public void initView$NoData_view() {
    load_view.setVisibility(View.VISIBLE);
    pb_view.setVisibility(View.GONE);
    nodata_view.setVisibility(View.VISIBLE);
    nonetwork_view.setVisibility(View.GONE);
  }

  public void initView$NoNetwork_view() {
    load_view.setVisibility(View.VISIBLE);
    pb_view.setVisibility(View.GONE);
    nodata_view.setVisibility(View.GONE);
    nonetwork_view.setVisibility(View.VISIBLE);
  }
}

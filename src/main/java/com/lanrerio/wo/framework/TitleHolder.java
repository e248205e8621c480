/*
 * Finds the back button, title text and right-hand text by fixed ids when constructed, so it must
 * be created after the activity's layout is set. setTitle writes straight to the title view and
 * throws NullPointerException if that id was not found.
 */
package com.lanrerio.wo.framework;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yibenshiguang.app.R;

public class TitleHolder extends BaseViewFinder {
  public View btBack;
  public TextView tv_title;
  public TextView tv_right;

  public TitleHolder(Activity activity) {
    super(activity);
    btBack = activity.findViewById(R.id.back);
    tv_title = (TextView) activity.findViewById(R.id.title_text);
    tv_right = (TextView) activity.findViewById(R.id.title_right);
  }

  public void setTitle(String title) {
    tv_title.setText(title);
  }
}

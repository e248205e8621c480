/*
 * Holds the title view of one help row and, on each bind, sets the entry's title and replaces the
 * row's click listener.
 */
package com.lanrerio.wo.setting.help.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.HelpResponse;
import com.lanrerio.wo.common.WebActivity;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.yibenshiguang.app.R;

class HelpHolder extends RecyclerView.ViewHolder {
    private TextView tv_title;

    public HelpHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.yb_help_tv_title);
    }

    public void initView(Context context, HelpResponse.Data data) {
        tv_title.setText(data.title);
        // The click opens a web page for the entry's title and url through SceneChangeUtils, and
        // does nothing when the context is not an Activity, since the call takes an Activity.
        itemView.setOnClickListener(v -> {
            if (context instanceof Activity) {
                SceneChangeUtils.viewClick((Activity) context, v,
                        WebActivity.newIntent(context, data.title, data.url));
            }
        });
    }
}

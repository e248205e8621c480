/*
 * Holds the about screen's views, found by id in the constructor, and offers two setups. The first
 * writes the installed version name and wires the user agreement link. The second chooses which of
 * two panels is visible.
 */
package com.lanrerio.wo.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrerio.wo.common.WebActivity;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.utils.VersionUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.yibenshiguang.app.R;

class VersionHolder extends BaseViewFinder {


    public TextView tv_version;
    public TextView bt_version;
    public TextView tv_content;
    private View cv1;
    private View cv2;
    private View bt_xieyi;


    protected VersionHolder(Activity activity) {
        super(activity);
        tv_version =  (TextView) activity.findViewById(R.id.ccd_version_tv_version);
        bt_version  = (TextView) activity.findViewById(R.id.ccd_version_bt_version);
        tv_content =  (TextView) activity.findViewById(R.id.ccd_version_tv_content);
        cv1  =  activity.findViewById(R.id.ccd_version_cv1);
        cv2  = activity.findViewById(R.id.ccd_version_cv2);
        bt_xieyi = activity.findViewById(R.id.yb_version_xieyi);
    }

    public void initView(Context context) {
        // If reading the version name fails, the error is printed and tv_version keeps its layout
        // text, and the agreement link below is still wired.
        try {
            tv_version.setText(String.format("V%s", VersionUtils.getVersionName(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bt_xieyi.setOnClickListener(v -> {
            SceneChangeUtils.viewClick(activity,WebActivity.newIntent(activity,"用户协议","http://www.shop.example/index.php/Api/Index/Userprotocol"));
        });
    }


    /**
     * The two panels are always shown one at a time: true shows cv1 and hides cv2, and false does
     * the reverse.
     */
    public void initView(Context context, boolean isUpdata) {
        cv1.setVisibility(isUpdata ? View.VISIBLE : View.GONE);
        cv2.setVisibility(!isUpdata ? View.VISIBLE : View.GONE);
    }
}

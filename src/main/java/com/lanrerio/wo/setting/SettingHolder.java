/*
 * Binds the settings screen's buttons to actions. The constructor finds each button in the
 * activity's layout and registers this object as their one click listener. onClick compares the
 * clicked view by identity with the stored fields to choose an action. Logout asks for
 * confirmation before clearing the login flag and closing the activity, while the other buttons
 * open another screen through SceneChangeUtils.viewClick, using an Intent from that screen's
 * newIntent factory.
 */
package com.lanrerio.wo.setting;

import android.app.Activity;
import android.view.View;

import com.common.customs.DialogCustom;
import com.lanrerio.wo.common.WebActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.setting.contactus.ContactUsActivity;
import com.lanrerio.wo.setting.fapiao.FaPiaoActivity;
import com.lanrerio.wo.setting.help.HelpActivity;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.yibenshiguang.app.R;

public class SettingHolder extends BaseViewFinder implements View.OnClickListener {

    private View btLoginOut;

    private View btHelp;

    public View btPurchase;

    private View btFaPiao;

    private View btLianXiMy;

    private View btAbout;
    private View btPingJia;

    /**
     * The activity must already have its content view set, because every lookup uses
     * activity.findViewById and each result is used at once to attach the listener.
     */
    protected SettingHolder(Activity activity) {
        super(activity);
        btLoginOut = activity.findViewById(R.id.btLoginOut);
        btHelp = activity.findViewById(R.id.btHelp);
        btPurchase = activity.findViewById(R.id.btPurchase);
        btFaPiao = activity.findViewById(R.id.set_bill);
        btLianXiMy = activity.findViewById(R.id.set_service);
        btAbout = activity.findViewById(R.id.set_about);
        btPingJia = activity.findViewById(R.id.set_book);
        btLoginOut.setOnClickListener(this);
        btHelp.setOnClickListener(this);
        btFaPiao.setOnClickListener(this);
        btLianXiMy.setOnClickListener(this);
        btAbout.setOnClickListener(this);
        btPingJia.setOnClickListener(this);
        btPurchase.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched with ==, so only the exact instances found in the constructor reach a
        // branch, and any other view falls through every test.
        if (v == btLoginOut){
            new DialogCustom.Bulider(activity).setMessage("确定注销当前用户吗？")
                    .setTitle("提示").setConfirmListener((dialogCustom, v1) -> {
                // This runs only inside the dialog's confirm listener, so the flag is cleared and
                // the screen closed only after the user confirms.
                UserInfo.getInstance().setIsLogin(activity,false);
                activity.finish();
            }).creat().show();
        }else if (v == btPurchase){
            SceneChangeUtils.viewClick(activity,v,WebActivity.newIntent(activity,"大客户定制","http://www.shop.example/index.php/Api/Index/Buy"));
        }else if (v == btFaPiao){
            SceneChangeUtils.viewClick(activity, v, FaPiaoActivity.newIntent(activity));
        }else if (v == btLianXiMy){
            SceneChangeUtils.viewClick(activity, v, ContactUsActivity.newIntent(activity));
        }else if (v == btAbout){
            SceneChangeUtils.viewClick(activity, v, VersionActivity.newIntent(activity));
        }else if (v == btHelp){
            SceneChangeUtils.viewClick(activity, v, HelpActivity.newIntent(activity));
        }
    }
}

/*
 * Opens the settings screen. newIntent gives the explicit intent that starts it, and onCreate
 * inflates its layout and sets the title before it builds a SettingHolder from this activity as
 * the last step.
 */
package com.lanrerio.wo.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrerio.wo.BaseWoActivity;
import com.yibenshiguang.app.R;

public class SettingActivity extends BaseWoActivity {

    private SettingHolder settingHolder;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_setting_activity);
        initTitle("设置");
        settingHolder = new SettingHolder(this);
    }
}

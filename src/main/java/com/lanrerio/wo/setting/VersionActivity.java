/*
 * Shows the about screen and runs an update check. onCreate fills the version views and registers
 * an update listener that switches the holder between its update and up-to-date panels. It then
 * starts a check with the auto popup turned off. The version button repeats the check with the
 * popup turned on, and onDestroy removes the listener.
 */
package com.lanrerio.wo.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.lanrerio.wo.BaseWoActivity;
import com.yibenshiguang.app.R;

public class VersionActivity extends BaseWoActivity {

    private com.lanrerio.wo.setting.VersionHolder versionHolder;

    public static Intent newIntent(Context context) {
        return new Intent(context, VersionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_more_version_activity);
        versionHolder = new com.lanrerio.wo.setting.VersionHolder(this);
        versionHolder.initView(this);
        initTitle("关于一本");
        // Auto popup is switched on only for this manual check, so the library can show its own
        // prompt; the first check below runs with the popup off.
        versionHolder.bt_version.setOnClickListener((View v) -> {
            UmengUpdateAgent.setUpdateAutoPopup(true);
            UmengUpdateAgent.update(getContext());
        });
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener((int updateStatus, UpdateResponse updateInfo) -> {
            switch (updateStatus) {
                case 0: // update available
                    // Shows cv1 and hides cv2, then fills tv_content with the version and log from
                    // updateInfo; for example, version 2.1 gives text starting with "V2.1".
                    versionHolder.initView(getContext(), true);
                    versionHolder.tv_content.setText(String.format("V%s版本更新内容\n%s", updateInfo.version, updateInfo.updateLog));
                    break;
                case 1: // already up to date
                    versionHolder.initView(getContext(), false);
                    break;
                default:
                    break;
            }
        });

        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops a late check result from touching the views of this
        // destroyed activity.
        UmengUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

}

/*
 * Settings screen with back, help, buy-photos and logout buttons. findViews binds the buttons,
 * registerEvents routes every click to onClick, and init has nothing more to set up. Help and
 * purchase open their own activities on top of this one. Logout shows a LoginOutDialog whose
 * listener, when the dialog fires it, deletes every row of the user table through the DAO session.
 */
package com.lanrerio.xiangce.zdev.modules.settings;

import android.content.Intent;
import android.view.View;

import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.xiangce.zdev.modules.settings.dialogs.LoginOutDialog;
import com.lanrerio.wo.setting.help.HelpActivity;
import com.lanrerio.xiangce.zdev.modules.settings.purchase.PurchaseActivity;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.yibenshiguang.app.R;

/**
 * 设置页面
 */
@Deprecated
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private View btBack;
    private View btLoginOut, btHelp, btPurchase;

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_settings_activity);
        btBack = findViewById(R.id.btBack);
        btLoginOut = findViewById(R.id.btLoginOut);
        btHelp = findViewById(R.id.btHelp);
        btPurchase = findViewById(R.id.btPurchase);
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        btLoginOut.setOnClickListener(this);
        btHelp.setOnClickListener(this);
        btPurchase.setOnClickListener(this);
    }

    /**
     * Left empty because all setup happens in findViews and registerEvents.
     */
    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.btHelp://帮助
                startActivity(new Intent(SettingsActivity.this, HelpActivity.class));
                break;
            case R.id.btPurchase://购买照片
                startActivity(new Intent(SettingsActivity.this, PurchaseActivity.class));
                break;
            case R.id.btLoginOut:
                // The lambda is the listener handed to the dialog, so LoginOutDialog decides when
                // it runs.
                final LoginOutDialog dialog = new LoginOutDialog(this, null, v1 -> {
                    //清空用户表
                    DaoSession daoSession = DaoUtils.getDaoSession(getContext());
                    // Only the user table is emptied here, and this activity stays open
                    // afterwards.
                    daoSession.getUserDao().deleteAll();
                });
                dialog.show();
                break;
        }
    }
}

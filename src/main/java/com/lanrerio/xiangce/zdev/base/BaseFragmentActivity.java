package com.lanrerio.xiangce.zdev.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import com.lanrerio.utils.HideDecorViewUtils;
import com.octo.android.robospice.SpiceManager;
import com.selviza.lanrerio.network.RetrofitGsonSpiceServiceImpl;

import java.util.List;

/**
 * onCreate runs hide2, then findViews (which calls setContentView), registerEvents and init.
 * Requests run from onCreate to onDestroy; the package name + "finsh" local broadcast sent on an
 * expired login finishes the activity.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    private volatile boolean isDestoryRequested;
    private SpiceManager spiceManager = new SpiceManager(RetrofitGsonSpiceServiceImpl.class);
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * 查找VIEW
     */
    protected abstract void findViews();

    /**
     * 注册监听
     */
    protected abstract void registerEvents();

    /**
     * 初始化
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spiceManager.start(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(getPackageName() + "finsh"));
        HideDecorViewUtils.hide2(this);
        findViews();
        registerEvents();
        init();
    }

    protected Context getContext() {
        return this;
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        HideDecorViewUtils.hide2(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public boolean isDestoryRequested() {
        return isDestoryRequested;
    }

    /**
     * Hides the fragments in container viewId, adds f there if it is not attached yet, then shows
     * it; fragments of other containers stay as they are.
     */
    public void showFragment(int viewId, Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getId() == viewId) {
                transaction.hide(fragment);
            }
        }
        if (!fragments.contains(f)) {
            transaction.add(viewId, f);
        }
        transaction.show(f);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        isDestoryRequested = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        spiceManager.shouldStop();
        super.onDestroy();
    }
}

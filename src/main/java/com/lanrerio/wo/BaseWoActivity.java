package com.lanrerio.wo;

import android.os.Bundle;
import android.view.View;

import com.lanrerio.wo.framework.BaseActivity;
import com.lanrerio.wo.framework.TitleHolder;
import com.octo.android.robospice.SpiceManager;
import com.selviza.lanrerio.network.RetrofitGsonSpiceServiceImpl;

/**
 * Base of the "me" screens: title bar (back, title, right text) and a SpiceManager that runs
 * requests from onCreate to onDestroy.
 */
public class BaseWoActivity extends BaseActivity {

    protected TitleHolder titleHolder;
    private SpiceManager spiceManager = new SpiceManager(RetrofitGsonSpiceServiceImpl.class);

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spiceManager.start(this);
    }

    /**
     * Call after setContentView. The title back button calls onBack().
     */
    protected void initTitle(String title) {
        titleHolder = new TitleHolder(this);
        titleHolder.setTitle(title);
        titleHolder.btBack.setOnClickListener(v -> onBack());
    }

    protected void initRight(String text) {
        titleHolder.tv_right.setText(text);
        titleHolder.tv_right.setVisibility(View.VISIBLE);
    }

    protected void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        spiceManager.shouldStop();
        super.onDestroy();
    }
}

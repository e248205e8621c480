package com.lanrerio.xiangce.zdev.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.octo.android.robospice.SpiceManager;

/**
 * Once the view from onCreateView exists (getView() works): findViews(view), findViews(),
 * registerEvents(), init(). The host must be a BaseFragmentActivity for getSpiceManager().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 查找VIEW
     */
    protected abstract void findViews();

    protected void findViews(View view) {
    }

    /**
     * 注册监听
     */
    protected abstract void registerEvents();

    /**
     * 初始化
     */
    protected abstract void init();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        findViews();
        registerEvents();
        init();
    }

    protected SpiceManager getSpiceManager() {
        return ((BaseFragmentActivity) getActivity()).getSpiceManager();
    }
}

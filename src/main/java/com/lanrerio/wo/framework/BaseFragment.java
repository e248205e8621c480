package com.lanrerio.wo.framework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.octo.android.robospice.SpiceManager;
import com.selviza.lanrerio.network.RetrofitGsonSpiceServiceImpl;

/**
 * findViews(root) then init() run once the view from onCreateView exists. The SpiceManager is the
 * fragment's own, started on first use and stopped in onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    private SpiceManager spiceManager;

    protected abstract void init();

    protected abstract void findViews(View view);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        init();
    }

    protected SpiceManager getSpiceManager() {
        if (spiceManager == null) {
            spiceManager = new SpiceManager(RetrofitGsonSpiceServiceImpl.class);
            spiceManager.start(getActivity());
        }
        return spiceManager;
    }

    @Override
    public void onDestroy() {
        if (spiceManager != null) {
            spiceManager.shouldStop();
        }
        super.onDestroy();
    }
}

/*
 * Fragment that inflates the full-stage album layout and, once the views are available, builds the
 * holder that creates the page views.
 */
package com.lanrerio.wo.save.details.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerio.wo.framework.BaseFragment;
import com.yibenshiguang.app.R;

public class SaveFullStageFragment extends BaseFragment {

    private SaveFullStageHolder saveFullStageHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yb_album_stage_full2, container, false);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews(View view) {
        // The holder wraps the inflated root, and createViews needs it to be constructed first.
        saveFullStageHolder = new SaveFullStageHolder(view);
        saveFullStageHolder.createViews();
    }
}

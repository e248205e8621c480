/*
 * Shows the album cover stage. The fragment keeps its host as AlbumMainActivity, inflates the
 * cover layout without attaching it to the container, and lets a CoverStageHolder size the views
 * and subscribe to cover events.
 */
package com.lanrerio.albummain.stages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerio.albummain.AlbumMainActivity;
import com.lanrerio.wo.framework.BaseFragment;
import com.yibenshiguang.app.R;

public class CoverStage extends BaseFragment {
    private AlbumMainActivity main;
    private CoverStageHolder coverStageHolder;
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        main = (AlbumMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yb_reone_album_stage_cover_fragment,container,false);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews(View view) {
        coverStageHolder = new CoverStageHolder(view);
        coverStageHolder.createViews();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the holder's listeners before the base teardown, so events posted later do
        // not update views that are being discarded.
        coverStageHolder.release();
        super.onDestroyView();
    }

}

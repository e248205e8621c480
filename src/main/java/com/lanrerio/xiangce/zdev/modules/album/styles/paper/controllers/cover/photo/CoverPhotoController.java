/*
 * Fragment panel for choosing the album cover from the album's pictures, which are shown as a
 * horizontal strip. The arrow buttons scroll the strip, and OK returns to CoverController. The
 * strip's adapter reads Datastore.instance.pictures, so a tapped position indexes that same list.
 * A tap stores the index and the picture in Datastore and posts a sticky CoverChangedEvent. The
 * host must be an AlbumActivity, whose grayBg is shown while this panel is open and hidden again
 * on OK.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.CoverController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.photo.adapter.HListAdapter;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverChangedEvent;
import com.lanrerio.xiangce.zdev.views.HorizontalListView;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class CoverPhotoController extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View btLeftArrow;
    private View btRightArrow;
    private View btOk;

    private HorizontalListView hListView;
    /**
     * Set in onAttach by casting the context, so attaching this fragment to any other activity
     * type throws ClassCastException.
     */
    private AlbumActivity main;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        main = (AlbumActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_cover_photo_fragment, container, false);
    }

    @Override
    protected void findViews() {
        // registerEvents and init use these fields, so findViews must already have run while the
        // layout view existed.
        if (getView() != null) {
            btLeftArrow = getView().findViewById(R.id.btLeftArrow);
            btRightArrow = getView().findViewById(R.id.btRightArrow);
            btOk = getView().findViewById(R.id.btOk);
            hListView = (HorizontalListView) getView().findViewById(R.id.hListView);
        }
    }

    @Override
    protected void registerEvents() {
        btLeftArrow.setOnClickListener(this);
        btRightArrow.setOnClickListener(this);
        hListView.setOnItemClickListener(this);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Dims the background behind the strip; the OK branch of onClick hides it again before
        // leaving.
        main.grayBg.setVisibility(View.VISIBLE);
        hListView.setAdapter(new HListAdapter(getActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOk:
                main.grayBg.setVisibility(View.GONE);
                main.setController(new CoverController());
                break;

            case R.id.btLeftArrow:
                // The sign picks the direction: negative for the left arrow, positive for the
                // right, with the same distance both ways.
                hListView.smoothScrollBy(-4500f);
                break;

            case R.id.btRightArrow:
                hListView.smoothScrollBy(4500f);
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position can index pictures directly because the adapter's count and items come from
        // this same list.
        Datastore.instance.coverPicIndex = position;
        Datastore.instance.coverPicture = Datastore.instance.pictures.get(position);

        // Posted as sticky, so a subscriber that registers after this post still receives the
        // latest cover change.
        EventBus.getDefault().postSticky(new CoverChangedEvent());
    }
}

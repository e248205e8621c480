/*
 * Lets the user pick the album cover from the shared picture list. init shows the shared gray
 * background and fills a horizontal list through HListAdapter, whose positions match indexes in
 * Datastore.instance.pictures. Tapping an item writes that choice to Datastore and posts a sticky
 * CoverChangedEvent, so the preview can update while the picker stays open. The arrows scroll the
 * list, and OK hides the gray background and returns to CoverController.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.CoverController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.photo.adapter.HListAdapter;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.CoverChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore;
import com.lanrerio.xiangce.zdev.views.HorizontalListView;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

/**
 * 更换封面图的页面
 */
public class CoverPhotoController extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private PreviewActivity main;

    private View btLeftArrow;
    private View btRightArrow;
    private HorizontalListView hListView;
    private View btOk;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a PreviewActivity host and throws ClassCastException for any other
        // activity.
        this.main = (PreviewActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_cover_photo_fragment, container, false);
    }

    @Override
    protected void findViews() {
        if (getView() != null) {
            this.btLeftArrow = getView().findViewById(R.id.btLeftArrow);
            this.btRightArrow = getView().findViewById(R.id.btRightArrow);
            this.btOk = getView().findViewById(R.id.btOk);
            this.hListView = (HorizontalListView) getView().findViewById(R.id.hListView);
        }
    }

    @Override
    protected void registerEvents() {
        btLeftArrow.setOnClickListener(this);
        btRightArrow.setOnClickListener(this);
        // registerEvents dereferences all four fields, so findViews must have run while the
        // fragment's view was non-null.
        hListView.setOnItemClickListener(this);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // grayBg is a static view reached through Viewstore; in this class it is hidden again only
        // in the OK branch of onClick.
        Viewstore.grayBg.setVisibility(View.VISIBLE);
        hListView.setAdapter(new HListAdapter(getActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOk:
                //点击完成时，显示封面编辑页面
                Viewstore.grayBg.setVisibility(View.GONE);
                main.setController(new CoverController());
                break;
            //点击左边箭头，显示列表中前面的图片
            case R.id.btLeftArrow:
                // Each press scrolls a fixed distance of 4500, whatever the item width or count;
                // the right arrow uses the same amount with a positive sign.
                hListView.smoothScrollBy(-4500.0F);
                break;
            //点击右边箭头，显示列表中后面的图片
            case R.id.btRightArrow:
                hListView.smoothScrollBy(4500.0F);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is a valid index into pictures because the adapter's count and items come from
        // that same list. The index and a clone of the entry are stored together, so both refer to
        // the same picture.
        Datastore.instance.coverPicIndex = position;
        Datastore.instance.coverPicture = Datastore.instance.pictures.get(position).clone();
        // Sticky posting lets a subscriber that registers later still receive the latest cover
        // change.
        EventBus.getDefault().postSticky(new CoverChangedEvent());
    }
}

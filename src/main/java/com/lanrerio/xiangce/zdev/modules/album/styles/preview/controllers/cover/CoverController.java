/*
 * Acts as the cover-editing menu inside the preview screen. onAttach keeps the host activity,
 * onCreateView inflates the layout, findViews looks up four buttons and registerEvents sends their
 * clicks to onClick. Three buttons replace the host's current controller through
 * main.setController: back to the home controller, or on to the photo picker or the title editor.
 * The fourth moves the shared Datastore to its next style and broadcasts a sticky
 * StyleChangedEvent.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.photo.CoverPhotoController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.cover.text.CoverTextController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.StyleChangedEvent;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

/**
 * 封面编辑控制器
 */
public class CoverController extends BaseFragment implements View.OnClickListener {

    private PreviewActivity main;

    private View btBack;
    private View btStyle;
    private View btPhoto;
    private View btT;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PreviewActivity; any other activity makes this cast throw
        // ClassCastException when the fragment attaches.
        this.main = (PreviewActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_controller_cover, container, false);
    }

    @Override
    protected void findViews() {
        // Views are looked up only when the fragment's view exists; otherwise the fields stay null
        // and registerEvents, which dereferences all four, would throw NullPointerException.
        if (getView() != null) {
            this.btBack = getView().findViewById(R.id.btBack);
            this.btStyle = getView().findViewById(R.id.btStyle);
            this.btPhoto = getView().findViewById(R.id.btPhoto);
            this.btT = getView().findViewById(R.id.btT);
        }
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        btStyle.setOnClickListener(this);
        btPhoto.setOnClickListener(this);
        btT.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回按钮时，显示第一级控制器
            case R.id.btBack:
                // Restores the full stage before handing control back to the top-level controller,
                // which is built from the activity's shared data.
                main.showFullStage();
                main.setController(HomeController.newInstance(main.data));
                break;
            //点击小b按钮时，切换样式
            case R.id.btStyle:
                Datastore.instance.nextStyle(getContext());
                // Sticky posting keeps the latest StyleChangedEvent in EventBus, so a subscriber
                // that registers after this click still receives it.
                EventBus.getDefault().postSticky(new StyleChangedEvent());
                break;
            //点击P按钮时，进入更换封面图的页面
            case R.id.btPhoto:
                main.setController(new CoverPhotoController());
                break;
            //点击T按钮时，进入更换标题字段的页面
            case R.id.btT:
                main.setController(new CoverTextController());
                break;
        }
    }
}

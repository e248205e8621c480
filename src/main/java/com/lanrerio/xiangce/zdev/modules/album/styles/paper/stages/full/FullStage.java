/*
 * Fragment that inflates the full-stage layout, wraps its root view in a ViewHolder during init,
 * and forwards EventBus events to matching ViewHolder methods. Handlers named onEventMainThread
 * are delivered on the main thread, but only while the fragment sits between onStart and onStop.
 * Touching the root view calls HideDecorViewUtils.hide and does not consume the touch. Hiding the
 * fragment switches the root view to INVISIBLE. ReLineEvent is the one case that calls the static
 * Viewstore before the ViewHolder.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverCroppedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverTemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.FlyLeafTextEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PictureListCreatedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PictureSortEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.ReLineEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.StyleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TextVisiblityEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TitleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.holder.ViewHolder;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class FullStage extends BaseFragment {
    /**
     * Set in init, and every event handler uses it, so events must not arrive before init has run.
     */
    private ViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zhaojunjie_album_stage_full, container, false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void init() {
        // The ViewHolder gets the root view from onCreateView and must be constructed before
        // createViews is called on it.
        viewHolder = new ViewHolder(getView());
        viewHolder.createViews();
        // getView() is null when onCreateView returned no view; in that case no touch listener is
        // set.
        if (getView() != null)
            getView().setOnTouchListener((v, event) -> {
                HideDecorViewUtils.hide(getActivity());
                // Returning false leaves the touch unconsumed, so child views still receive the
                // gesture after the decor call.
                return false;
            });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment transaction show/hide reaches here; hidden uses INVISIBLE, not GONE, so the
        // root keeps its layout space.
        hidden(hidden);
    }

    /**
     * 根据隐藏状态切换视图可见性
     */
    public void hidden(boolean hidden) {
        if (getView() != null)
            getView().setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairing register in onStart with unregister in onStop avoids registering twice and stops
        // delivery once the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 风格变化
     */
    public void onEventMainThread(StyleChangedEvent event) {
        Logger.d("触发-》StyleChangedEvent");
        viewHolder.onStyleChangedEvent();
    }

    /**
     * 封面模板
     */
    public void onEventMainThread(CoverTemplateEvent event) {
        Logger.d("触发-》CoverTemplateEvent");
        viewHolder.onCoverTemplateEvent();
    }

    /**
     * 标题变化
     */
    public void onEventMainThread(TitleChangedEvent event) {
        Logger.d("触发-》TitleChangedEvent");
        viewHolder.onTitleChangedEvent();
    }

    /**
     * 文字层变化
     */
    public void onEventMainThread(TextVisiblityEvent event) {
        Logger.d("触发-》TextVisiblityEvent");
        viewHolder.onTextVisiblityEvent();
    }

    /**
     * 封底文案变化
     */
    public void onEventMainThread(FlyLeafTextEvent event) {
        Logger.d("触发-》FlyLeafTextEvent");
        viewHolder.onFlyLeafTextEvent();
    }

    /**
     * 美化摸版
     */
    public void onEventMainThread(TemplateEvent event) {
        Logger.d("触发-》TemplateEvent");
        viewHolder.onTemplateEvent();
    }

    /**
     * 图片链表初始化
     */
    public void onEventMainThread(PictureListCreatedEvent event) {
        Logger.d("触发-》PictureListCreatedEvent");
        viewHolder.onPictureListCreatedEvent();
    }

    /**
     * 图片顺序变化
     */
    public void onEventMainThread(PictureSortEvent event) {
        Logger.d("触发-》PictureSortEvent");
        // This is the only handler that passes its event object on to the ViewHolder.
        viewHolder.onPictureSortEvent(event);
    }

    /**
     * 重新构建画面
     */
    public void onEventMainThread(ReLineEvent event) {
        Logger.d("触发-》ReLineEvent");
        // The static Viewstore rebuild runs first, so tryApplyTitleArea works on the rebuilt
        // lines.
        Viewstore.reLineview();
        viewHolder.tryApplyTitleArea();
    }

    //更换封面后
    public void onEventMainThread(CoverCroppedEvent event) {
        Logger.d("触发-》CoverCroppedEvent");
        viewHolder.onCoverCroppedEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

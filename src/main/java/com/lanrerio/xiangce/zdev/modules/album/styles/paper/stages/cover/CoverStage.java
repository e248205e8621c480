/*
 * Fragment that shows the album cover and keeps it in step with EventBus events. It inflates the
 * cover layout, and in init it wraps the root view in a ViewHolder that does all sizing and
 * rendering. While the fragment is started it is registered on the default bus. Each of its four
 * handlers logs and then calls the matching ViewHolder refresh on the main thread, which rereads
 * Datastore rather than the event object.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.cover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverTemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TextVisiblityEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TitleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.cover.holder.ViewHolder;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class CoverStage extends BaseFragment {

    private ViewHolder viewHolder;

    /*************************************************************************************
     * 系统回调方法
     * 覆盖基类的抽象方法
     * */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zhaojunjie_album_stage_cover, container, false);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void init() {
        // ViewHolder looks up all of its child views from this root when it is constructed, so
        // getView() must already return the inflated layout.
        viewHolder = new ViewHolder(getView());
        viewHolder.createViews();

        if (getView() != null) {
            getView().setOnTouchListener((v, event) -> {
                HideDecorViewUtils.hide(getActivity());
                // Returning false leaves the touch unconsumed; the listener only hides the system
                // decor again.
                return false;
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration is tied to onStart and onStop, events posted while the fragment is
        // stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /*************************************************************************************
     * Event
     * */

    /**
     * 标题，时间改变
     */
    public void onEventMainThread(TitleChangedEvent event) {
        Logger.d("触发-》TitleChangedEvent");
        viewHolder.onTitleChangedEvent();
    }

    /**
     * 文字隐藏显示改变
     */
    public void onEventMainThread(TextVisiblityEvent event) {
        Logger.d("触发-》TextVisiblityEvent");
        viewHolder.onTextVisiblityEvent();
    }

    /**
     * 封面模板修改/切换
     */
    public void onEventMainThread(CoverTemplateEvent event) {
        Logger.d("触发-》CoverTemplateEvent");
        viewHolder.onCoverTemplateEvent();
    }


    /**
     * 封面照片修改
     */
    public void onEventMainThread(CoverChangedEvent event) {
        Logger.d("触发-》CoverChangedEvent");
        viewHolder.onCoverChangedEvent();
    }
}

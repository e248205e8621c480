/*
 * Shows the signed-in user's saved shared albums in a pull-to-refresh list and lets the user open,
 * delete or order them. onResume and each pull-to-refresh call getSaveShareList, whose listener
 * refills listdata in place and notifies SaveShareAdapter. The adapter's callbacks (onDelete,
 * onLook, onChoose) lead to the delete and view requests. A delete asks for confirmation, sends
 * the request, updates the local album table and then reloads the list. The order button gathers
 * entries whose isChoose is set, asks the server for their order data and opens
 * CreateOrderActivity with every returned album marked chosen.
 */
package com.lanrerio.wo.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.common.customs.CustomProgressDialog;
import com.common.customs.DialogCustom;
import com.common.utils.WebUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.entity.ShareResponse;
import com.selviza.lanrerio.network.request.albums.GetShareContentRequest;
import com.selviza.lanrerio.network.request.order.GetOrderAblumsRequest;
import com.selviza.lanrerio.network.request.saveshare.DeleteSaceShareRequest;
import com.selviza.lanrerio.network.request.saveshare.GetSaveShareListRequest;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.share.adapter.SaveShareAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的相册列表
 */
public class SaveShareActivity extends BaseWoActivity implements SwipeRefreshLayout.OnRefreshListener,SaveShareAdapter.OnClickChooseListener,View.OnClickListener{
    /**
     * View lookups for this screen, built in onCreate after setContentView because the holder
     * finds its views through the activity.
     */
    private SaveShareHolder saveShareHolder;
    private SaveShareAdapter saveShareAdapter;
    /**
     * Rows shown by the adapter. The list is created once in onCreate and afterwards only cleared
     * and refilled, never reassigned, so it stays the same object that was passed to
     * SaveShareAdapter.
     */
    private List<SaveShareResponse.Data> listdata;
    /**
     * Builds the explicit intent that starts this screen; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SaveShareActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_save_share_activity);
        saveShareHolder = new SaveShareHolder(this);
        initTitle("我的分享");
        listdata = new ArrayList<>();
        saveShareAdapter = new SaveShareAdapter(SaveShareActivity.this, listdata);
        // The activity itself receives the adapter's delete, choose and view callbacks.
        saveShareAdapter.setOnClickDeleteListener(this);
        saveShareHolder.recyclerView.setAdapter(saveShareAdapter);
        saveShareHolder.refreshLayout.setOnRefreshListener(this);
        saveShareHolder.bt_order.setOnClickListener(this);
    }

    /**
     * Loads on every return to the screen, which also covers the first load after onCreate, so
     * changes made on other screens show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //读取相册列表
        getSaveShareList();
    }

    /**
     * 读取相册列表
     */
    private void getSaveShareList() {
        // The request carries the stored user id and token, and the listener is given
        // refreshLayout; a rejected token leads to NoTokenUtils.onTokenfinish.
        GetSaveShareListRequest request = new GetSaveShareListRequest(UserInfo.getInstance().getUserId(this),UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(request, new BaseRequestListener<SaveShareResponse>(this,saveShareHolder.refreshLayout) {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // On a network failure the load view switches to its no-network state, while
                // listdata keeps whatever rows it already had.
                saveShareHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void onSuccess(SaveShareResponse baseResponse) {
                super.onSuccess(baseResponse);
                saveShareHolder.loadHolder.ininView();
                // Clearing before addAll replaces the rows instead of appending to them, so
                // repeated refreshes never duplicate entries.
                listdata.clear();
                listdata.addAll(baseResponse.data);
                saveShareAdapter.notifyDataSetChanged();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(SaveShareActivity.this.getContext());
            }

            // With no data, listdata is emptied and the load view shows the empty state.
            @Override
            public void onData() {
                listdata.clear();
                saveShareAdapter.notifyDataSetChanged();
                saveShareHolder.loadHolder.initView$NoData_view();
            }
        });
    }

    /**
     * Pull-to-refresh runs the same load as onResume.
     */
    @Override
    public void onRefresh() {
        getSaveShareList();
    }

    @Override
    public void onDelete(final SaveShareResponse.Data data) {
        // Nothing is deleted until the user confirms. data is final so that the dialog's click
        // handler can read its id.
        new DialogCustom.Bulider(this)
                .setMessage("确定删除相册书吗？")
                .setConfirmListener(new DialogCustom.OnClickListener() {
                    @Override
                    public void onClick(DialogCustom dialog, View v) {
                        deleteSaveShare(data.id);
                    }
                })
                .creat()
                .show();
    }

    /**
     * A choose click does no work here; the order flow reads each row's isChoose flag at the
     * moment the button is pressed.
     */
    @Override
    public void onChoose(SaveShareResponse.Data data) {

    }

    @Override
    public void onLook(SaveShareResponse.Data data) {
        //查看
        getShareContent(data.id);
    }

    private void getShareContent(String id){
        // The progress dialog is handed to the listener, and on success the returned share url
        // opens through WebUtils.lookWeb.
        ProgressDialog dialog = DialogUtils.creat(this,"正在加载中...",false);
        GetShareContentRequest request = new GetShareContentRequest(id);
        getSpiceManager().execute(request, new BaseRequestListener<ShareResponse>(this,dialog) {
            @Override
            public void onSuccess(ShareResponse baseResponse) {
                super.onSuccess(baseResponse);
                WebUtils.lookWeb(SaveShareActivity.this.getContext(),baseResponse.data.url);
            }
        });
    }

    private void deleteSaveShare(final String aid){
        CustomProgressDialog dialog = DialogUtils.creat(this,false,"正在加载中...");
        DeleteSaceShareRequest request = new DeleteSaceShareRequest(UserInfo.getInstance().getUserId(this),UserInfo.getInstance().getToken(this),aid);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this,dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(SaveShareActivity.this.getContext(),"删除成功");
                // After the server confirms the delete, the local album record for aid is updated
                // through DBDaoImpl before the list is fetched again.
                DBDaoImpl.getInstance(SaveShareActivity.this.getContext()).updataAlbum2(aid);
                getSaveShareList();//删除成功重新读取
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(SaveShareActivity.this.getContext());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the bottom order button and the title bar's right view start the order flow. With
        // nothing chosen, a toast asks the user to pick an album and no request is sent.
        if(v == saveShareHolder.bt_order || v == titleHolder.tv_right){
            if(getChooseAlums().isEmpty()){
                Toaster.toast(this,"请选择相册");
            }else{
                getAblumsPrice();
            }
        }
    }

    /**
     * 计算价格
     */
    private void getAblumsPrice(){
        ProgressDialog dialog = DialogUtils.creat(this,"正在加载中...",false);
        // The album ids go as one comma-joined string built by SaveShareCompat.getChooseAlumIds;
        // for chosen rows with ids 3 and 5 the string is "3,5".
        GetOrderAblumsRequest request = new GetOrderAblumsRequest(UserInfo.getInstance().getUserId(this),UserInfo.getInstance().getToken(this), SaveShareCompat.getChooseAlumIds(getChooseAlums()));
        getSpiceManager().execute(request, new BaseRequestListener<SaveShareResponse>(this,dialog) {
            @Override
            public void onSuccess(SaveShareResponse baseResponse) {
                super.onSuccess(baseResponse);
                ArrayList<SaveShareResponse.Data> result = new ArrayList<SaveShareResponse.Data>();
                result.addAll(baseResponse.data);
                // Every album the server returns is flagged chosen before the list is passed to
                // CreateOrderActivity, whatever the flags in listdata were.
                for(SaveShareResponse.Data one :result){
                    one.isChoose = true;
                }
                SceneChangeUtils.viewClick(SaveShareActivity.this.getContext(),CreateOrderActivity.newIntent(SaveShareActivity.this.getContext(),result));
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(SaveShareActivity.this.getContext());
            }
        });

    }

    /**
     * Collects the rows whose isChoose is set into a new list, in list order, and leaves listdata
     * unchanged. With no chosen rows the result is empty.
     */
    private ArrayList<SaveShareResponse.Data> getChooseAlums(){
        ArrayList<SaveShareResponse.Data> result = new ArrayList<SaveShareResponse.Data>();
        for(SaveShareResponse.Data one : listdata){
            if(one.isChoose){
                result.add(one);
            }
        }
        return result;
    }
}

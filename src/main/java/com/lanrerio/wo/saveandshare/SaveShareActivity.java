/*
 * Lists the user's saved album books and starts an order from the ones they tick. The list reloads
 * on every resume and on pull-to-refresh, and each reload replaces the adapter's backing list in
 * place. Selection lives in each entry's isChoose flag, which the adapter sets. Ordering sends the
 * chosen ids to a price request, marks every returned album as chosen, and opens
 * CreateOrderActivity with them. Deleting asks for confirmation, then reloads the list.
 */
package com.lanrerio.wo.saveandshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.common.customs.DialogCustom;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.request.order.GetOrderAblumsRequest;
import com.selviza.lanrerio.network.request.saveshare.DeleteSaceShareRequest;
import com.selviza.lanrerio.network.request.saveshare.GetSaveShareListRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.saveandshare.adapter.SaveShareAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class SaveShareActivity extends BaseWoActivity
        implements SwipeRefreshLayout.OnRefreshListener, SaveShareAdapter.OnClickChooseListener, View.OnClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, SaveShareActivity.class);
    }

    private SaveShareHolder saveShareHolder;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than replaced.
     */
    private List<SaveShareResponse.Data> listdata;
    private SaveShareAdapter saveShareAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_save_share_activity);

        saveShareHolder = new SaveShareHolder(this);

        initTitle("保存与分享");

        listdata = new ArrayList<SaveShareResponse.Data>();

        saveShareAdapter = new SaveShareAdapter(this, listdata);
        // Registers this activity as the adapter's OnClickChooseListener, which receives onDelete
        // and onChoose.
        saveShareAdapter.setOnClickDeleteListener(this);
        saveShareHolder.recyclerView.setAdapter(saveShareAdapter);

        saveShareHolder.refreshLayout.setOnRefreshListener(this);

        saveShareHolder.bt_order.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate as well, so that is the initial load.
        getSaveShareList();
    }

    private void getSaveShareList() {
        GetSaveShareListRequest request = new GetSaveShareListRequest(
                UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(request,
                new BaseRequestListener<SaveShareResponse>(this, saveShareHolder.refreshLayout) {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        // A failed load shows the no-network view; the old list stays shown.
                        saveShareHolder.loadHolder.initView$NoNetwork_view();
                    }

                    @Override
                    public void onSuccess(SaveShareResponse baseResponse) {
                        super.onSuccess(baseResponse);
                        saveShareHolder.loadHolder.ininView();
                        // Clear before addAll so the result replaces the list rather than being
                        // appended to it.
                        listdata.clear();
                        listdata.addAll(baseResponse.data);
                        saveShareAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void noToken2Login(String msg) {
                        super.noToken2Login(msg);
                        // The expired-token case is handed to NoTokenUtils.onTokenfinish.
                        NoTokenUtils.onTokenfinish(SaveShareActivity.this.getContext());
                    }

                    @Override
                    public void onData() {
                        listdata.clear();
                        saveShareAdapter.notifyDataSetChanged();
                        saveShareHolder.loadHolder.initView$NoData_view();
                    }

                });
    }

    @Override
    public void onRefresh() {
        getSaveShareList();
    }

    @Override
    public void onChoose(SaveShareResponse.Data data) {

    }

    @Override
    public void onDelete(final SaveShareResponse.Data data) {
        new DialogCustom.Bulider(this).setMessage("确定删除相册书吗？")
                .setConfirmListener(new DialogCustom.OnClickListener() {

                    @Override
                    public void onClick(DialogCustom custom, View view) {
                        deleteSaveShare(data.id);
                    }
                }).creat().show();
    }

    private void deleteSaveShare(String aid) {
        // The dialog cannot be cancelled and is passed to the request listener.
        ProgressDialog dialog = DialogUtils.creat(this, "正在加载中...", false);

        DeleteSaceShareRequest request = new DeleteSaceShareRequest(
                UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this), aid);
        getSpiceManager().execute(request,
                new BaseRequestListener<BaseResponse>(this, dialog) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        super.onSuccess(baseResponse);
                        Toaster.toast(SaveShareActivity.this.getContext(), "删除成功");
                        // Reloads from the server instead of removing the row locally.
                        getSaveShareList();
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
        // The title's right-hand view does the same as the order button.
        if (v == saveShareHolder.bt_order || v == titleHolder.tv_right) {
            if (getChooseAlums().isEmpty())
                Toaster.toast(this, "请选择相册");
            else
                getAblumsPrice();
        }
    }

    /**
     * Every album sent here is selected, so the id string holds all of them, e.g. "a,b".
     */
    private void getAblumsPrice() {
        ProgressDialog dialog = DialogUtils.creat(this, "正在加载中...", false);

        GetOrderAblumsRequest request = new GetOrderAblumsRequest(
                UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this),
                SaveShareCompat.getChooseAlumIds(getChooseAlums()));
        getSpiceManager().execute(request,
                new BaseRequestListener<SaveShareResponse>(this, dialog) {

                    @Override
                    public void onSuccess(SaveShareResponse baseResponse) {
                        super.onSuccess(baseResponse);
                        // The response is copied into a fresh ArrayList, which is what
                        // CreateOrderActivity.newIntent takes.
                        ArrayList<SaveShareResponse.Data> result = new ArrayList<SaveShareResponse.Data>();
                        result.addAll(baseResponse.data);
                        for (SaveShareResponse.Data data : result) {
                            // The SaveShareCompat id and count builders skip entries with isChoose
                            // false, so each returned album is marked chosen.
                            data.isChoose = true;
                        }
                        SceneChangeUtils.viewClick(SaveShareActivity.this.getContext(),
                                CreateOrderActivity.newIntent(SaveShareActivity.this.getContext(), result));
                    }

                    @Override
                    public void noToken2Login(String msg) {
                        super.noToken2Login(msg);
                        NoTokenUtils.onTokenfinish(SaveShareActivity.this.getContext());
                    }
                });
    }

    /**
     * Returns a new list on each call; it is empty when nothing is ticked.
     */
    private ArrayList<SaveShareResponse.Data> getChooseAlums() {
        ArrayList<SaveShareResponse.Data> result = new ArrayList<SaveShareResponse.Data>();
        for (SaveShareResponse.Data data : listdata) {
            if (data.isChoose)
                result.add(data);
        }
        return result;
    }

}

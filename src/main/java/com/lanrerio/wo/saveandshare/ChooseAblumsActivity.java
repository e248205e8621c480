/*
 * Lets the user pick albums from their saved list and confirm the selection. An incoming list of
 * earlier choices, passed as an intent extra, marks matching albums as chosen and restores their
 * quantities once the list loads. Confirming sends the chosen album ids to a second request. Its
 * result, with every entry marked chosen, is stored in the static SaveShareCompat.chooseAblums
 * before the activity finishes. SaveShareCompat.ISRECHOOSE is set to false on that success path
 * and on both back paths.
 */
package com.lanrerio.wo.saveandshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.request.order.GetOrderAblumsRequest;
import com.selviza.lanrerio.network.request.saveshare.GetSaveShareListRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.saveandshare.adapter.SaveShareAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAblumsActivity extends BaseWoActivity implements View.OnClickListener {
    /**
     * Extra key written by newIntent; onCreate reads the same "data" key as a literal.
     */
    private static final String DATA="data";
    private SaveShareHolder saveShareHolder;
    private SaveShareAdapter saveShareAdapter;
    private List<SaveShareResponse.Data> listdata;
    private List<SaveShareResponse.Data> choosedata;

    public static Intent newIntent(Context context, ArrayList<SaveShareResponse.Data> datas) {
        return new Intent(context, ChooseAblumsActivity.class).putParcelableArrayListExtra(DATA,datas);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_save_share_activity);
        saveShareHolder = new SaveShareHolder(this);
        initTitle("选择相册");
        initRight("完成");
        // Null when the extra is absent; the match step in onSuccess skips both null and empty
        // lists.
        choosedata = getIntent().getParcelableArrayListExtra("data");
        // With the order button hidden, only the title's "完成" text reaches the confirm path in
        // onClick.
        saveShareHolder.bt_order.setVisibility(View.GONE);
        titleHolder.tv_right.setOnClickListener(this);
        listdata = new ArrayList<>();
        // The adapter gets listdata itself; later loads refill that list in place and then call
        // notifyDataSetChanged.
        saveShareAdapter = new SaveShareAdapter(this, listdata);
        saveShareHolder.recyclerView.setAdapter(saveShareAdapter);
        getSaveShareList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getSaveShareList() {
        GetSaveShareListRequest saveShareListRequest = new GetSaveShareListRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(saveShareListRequest, new BaseRequestListener<SaveShareResponse>(this, saveShareHolder.refreshLayout) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                saveShareHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void onSuccess(SaveShareResponse saveShareResponse) {
                super.onSuccess(saveShareResponse);
                saveShareHolder.loadHolder.ininView();
                // Clearing first keeps items from an earlier load from being repeated.
                listdata.clear();
                listdata.addAll(saveShareResponse.data);
                // Compares every loaded album with every earlier choice by id; a match sets
                // isChoose and copies num. If an id appears twice in choosedata, the later entry's
                // num wins.
                if (choosedata!=null&&!choosedata.isEmpty()) {
                    for (SaveShareResponse.Data data : listdata) {
                        for (SaveShareResponse.Data data_slt : choosedata) {
                            if (TextUtils.equals(data.id, data_slt.id)) {
                                data.isChoose = true;
                                data.num = data_slt.num;
                            }
                        }
                    }
                }
                saveShareAdapter.notifyDataSetChanged();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(ChooseAblumsActivity.this.getContext());
            }

            @Override
            public void onData() {
                saveShareHolder.loadHolder.initView$NoData_view();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == saveShareHolder.bt_order || v == titleHolder.tv_right) {
            // An empty selection only shows a toast, so the price request is never sent.
            if (getChooseAlums().isEmpty()){
                Toaster.toast(this,"请选择相册");
                return;
            }
            getAblumsPrice();
        }
    }

    private void getAblumsPrice() {
        ProgressDialog dialog = DialogUtils.creat(this, "正在加载中...", false);
        // SaveShareCompat.getChooseAlumIds turns the chosen albums, in listdata order, into the
        // single id string the request takes.
        String chooseAlumIds = SaveShareCompat.getChooseAlumIds(getChooseAlums());
        GetOrderAblumsRequest getOrderAblumsRequest = new GetOrderAblumsRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this), chooseAlumIds);
        getSpiceManager().execute(getOrderAblumsRequest, new BaseRequestListener<SaveShareResponse>(this,dialog) {
            @Override
            public void onSuccess(SaveShareResponse saveShareResponse) {
                super.onSuccess(saveShareResponse);
                // The server's response, not the local list, becomes the stored selection. Each
                // entry is marked chosen, and nothing is returned through an activity result.
                ArrayList<SaveShareResponse.Data> result = new ArrayList<>();
                result.addAll(saveShareResponse.data);
                for (SaveShareResponse.Data data : result){
                    data.isChoose=true;
                }
                SaveShareCompat.ISRECHOOSE=false;
                SaveShareCompat.chooseAblums=result;
                ChooseAblumsActivity.this.finish();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(ChooseAblumsActivity.this.getContext());
            }
        });
    }

    /**
     * Builds a new list on each call from the isChoose flags currently set on listdata.
     */
    private ArrayList<SaveShareResponse.Data> getChooseAlums() {
        ArrayList<SaveShareResponse.Data> result = new ArrayList<>();
        for (SaveShareResponse.Data data : listdata) {
            if (data.isChoose) {
                result.add(data);
            }
        }
        return result;
    }


    @Override
    protected void onBack() {
        super.onBack();
        SaveShareCompat.ISRECHOOSE=false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // Clears the flag on a back key press; the event still goes to super for the usual
            // back handling.
            SaveShareCompat.ISRECHOOSE=false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

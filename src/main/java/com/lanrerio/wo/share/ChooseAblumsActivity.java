/*
 * Shows the user's albums fetched from the server, pre-marks the ones passed in through the
 * intent, and on confirm asks the server to price the chosen album ids. The adapter and this
 * activity share one list, and the isChoose flags on its items are what getChooseAlums reads back.
 * A successful price request publishes its result through the static SaveShareCompat fields and
 * closes the screen. Every exit path, whether by confirm, title back or the hardware back key,
 * resets SaveShareCompat.ISRECHOOSE.
 */
package com.lanrerio.wo.share;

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
import com.lanrerio.wo.share.adapter.SaveShareAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class ChooseAblumsActivity extends BaseWoActivity implements View.OnClickListener {
    /**
     * Extra key written by newIntent and read back in onCreate, so both sides must use this same
     * constant.
     */
    private static final String DATA = "data";
    private SaveShareHolder saveShareHolder;
    private SaveShareAdapter saveShareAdapter;

    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<SaveShareResponse.Data> listdata;
    /**
     * Albums chosen earlier, taken from the intent; null when the activity is started without the
     * extra.
     */
    private List<SaveShareResponse.Data> choosedata;

    public static Intent newIntent(Context context, ArrayList<SaveShareResponse.Data> data) {
        return new Intent(context, ChooseAblumsActivity.class).putParcelableArrayListExtra(DATA, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_save_share_activity);

        saveShareHolder = new SaveShareHolder(this);

        initTitle("选择相册");
        initRight("完成");

        // Read before the list request starts, so it is ready when onSuccess merges it.
        choosedata = getIntent().getParcelableArrayListExtra(DATA);

        // The order button is hidden, so confirming happens through the title's right button only.
        saveShareHolder.bt_order.setVisibility(View.GONE);
        titleHolder.tv_right.setOnClickListener(this);
        listdata = new ArrayList<>();
        saveShareAdapter = new SaveShareAdapter(this, listdata);
        saveShareHolder.recyclerView.setAdapter(saveShareAdapter);

        // Starts loading at once; until onSuccess runs, listdata is empty and confirming shows the
        // "select an album" toast.
        getSaveShareList();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getSaveShareList() {
        GetSaveShareListRequest saveShareRequest = new GetSaveShareListRequest(
                UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(saveShareRequest, new BaseRequestListener<SaveShareResponse>(this,
                saveShareHolder.refreshLayout) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // On failure the no-network view is shown, and listdata keeps whatever it held
                // before.
                saveShareHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void onSuccess(SaveShareResponse saveShareResponse) {
                super.onSuccess(saveShareResponse);
                saveShareHolder.loadHolder.ininView();
                listdata.clear();
                listdata.addAll(saveShareResponse.data);

                // Mark albums that were already chosen and keep their quantities
                if (choosedata != null && !choosedata.isEmpty()) {
                    // Matches by id with a nested loop; when choosedata holds the same id twice,
                    // the later entry's num wins. Example: server ids A and B with chosen B num 3
                    // leaves A untouched and B chosen with num 3.
                    for (SaveShareResponse.Data data : listdata) {
                        for (SaveShareResponse.Data choose : choosedata) {
                            if (TextUtils.equals(data.id, choose.id)) {
                                data.isChoose = true;
                                data.num = choose.num;
                            }
                        }
                    }
                }
                saveShareAdapter.notifyDataSetChanged();
            }

            @Override
            public void noToken2Login(String responseString) {
                super.noToken2Login(responseString);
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
        // bt_order is still checked although it is hidden, so re-showing it needs no change here.
        if (v == saveShareHolder.bt_order || v == titleHolder.tv_right) {
            // getChooseAlums builds a fresh list on each call; it is called again inside
            // getAblumsPrice, so the selection is re-read when the request is built.
            if (getChooseAlums().isEmpty()) {
                Toaster.toast(this, "请选择相册");
            } else {
                getAblumsPrice();
            }
        }
    }

    private void getAblumsPrice() {
        ProgressDialog dialog = DialogUtils.creat(this, "正在加载中...", false);
        GetOrderAblumsRequest orderAblumsRequest = new GetOrderAblumsRequest(
                UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this),
                SaveShareCompat.getChooseAlumIds(getChooseAlums()));
        // On success the server's returned items, not the listdata items, become the new
        // selection, and each one is flagged chosen.
        getSpiceManager().execute(orderAblumsRequest, new BaseRequestListener<SaveShareResponse>(this, dialog) {
            @Override
            public void onSuccess(SaveShareResponse saveShareResponse) {
                super.onSuccess(saveShareResponse);
                ArrayList<SaveShareResponse.Data> alist = new ArrayList<SaveShareResponse.Data>();
                alist.addAll(saveShareResponse.data);
                for (Iterator<SaveShareResponse.Data> iterator = alist.iterator(); iterator.hasNext(); ) {
                    SaveShareResponse.Data object = iterator.next();
                    object.isChoose = true;
                }
                // The static fields are set before finish() so they are already in place once this
                // screen closes.
                SaveShareCompat.ISRECHOOSE = false;
                SaveShareCompat.chooseAblums = alist;
                ChooseAblumsActivity.this.finish();
            }

            @Override
            public void noToken2Login(String responseString) {
                super.noToken2Login(responseString);
                NoTokenUtils.onTokenfinish(ChooseAblumsActivity.this.getContext());
            }
        });
    }

    /**
     * Filters listdata by isChoose in list order into a new list; it is empty when nothing is
     * chosen or the list has not loaded.
     */
    private ArrayList<SaveShareResponse.Data> getChooseAlums() {
        ArrayList<SaveShareResponse.Data> alist = new ArrayList<SaveShareResponse.Data>();
        for (Iterator<SaveShareResponse.Data> iterator = listdata.iterator(); iterator.hasNext(); ) {
            SaveShareResponse.Data object = iterator.next();
            if (object.isChoose) {
                alist.add(object);
            }
        }
        return alist;
    }

    @Override
    protected void onBack() {
        super.onBack();
        SaveShareCompat.ISRECHOOSE = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SaveShareCompat.ISRECHOOSE = false;
        }
        // Still defers to the base class so the default back handling runs after the flag is
        // cleared.
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Lets the user pick Album2 records stored in the local database rather than on the server. Each
 * toggle is written to the database straight away, and the chosen set is then queried again so a
 * cap can be enforced: 5 when SaveShareCompat2.isChooseAlbum2() is true, otherwise 4. On confirm,
 * the chosen rows from the database are published as SaveShareCompat2.chooseAblums. ISRECHOOSE is
 * reset in onDestroy.
 */
package com.lanrerio.wo.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.save.SaveHolder;
import com.lanrerio.wo.save.adapter.SaveAdapter;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAblumsActivity2 extends BaseWoActivity implements View.OnClickListener, SaveAdapter.OnClickChooseListener {
    private SaveHolder saveHolder;
    private SaveAdapter saveAdapter;

    /**
     * Shared with the adapter and refilled in place, never reassigned.
     */
    private List<Album2> listdata;

    public static Intent newIntent(Context context) {
        return new Intent(context, ChooseAblumsActivity2.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_save_share_activity);

        saveHolder = new SaveHolder(this);

        initTitle("选择相册");
        initRight("完成");

        saveHolder.bt_order.setVisibility(View.GONE);
        titleHolder.tv_right.setOnClickListener(this);
        listdata = new ArrayList<Album2>();
        saveAdapter = new SaveAdapter(this, listdata);
        // Registers this activity for the adapter's callbacks, which delivers both onChoose and
        // onDelete here.
        saveAdapter.setOnClickDeleteListener(this);
        saveHolder.recyclerView.setAdapter(saveAdapter);

        // Loaded once in onCreate; later database changes appear only through the adapter's own
        // items.
        List<Album2> allAlbum2 = DBDaoImpl.getInstance(this).getAllAlbum2s(UserInfo.getInstance().getUserId(this));
        if (allAlbum2 == null || allAlbum2.isEmpty()) {
            saveHolder.loadHolder.initView$NoData_view();
        } else {
            saveHolder.loadHolder.ininView();
            listdata.clear();
            listdata.addAll(allAlbum2);
            saveAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onClick(View v) {
        if (v == titleHolder.tv_right) {
            // The selection is read back from the database rather than from listdata, so it
            // reflects every toggle already saved by onChoose.
            List<Album2> mchooes = DBDaoImpl.getInstance(this).getAllAlbum2s(UserInfo.getInstance().getUserId(this), true);
            if (mchooes != null && mchooes.size() > 0) {
                // The cast requires the DAO to return an ArrayList; any other List type would
                // throw ClassCastException here.
                SaveShareCompat2.chooseAblums = (ArrayList<Album2>) mchooes;
                finish();
            } else {
                // In this mode at least one album is required. Otherwise finishing with none
                // drops the albums chosen before.
                if (SaveShareCompat2.isChooseAlbum2()) {
                    Toaster.toast(this, "至少选择一本相册");
                } else {
                    // The static list may never have been set, hence the null check; clear()
                    // empties that existing list object for anyone else holding it.
                    if (SaveShareCompat2.chooseAblums != null) SaveShareCompat2.chooseAblums.clear();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting in onDestroy covers every way out, including the finish() calls in onClick.
        SaveShareCompat2.ISRECHOOSE = false;
        super.onDestroy();
    }

    @Override
    public void onDelete(Album2 album2) {

    }

    @Override
    public void onChoose(Album2 mAlbum) {
        // The toggle is saved before counting, so the count includes it. Example with the cap of
        // 4: four already chosen, choosing a fifth gives size 5 > 4, so the flag is reverted,
        // saved again, a toast shows and the adapter redraws. A deselection only lowers the count
        // and never trips the cap.
        DBDaoImpl.getInstance(this).updataAlbum2(mAlbum);
        List<Album2> mchooes = DBDaoImpl.getInstance(this).getAllAlbum2s(UserInfo.getInstance().getUserId(this), true);
        // Undo the selection when it exceeds the allowed number of albums
        if (SaveShareCompat2.isChooseAlbum2()) {
            // Unlike onClick, the query result is used here without a null check.
            if (mchooes.size() > 5) {
                mAlbum.setIs_choose(false);
                DBDaoImpl.getInstance(this).updataAlbum2(mAlbum);
                Toaster.toast(this, "最多选择5项");
                saveAdapter.notifyDataSetChanged();
            }
        } else {
            if (mchooes.size() > 4) {
                mAlbum.setIs_choose(false);
                DBDaoImpl.getInstance(this).updataAlbum2(mAlbum);
                Toaster.toast(this, "最多选择4项");
                saveAdapter.notifyDataSetChanged();
            }
        }
    }
}

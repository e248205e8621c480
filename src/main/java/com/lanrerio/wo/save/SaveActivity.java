/*
 * Lists the albums saved locally for the current user, lets the user delete them or pick up to
 * five, and passes the picked ones on to the order screen. The adapter is built over listdata,
 * which is only refilled or shrunk in place, so notifyDataSetChanged sees every change. The choice
 * flag lives in the database: choosing writes it at once, and the order button reads the chosen
 * set back from there.
 */
package com.lanrerio.wo.save;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.customs.DialogCustom;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.save.adapter.SaveAdapter;
import com.lanrerio.wo.share.CreateOrderActivity2;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveActivity extends BaseWoActivity implements SaveAdapter.OnClickChooseListener, View.OnClickListener {
    private SaveHolder saveHolder;
    private List<Album2> listdata;
    private SaveAdapter saveAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, SaveActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_save_share_activity);
        // The layout must be set first, since the holder looks its views up in it.
        saveHolder = new SaveHolder(this);

        initTitle("我的保存");

        saveHolder.bt_order.setOnClickListener(this);
        listdata = new ArrayList<>();


        saveAdapter = new SaveAdapter(this, listdata);
        saveAdapter.setOnClickDeleteListener(this);
        saveHolder.recyclerView.setAdapter(saveAdapter);

        // An empty or null result shows the no-data view instead of the list.
        List<Album2> results = DBDaoImpl.getInstance(this).getAllAlbum2s(UserInfo.getInstance().getUserId(this));
        if (results != null && !results.isEmpty()) {
            saveHolder.loadHolder.ininView();
            listdata.clear();
            listdata.addAll(results);
            saveAdapter.notifyDataSetChanged();
        } else {
            saveHolder.loadHolder.initView$NoData_view();
        }
    }


    @Override
    public void onDelete(Album2 album2) {
        new DialogCustom.Bulider(this)
                .setMessage("确定删除相册书吗？")
                .setConfirmListener((dialogCustom, v) -> {
                    // The files go first, then the database row, then the list item; once the last
                    // item is gone the no-data view replaces the list.
                    onDeleteFile(album2.getAlbum_file_path());
                    DBDaoImpl.getInstance(getContext()).deleteAlbum2(album2.getId());
                    listdata.remove(album2);
                    saveAdapter.notifyDataSetChanged();
                    if (listdata.isEmpty()) {
                        saveHolder.loadHolder.initView$NoData_view();
                    }
                })
                .creat()
                .show();
    }

    @Override
    public void onChoose(Album2 album2) {
        // Saves the choice, then counts the user's chosen albums; with five already chosen, a
        // sixth makes the count 6, which is over the limit, so this album is unchosen again, saved
        // and redrawn.
        DBDaoImpl.getInstance(this).updataAlbum2(album2);
        List<Album2> results = DBDaoImpl.getInstance(this).getAllAlbum2s(UserInfo.getInstance().getUserId(this),true);
        if (results.size() > 5) {
            album2.setIs_choose(false);
            DBDaoImpl.getInstance(this).updataAlbum2(album2);
            Toaster.toast(this, "最多选择5项");
            saveAdapter.notifyDataSetChanged();
        }
    }

    private void onDeleteFile(String file_path) {
        File file = new File(file_path);
        if (file.exists()) {
            // Children are removed first because File.delete cannot remove a non-empty directory;
            // listFiles gives null for a plain file, so a file path is simply deleted.
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            file.delete();
        }
    }

    @Override
    protected void onDestroy() {
        DBDaoImpl.getInstance(this).updataAlbum2();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == saveHolder.bt_order){
           List<Album2> results = DBDaoImpl.getInstance(this).getAllAlbum2s(UserInfo.getInstance().getUserId(this),true);
           if (results!=null && results.size()>0) {
               // The chosen albums are handed over through a static field, which has to be set
               // before the order screen starts.
               SaveShareCompat2.chooseAblums = (ArrayList<Album2>) results;
               SceneChangeUtils.viewClick(this, v, CreateOrderActivity2.newIntent(this));
           }else {
               Toaster.toast(this,"至少选择一本相册");
           }
        }
    }
}

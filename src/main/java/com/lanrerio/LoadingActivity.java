/*
 * Startup screen: it clears the stored Album rows when their version differs from the installed
 * version name, and shows a splash image. It then routes either to the guide or, once
 * DBUtils.updateDBdata reports back through its listener, to MainActivity. Each route shown ends
 * with finish().
 */
package com.lanrerio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.data.dao.Album;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.data.daoutils.UpdateDataListener;
import com.lanrerio.data.utils.DBUtils;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseActivity;
import com.lanrerio.wo.utils.VersionUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.modules.main.MainActivity;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_loading_activity);
        DaoSession daoSession = DBDaoImpl.getInstance(this).getDaoSession();
        // unique() expects at most one Album row, and the version saved in that row is what gets
        // compared with the installed version below.
        Album album = daoSession.getAlbumDao().queryBuilder().unique();
        if (album != null) {
            try {
                String vison = VersionUtils.getVersionName(this);
                // A mismatch, for example a stored vison of 1.0 against an installed 1.1, deletes
                // every Album row; any exception while reading the version is only printed, so
                // startup goes on.
                if (!TextUtils.equals(vison, album.getVison())) {
                    daoSession.getAlbumDao().deleteAll();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageView ivImage = (ImageView) findViewById(R.id.ivImage);
        // The splash image is loaded at a target size of 480 by 800.
        ImageLoader.getInstance().displayImage("drawable://2130838082", ivImage, new ImageSize(480, 800));
        // When the guide is due, the database update below is skipped for this launch.
        if (UserInfo.getInstance().isShowGuide(this)) {
            SceneChangeUtils.viewClick(this, GuideActivity.newIntent(this));
            finish();
        } else {
            DBUtils.updateDBdata(this, new UpdateDataListener() {
                @Override
                public void onFail() {
                    Toaster.toast(getContext(), "数据导入错误，请重新安装版本");
                    finish();
                }

                @Override
                public void onSuccess() {
                    Toaster.toast(getContext(), "数据初始化成功");
                    SceneChangeUtils.viewClick(getContext(), new Intent(getContext(), MainActivity.class));
                    finish();
                }

                @Override
                public void onUpgrade() {
                    // The Timer runs the task on its own background thread, and the task calls
                    // cancel() after its single run so that thread ends.
                    final Timer timer = new Timer();
                    TimerTask tt = new TimerTask() {

                        @Override
                        public void run() {
                            SceneChangeUtils.viewClick(getContext(), new Intent(getContext(), MainActivity.class));
                            finish();
                            timer.cancel();
                        }
                    };
                    //延时2000ms后执行，即2s后执行
                    timer.schedule(tt, 2000);

                }
            });

        }
    }
}

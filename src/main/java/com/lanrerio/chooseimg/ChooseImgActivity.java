/*
 * Keeps the selection in choosed and rewrites every Picture's isChoose flag from it in
 * showPictures and refresh, so the grid and the strip agree. showing is null while the folder list
 * is shown and holds the open folder's pictures otherwise, which decides both what refresh
 * repaints and what back does. readTemplateNums fills maxnum, the cap on picks, and validNums, the
 * counts that next accepts.
 */
package com.lanrerio.chooseimg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrerio.chooseimg.adapter.ChoosedAdapter;
import com.lanrerio.chooseimg.adapter.ChooseingGridAdapter;
import com.lanrerio.chooseimg.adapter.ChooseingListAdapter;
import com.lanrerio.chooseimg.utils.ThreadPoolsImpl;
import com.lanrerio.chooseimg.utils.ThumbUtils;
import com.lanrerio.chooseimg.utils.ZomImgTask2Impl;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;
import com.lanrerio.data.dao.TemplateDao;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.entity.ImageFloder;
import com.lanrerio.wo.framework.BaseActivity;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.upload.AlbumUploadActivity;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

/**
 * Choose the album's photos: the device's image folders, then a folder's photos in a grid; the
 * chosen ones stay in a strip (a tap removes one) and are shrunk into files/Lanrerio/Zoom in the
 * background. "Next" takes a count that the templates and inner-page assets of this product can
 * lay out, puts the photos in Datastore and opens AlbumUploadActivity.
 */
public class ChooseImgActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, ChooseImgActivity.class);
    }

    private ChooseImgHolder holder;
    private ThreadPoolsImpl threadPools;
    /**
     * Kept in the order of picking; the first one becomes the cover in next.
     */
    private final LinkedList<Picture> choosed = new LinkedList<>();
    private ChoosedAdapter choosedAdapter;
    private List<ImageFloder> floders = new ArrayList<>();
    private List<Picture> showing;
    private ChooseingGridAdapter gridAdapter;
    /**
     * A TreeSet, so the counts come out ascending when joined into the toast in next.
     */
    private final TreeSet<Integer> validNums = new TreeSet<>();
    /**
     * The largest parsed photo count, even one whose inner-page list is missing; it stays 0 when
     * readTemplateNums returns early, and then every pick is refused.
     */
    private int maxnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_choose_img_activity);
        holder = new ChooseImgHolder(this);
        threadPools = new ThreadPoolsImpl(this);
        ZomImgTask2Impl.deleteFile(this);
        readTemplateNums();

        choosedAdapter = new ChoosedAdapter(this, choosed);
        choosedAdapter.setOnDeleteChoosedImgListener(picture -> {
            // Removing a picture from the strip also clears its flag, and refresh repaints the
            // grid so its tick goes too.
            choosed.remove(picture);
            picture.isChoose = false;
            refresh();
        });
        holder.recyclerView_choosed.setAdapter(choosedAdapter);
        holder.initNum(0, maxnum);

        holder.bt_back.setOnClickListener(v -> onBackPressed());
        holder.bt_next.setOnClickListener(v -> next());

        holder.loadHolder.initView$Pb_view();
        ThumbUtils thumbUtils = new ThumbUtils(this);
        thumbUtils.setOnReadImgsListener(data -> {
            floders = data;
            holder.loadHolder.ininView();
            showFloders();
        });
        thumbUtils.execute();
    }

    /**
     * The photo counts that a template of the first style and this product's type takes; a count
     * counts as valid only when its inner-page list exists in the assets.
     */
    private void readTemplateNums() {
        DBDaoImpl dao = DBDaoImpl.getInstance(this);
        List<Style> styles = dao.styleList();
        // With no style or no Datastore.instance, maxnum stays 0 and validNums empty.
        if (styles.isEmpty() || Datastore.instance == null) return;
        Style style = styles.get(0);
        // A template must match this product's type on C_cover and hold the first style's id
        // anywhere inside Style_id, since LIKE with % on both sides matches a substring.
        List<Template> templates = dao.getTemplateDao().queryBuilder()
                .where(TemplateDao.Properties.C_cover.eq(Datastore.instance.type),
                        TemplateDao.Properties.Style_id.like("%" + style.getStyle_id() + "%")).list();
        for (Template template : templates) {
            int num;
            try {
                // A photo_num that is missing or not a number skips that template.
                num = Integer.parseInt(template.getPhoto_num().trim());
            } catch (Exception e) {
                continue;
            }
            maxnum = Math.max(maxnum, num);
            // The file name uses the count plus 2: a template of 20 photos is checked against a
            // name ending in _22p.csv under the style's url folder.
            String csv = String.format("album/templates/%s/inner/%s_%sp.csv", style.getUrl(), Datastore.getTypeName(), num + 2);
            try (InputStream in = getAssets().open(csv)) {
                // The stream is opened only to prove the asset exists and is closed at once by the
                // try block.
                validNums.add(num);
            } catch (Exception e) {
                // no inner pages for this count
            }
        }
    }

    private void showFloders() {
        showing = null;
        holder.setRecyclerViewManage(false);
        ChooseingListAdapter listAdapter = new ChooseingListAdapter(this, floders);
        listAdapter.setOnChooseListListener(this::showPictures);
        holder.recyclerView_chooseing.setAdapter(listAdapter);
    }

    private void showPictures(List<Picture> pictures) {
        showing = pictures;
        for (Picture picture : pictures) {
            // Pictures are matched through contains, so a folder opened again shows the earlier
            // picks ticked.
            picture.isChoose = choosed.contains(picture);
        }
        holder.setRecyclerViewManage(true);
        gridAdapter = new ChooseingGridAdapter(this, pictures);
        gridAdapter.setOnChooseImgListener(this::onClickImg);
        holder.recyclerView_chooseing.setAdapter(gridAdapter);
    }

    private void onClickImg(Picture picture) {
        // isChoose is read as the state wanted for this picture; a new pick beyond maxnum is
        // undone with only a toast. With maxnum 30 and 30 already chosen, the 31st tap resets the
        // flag and returns.
        if (picture.isChoose) {
            if (!choosed.contains(picture)) {
                if (choosed.size() >= maxnum) {
                    picture.isChoose = false;
                    Toaster.toast(this, String.format("最多选择%d张照片", maxnum));
                    return;
                }
                choosed.add(picture);
                // A picture is queued for shrinking only when first added, so a repeated tap does
                // not queue it twice.
                threadPools.add(picture);
            }
        } else {
            choosed.remove(picture);
        }
        refresh();
        // Scrolls the strip to the newest pick; max keeps position 0 when the strip is empty.
        holder.recyclerView_choosed.scrollToPosition(Math.max(0, choosed.size() - 1));
    }

    private void refresh() {
        if (showing != null) {
            for (Picture picture : showing) {
                picture.isChoose = choosed.contains(picture);
            }
            gridAdapter.notifyDataSetChanged();
        }
        choosedAdapter.notifyDataSetChanged();
        holder.initNum(choosed.size(), maxnum);
    }

    private void next() {
        // With validNums 20 and 30 and 25 chosen, the toast lists 20/30 and the current 25.
        if (!validNums.contains(choosed.size())) {
            Toaster.toast(this, String.format("照片数量需为%s张，当前已选%d张", TextUtils.join("/", validNums), choosed.size()));
            return;
        }
        holder.loadHolder.setPbtext("照片正在处理中...");
        holder.loadHolder.initView$Pb_view();
        threadPools.waiting(isSuccess -> {
            // On a false result the callback only returns; ininView is not called and nothing is
            // stored.
            if (!isSuccess) return;
            threadPools.cancel();
            holder.loadHolder.ininView();
            // Datastore gets a copy of choosed, in pick order.
            Datastore.instance.pictures = new LinkedList<>(choosed);
            Datastore.instance.coverPicIndex = 0;
            Datastore.instance.coverPicture = choosed.getFirst().clone();
            startActivity(new Intent(this, AlbumUploadActivity.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Inside a folder, back returns to the folder list instead of leaving the screen.
        if (showing != null) {
            showFloders();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        threadPools.cancel();
        super.onDestroy();
    }
}

/*
 * Keeps the album being edited, and the lookup data that depends on it, in static fields shared by
 * every caller. A caller sets or lazily creates the AlbumData, fills its type and pictures, then
 * calls init. Init loads styles and templates from the database, fills a default template id,
 * layout and time, and builds the layout list from the chosen template. It then reads the cover
 * CSV names and background lists from the assets. Later getters index these lists with the indices
 * stored in AlbumData, so they must run after init.
 */
package com.lanrerio.albummain.albumentity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.ZjjDateUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class AlbumDataStore {

    private static AlbumData albumData;
    public static boolean isNew = true;//是否新建相册

    private static LinkedList<Template> templates;
    private static List<String> coverCsvNames;
    private static LinkedList<String> coverBgList;
    private static LinkedList<String> innerBgList;
    private static LinkedList<Modle> modles;
    private static LinkedList<Style> styles;

    public static void setAlbumData(AlbumData albumData) {
        AlbumDataStore.albumData = albumData;
    }

    public static Picture getCoverPicture() {
        return albumData.coverPicture;
    }

    public static AlbumData getAlbumData() {
        if (albumData == null) {
            synchronized (AlbumData.class) {
                if (albumData == null) {
                    albumData = new AlbumData();
                }
            }
        }
        return albumData;
    }

    /**
     * Expects albumData to be set with a non-null picture list and the database to return at least
     * one style; templates are queried for the first style, the album type and the picture count.
     */
    public static void init(Context context) {
        styles = DBDaoImpl.getInstance(context).styleList();
        templates = DBDaoImpl.getInstance(context).templateList(styles.get(0).getStyle_id(), albumData.type, albumData.pictures.size());

        if (isNew) {//如果是新建相册,则默认用第一个模板;
            albumData.t_id = templates.get(0).getT_id();
        }
        if (TextUtils.isEmpty(albumData.t_id)) {//没有 t_id 时默认使用1号模板;
            albumData.t_id = "1";
        }
        Logger.d("-初始tid4-" + albumData.t_id);
        // Must run before the isNew branch below reads modles.getFirst(); it picks the template by
        // templateIndex, not by t_id.
        initModles(context);
        if (isNew) {//如果是新建相册,则默认使用第一个版式;
            albumData.modle = modles.getFirst();
        }
        if (TextUtils.isEmpty(albumData.time)) {//如果时间为空, 则默认使用当前时间;
            albumData.time = ZjjDateUtils.generate();
        }
        loadResources(context);
    }

    private static void initModles(Context context) {
        // m_id holds a JSON array of layout ids, each looked up in order. For a value like
        // ["3","5"] the list becomes the layouts with ids 3 and 5, and the first one is the
        // default for a new album.
        Template template = templates.get(albumData.templateIndex);
        final String[] mid = GsonUtils.getInstance().fromJson(template.getM_id(), new TypeToken<String[]>() {
        }.getType());
        Log.d("zjjAlbum_style", "应用版式(m_id): " + mid.length + " - " + template.getM_id());
        modles = new LinkedList<>();
        for (final String s : mid) {
            modles.add(DBDaoImpl.getInstance(context).getModle(s));
        }
    }

    private static void loadResources(Context context) {
        coverCsvNames = readCoverCsvNames(context);
        resetCoverBgList(context);
        resetInnerBgList(context);
    }

    public static List<String> readCoverCsvNames(Context ctx) {
        final List<String> coverCsvList = new ArrayList<>();
        try {
            // With an empty prefix findRes yields album/templates/<style url>/cover. A file is
            // kept only if it ends in .csv and its id, the name without c_id_ and .csv, is a cover
            // the database allows for this style and type. An IOException is logged, and the list
            // keeps what was collected.
            final String[] filenames = ctx.getAssets().list(findRes("cover", ""));
            for (String filename : filenames) {
                if (filename.endsWith(".csv") && isCoverSupport(ctx, filename.replace("c_id_", "").replace(".csv", ""))) {
                    coverCsvList.add(filename);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sorts by the numeric id, so c_id_2.csv comes before c_id_10.csv, the reverse of a plain
        // string sort; a name whose id is not a number makes Integer.valueOf throw.
        Collections.sort(coverCsvList, new Comparator<String>() {
            final String subfix = ".csv";
            final String prefix = "c_id_";

            @Override
            public int compare(String lhs, String rhs) {
                int lInt = Integer.valueOf(lhs.replace(prefix, "").replace(subfix, ""));
                int rInt = Integer.valueOf(rhs.replace(prefix, "").replace(subfix, ""));
                return lInt < rInt ? -1 : ((lInt == rInt) ? 0 : 1);
            }
        });

        for (String filename : coverCsvList) {
            Log.d("zjjNew", "csv: " + filename);
        }

        return coverCsvList;
    }

    public static String findRes(String name, String prefix) {
        return prefix + "album/templates/" + styles.get(albumData.styleIndex).getUrl() + "/" + name;
    }

    public static Style getStyle() {
        return styles.get(albumData.styleIndex);
    }

    private static boolean isCoverSupport(Context ctx, String coverId) {
        boolean isSupport = false;
        LinkedList<Cover> supportCovers = DBDaoImpl.getInstance(ctx).getCover(getStyle().getStyle_id(), albumData.type);
        for (Cover cover : supportCovers) {
            if (cover.getC_id().equals(coverId)) {
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }

    public static LinkedList<String> resetCoverBgList(Context ctx) {
        coverBgList = new LinkedList<>();
        try {
            // Opens the CSV at coverIndex under the style's cover folder, with 44 passed as the
            // separator, and keeps the first column of every row. Any failure is logged and leaves
            // the list empty or partly filled.
            try (CSVReader csvReader = new CSVReader(new BufferedReader(new InputStreamReader(ctx.getAssets().open(String.format("album/templates/%s/cover/%s", getStyle().getUrl(), coverCsvNames.get(albumData.coverIndex))))), 44)) {
                final List<String[]> columnNames = csvReader.readAll();
                for (String[] columnName : columnNames) {
                    coverBgList.add(columnName[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return coverBgList;
    }

    public static LinkedList<String> resetInnerBgList(Context ctx) {
        innerBgList = new LinkedList<>();
        try {
            // The file name joins the type letter and the picture count plus two: an album of type
            // "1" with 20 pictures reads inner/z_22p.csv.
            try (CSVReader csvReader = new CSVReader(new BufferedReader(new InputStreamReader(ctx.getAssets().open(String.format("album/templates/%s/inner/%s_%sp.csv", getStyle().getUrl(), getTypeName(), getPictureSize() + 2)))), 44)) {
                final List<String[]> columnNames = csvReader.readAll();
                for (String[] columnName : columnNames) {
                    innerBgList.add(columnName[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return innerBgList;
    }

    public static int getPictureSize() {
        return albumData.pictures.size();
    }

    private static String getTypeName() {
        String typeName;

        // TextUtils.equals accepts null, so a missing type falls through to "b" like any value
        // other than "1".
        if (TextUtils.equals(albumData.type, "1")) {
            typeName = "z";
        } else {
            typeName = "b";
        }
        return typeName;
    }

    public static String getCoverBg(int lineIndex) {
        String bg;
        try {
            // On failure this returns the exception's message instead of throwing, so an index
            // past the end yields that text rather than a background entry.
            bg = coverBgList.get(lineIndex);
        } catch (Exception e) {
            e.printStackTrace();
            bg = e.getMessage();
        }
        return bg;
    }

    public static Cover currentCover(Context ctx) {
        // Derives the cover id from the CSV name at coverIndex, so c_id_12.csv looks up cover 12;
        // the database is queried on every call.
        return DBDaoImpl.getInstance(ctx).getCover(coverCsvNames.get(albumData.coverIndex).replace("c_id_", "").replace(".csv", ""));
    }

    /**
     * Like the getters below, parses one JSON column of the current cover into Data, re-reading
     * the cover from the database each time.
     */
    public static Data rectExpandData(Context ctx) {
        return GsonUtils.getInstance().fromJson(currentCover(ctx).getC_coordinate2(), Data.class);
    }

    public static Data expandTitleData(Context ctx) {
        return GsonUtils.getInstance().fromJson(currentCover(ctx).getTitle_coordinate2(), Data.class);
    }

    public static Data expandTitleAreaData(Context ctx) {//封面标题输入区域
        return GsonUtils.getInstance().fromJson(currentCover(ctx).getTitle_area2(), Data.class);
    }

    public static Data expandTitleAreaData2(Context ctx) {//封面内页标题输入区域
        return GsonUtils.getInstance().fromJson(currentCover(ctx).getShuji_area2(), Data.class);
    }

    public static Data titleUpData(Context ctx) {
        return GsonUtils.getInstance().fromJson(currentCover(ctx).getUp_coordinate(), Data.class);
    }

    public static Data timeExpandData(Context ctx) {
        return GsonUtils.getInstance().fromJson(currentCover(ctx).getVice_title_coordinate2(), Data.class);
    }

    public static Data timeDownData(Context ctx) {
        return GsonUtils.getInstance().fromJson(currentCover(ctx).getDown_coordinate(), Data.class);
    }
}

/*
 * Holds the state of one photo album being edited: its name, cover title and time, pictures, type,
 * and the chosen style, template and cover. That state lives in the static singleton instance,
 * next to static lookup tables: styles, templates and modles come from DBDaoImpl, while cover CSV
 * names and background lists come from asset CSV files. init must run once instance holds type and
 * pictures; the next* methods then advance an index and reload the tables that depend on it. The
 * cover getters parse JSON coordinate fields of the current cover into Data. saveToLocal stores
 * the whole instance, and makeAlbumBody builds the upload request from it.
 */
package com.lanrerio.xiangce.zdev.modules.album.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.entity.GoodsListResult;
import com.selviza.lanrerio.network.request.albums.PostAlbumRequest;
import com.lanrerio.data.dao.Album;
import com.lanrerio.data.dao.AlbumDao;
import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.utils.VersionUtils;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.constants.CoverType;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.ZjjDateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Most static methods read the static instance, and instance methods also read static tables, so
 * every call assumes instance is set and init has run.
 */
public class Datastore {

    // 电子相册的名称
    public String album_name = "未命名相册书";
    /**
     * When true, init replaces t_id and modle with those of the first template and first modle.
     * When false, the values already in instance are kept.
     */
    public static boolean isNew = true;

    public String flyLeaf;
    /**
     * Template id. nextTemplate and nextStyle keep it in step with templateIndex, and flyLeafData
     * uses it to find a modle when none is set.
     */
    public String t_id;
    /**
     * Sorted asset file names of the form "c_id_<number>.csv", limited to covers the current style
     * and type support. coverIndex points into this list.
     */
    public static List<String> coverCsvNames;
    public String title;
    public String time;
    public boolean isCoverCropped;
    public int coverPicIndex;
    public int oriCoverPicIndex;
    public boolean isShowTitleAndTime = true;


    public String album_id;
    /**
     * Index into styles. The style chosen here sets the asset folder and the template query.
     */
    public int styleIndex = 0;
    /**
     * Index into coverCsvNames, cycled by nextCover.
     */
    public int coverIndex = 0;
    /**
     * Index into templates. setModles and templateId read this index, not t_id.
     */
    public int templateIndex = 0;
    /**
     * Its size drives the template query, the price, the page count in info and the inner
     * background CSV name.
     */
    public LinkedList<Picture> pictures;
    /**
     * Its id goes into makeAlbumBody, so it must be set before that call.
     */
    public GoodsListResult.Data goods;
    /**
     * "1" selects the first price tier, the "z" asset prefix, the cover skips and the scale
     * values; any other value selects the alternative branch in each.
     */
    public String type;
    public Modle modle;
    /**
     * Every style row from the database, loaded by init.
     */
    public static Style[] styles;
    /**
     * Templates matching the current style, type and picture count, reloaded by nextStyle.
     */
    public static LinkedList<Template> templates;
    /**
     * Modles whose ids are listed in the m_id JSON of templates[templateIndex], in that order.
     * getData uses each one for two pages.
     */
    public static LinkedList<Modle> modles;
    // 封皮
    public Picture coverPicture;
    public static Datastore instance;
    public static DBDaoImpl daoImpl;
    /**
     * First column of each row of the inner background CSV. It is rebuilt by resetInnerBgList and
     * is empty if that CSV could not be read.
     */
    private static LinkedList<String> innerBgList;
    /**
     * First column of each row of the current cover CSV, rebuilt by resetCoverBgList on every
     * style or cover change.
     */
    private static LinkedList<String> coverBgList;


    /**
     * Requires instance to be set, with type and pictures filled, before this runs. Templates are
     * those of the album's style, and setModles needs templates loaded. loadResources comes last
     * because its asset paths depend on the style and on the chosen cover list.
     */
    public static void init(Context context) {
        daoImpl = DBDaoImpl.getInstance(context);
        styles = daoImpl.styleList().toArray(new Style[0]);
        // instance.style() needs styles, so this query has to follow the line above. It also needs
        // at least one template, because get(0) runs next when isNew is true.
        templates = daoImpl.templateList(instance.style().getStyle_id(), instance.type, instance.pictures.size());
        if (isNew) {
            instance.t_id = templates.get(0).getT_id();
        }
        // If the first template has an empty id, or a restored t_id is empty, t_id falls back to
        // "1".
        if (TextUtils.isEmpty(instance.t_id)) {
            instance.t_id = "1";
        }
        Logger.d("-初始tid4-" + instance.t_id);
        // setModles works from templateIndex, so a restored album gets the modles of its saved
        // template index.
        setModles(daoImpl);
        if (isNew) {
            instance.modle = modles.getFirst();
        }
        // A title time already present, as on a restored album, is kept; only an empty one gets a
        // generated value.
        if (TextUtils.isEmpty(instance.time)) {
            instance.time = ZjjDateUtils.generate();
        }
        loadResources(context);
    }

    private static void loadResources(Context context) {
        // The cover names must be read before resetCoverBgList, which looks one up through
        // getCoverCsvName.
        coverCsvNames = readCoverCsvNames(context);
        resetCoverBgList(context);
        resetInnerBgList(context);
    }

    public static String getStyleId() {
        return instance.style().getStyle_id();
    }

    /**
     * Each call runs a new cover query for the style and type and scans it linearly;
     * readCoverCsvNames calls it once per CSV file.
     */
    private static boolean isCoverSupport(String coverId) {
        LinkedList<Cover> supportCovers = daoImpl.getCover(Datastore.getStyleId(),
                Datastore.getType());
        boolean isSupport = false;
        for (Cover cover : supportCovers) {
            if (cover.getC_id().equals(coverId)) {
                isSupport = true;
                break;
            }
        }

        return isSupport;
    }

    /**
     * A file is kept when its name, stripped of "c_id_" and ".csv", is a supported cover id, so
     * "c_id_12.csv" is checked as "12". If listing fails, whatever was gathered so far is
     * returned, which may be an empty list.
     */
    public static List<String> readCoverCsvNames(Context context) {
        List<String> coverCsvList = new ArrayList<>();
        try {

            // findRes("cover", "") gives "album/templates/<style url>/cover".
            String[] filenames = context.getAssets().list(instance.findRes("cover", ""));
            for (String filename : filenames) {
                if (filename.endsWith(".csv") &&
                        isCoverSupport(filename.replace("c_id_", "").replace(".csv", ""))) {
                    coverCsvList.add(filename);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        // The sort is numeric, so "c_id_2.csv" comes before "c_id_10.csv", which a plain string
        // sort would reverse. Each kept name must reduce to an integer, or valueOf throws.
        Collections.sort(coverCsvList, new Comparator<String>() {
            final String prefix = "c_id_";
            final String subfix = ".csv";

            @Override
            public int compare(String lhs, String rhs) {
                int lInt = Integer.valueOf(lhs.replace(prefix, "").replace(subfix, ""));
                int rInt = Integer.valueOf(rhs.replace(prefix, "").replace(subfix, ""));

                return lInt < rInt ? -1 : (lInt == rInt ? 0 : 1);
            }

        });

        for (String filename : coverCsvList) {
            Log.d("zjjNew", "csv: " + filename);
        }

        return coverCsvList;
    }

    /**
     * Reads instance.styleIndex, not this object's field, so it always reflects the singleton.
     */
    public Style style() {
        return styles[instance.styleIndex];
    }

    public static String picturesJson() {
        return new GsonBuilder().
                excludeFieldsWithoutExposeAnnotation().create().toJson(instance.pictures);

    }

    public static String coverPicturesJson() {
        return new GsonBuilder().
                excludeFieldsWithoutExposeAnnotation().create().toJson(instance.coverPicture());

    }

    public String templateId() {
        return templates.get(templateIndex).getT_id();
    }

    /**
     * An empty album_id is stored as "1", and a failed version lookup leaves "0". deleteAll runs
     * before the insert, so the table ends up holding only this album. If instance is null, the
     * NullPointerException is caught and nothing is saved.
     */
    public static void saveToLocal(Context context) {
        try {
            Album album = new Album();
            album.setAlbum_id(TextUtils.isEmpty(instance.album_id) ? "1" : instance.album_id);
            String vison = "0";
            try {
                vison = VersionUtils.getVersionName(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            album.setVison(vison);
            try {
                String content = GsonUtils.getInstance().toJson(instance);
                album.setContent(content);
                AlbumDao albumDao = DBDaoImpl.getInstance(context).getDaoSession().getAlbumDao();
                albumDao.deleteAll();
                albumDao.insertOrReplaceInTx(album);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * The page count is pictures plus 2, so 20 pictures give "22P/20张照片".
     */
    public String info() {
        int picSize = pictures.size();
        return String.format("%sP/%s张照片", picSize + 2, picSize);
    }

    /**
     * Type "1" costs 89 above 22 pictures and 69 otherwise; any other type costs 109 or 89. For
     * example, 23 pictures of type "2" cost 109. The starting 89 is always overwritten.
     */
    public int price() {
        int price = 89;
        int picSize = pictures.size();
        if ("1".equals(type)) {
            price = picSize > 22 ? 89 : 69;
        } else {
            price = picSize > 22 ? 109 : 89;
        }
        return price;
    }

    /**
     * Uses the same page count as info and the same type test as price; only the label text
     * differs between the two branches.
     */
    public String priceMsg() {
        int picSize = pictures.size();
        String priceMsg = TextUtils.equals(type, "1") ? String.format("硬壳精装 %sP 八寸方款 %s元",
                picSize + 2, price()) : String.format("布裱精装 %sP 八寸方款 %s元", picSize + 2, price());
        return priceMsg;
    }

    /**
     * Strips the file name back to its id, so "c_id_3.csv" looks up cover "3".
     */
    public Cover currentCover() {
        return daoImpl.getCover(coverCsvNames.get(instance.coverIndex).replace("c_id_", "").replace(".csv", ""));
    }

    public static String getCoverCsvName() {
        return coverCsvNames.get(instance.coverIndex);
    }

    /**
     * Cycles to the next cover and wraps to 0 after the last one. Type "1" skips index 2 and type
     * "2" skips index 1.
     */
    public void nextCover(Context context) {
        coverIndex++;
        // 硬壳类型跳过下标为2的封皮
        if (TextUtils.equals(getType(), "1") && coverIndex == 2) {
            coverIndex++;
        }
        // 其他类型跳过下标为1的封皮
        if (TextUtils.equals(getType(), "2") && coverIndex == 1) {

            coverIndex++;

        }
        // The wrap check comes after the skips. With type "1", three covers and index 1, the index
        // goes to 2, is skipped to 3, then wraps to 0.
        if (coverIndex > coverCsvNames.size() - 1) {
            coverIndex = 0;
        }
        Logger.d("-当前版式索引->" + coverIndex);
        // The cover background list depends on the cover file, so it is reloaded on every change.
        resetCoverBgList(context);
    }

    public Picture coverPicture() {
        return coverPicture;
    }

    public static Picture getCoverPicture() {
        return instance.coverPicture;
    }

    /**
     * With prefix "" and name "cover", the result is "album/templates/<style url>/cover".
     */
    public String findRes(String name, String prefix) {
        String imgpath = (prefix + "album/templates/" + styles[styleIndex].getUrl() + "/" + name);
        return imgpath;
    }

    /**
     * Creates the parent directory when it is missing, then returns the absolute path of the file.
     */
    public static String storagePath(String fileName) {
        File file = new File(String.format("/data/data/com.yibenshiguang.app/%s", fileName));
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return file.getAbsolutePath();
    }

    /**
     * The parameter shadows the static daoImpl. Ids are parsed from the template's m_id JSON
     * array, and each id is looked up in order.
     */
    private static void setModles(DBDaoImpl daoImpl) {
        Template template = templates.get(instance.templateIndex);
        String[] mid = GsonUtils.getInstance().fromJson(template.getM_id(), new TypeToken<String[]>() {
        }.getType());
        Log.d("zjjAlbum_style", "应用版式(m_id): " + mid.length + " - " + template.getM_id());

        modles = new LinkedList<>();
        for (String id : mid) {
            modles.add(daoImpl.getModle(id));
        }
    }

    /**
     * Wraps to 0 after the last template. modle is set to the first modle of the new template, and
     * the full modle list is reloaded to match.
     */
    public void nextTemplate() {
        templateIndex++;
        if (templateIndex > templates.size() - 1) {
            templateIndex = 0;
        }
        t_id = templateId();
        modle = getNewModle2Style(t_id);
        setModles(daoImpl);

    }

    public void nextStyle(Context context) {
        styleIndex++;
        if (styleIndex > styles.length - 1) {
            styleIndex = 0;
        }
        // Resources load first because their asset paths depend on the new style.
        loadResources(context);
        // Maps the old template id to its counterpart under the new style before templates is
        // reloaded.
        t_id = getNewTid2Style();
        modle = getNewModle2Style(t_id);
        templates = daoImpl.templateList(getStyleId(), type, pictures.size());
        templateIndex = 0;
        // If t_id matches several templates, the last match wins. If none match, templateIndex
        // stays 0 while t_id keeps the mapped value.
        for (int i = 0; i < templates.size(); i++) {
            if (templates.get(i).getT_id().equals(t_id)) {
                templateIndex = i;
            }
        }
        setModles(daoImpl);
    }

    public static LinkedList<String> getInnerBgList() {
        return innerBgList;
    }


    /**
     * Each modle holds two pages, so index 5 reads modles[2] and returns its coordinate entry 1.
     */
    public Data getData(int index) {
        Modle modle = modles.get(index / 2);
        Data[] datas = GsonUtils.getInstance().fromJson(modle.getCoordinate_app(), new TypeToken<Data[]>() {
        }.getType());
        return datas[index % 2];
    }

    /**
     * Fills modle from t_id when it is missing, then returns the first coordinate entry of its
     * layout.
     */
    public Data flyLeafData() {
        if (modle == null) {
            modle = getNewModle2Style(t_id);
        }
        return ((Data[]) GsonUtils.getInstance().fromJson(modle.getCoordinate_app(), new TypeToken<Data[]>() {
        }.getType()))[0];
    }

    /**
     * Returns only the first modle listed in the template's m_id array.
     */
    private Modle getNewModle2Style(String tid) {
        Logger.d("新的tid->" + tid);
        Template template = daoImpl.getTemplate(tid);
        String[] mid = GsonUtils.getInstance().fromJson(template.getM_id(), new TypeToken<String[]>() {
        }.getType());
        Logger.d("新的mid->" + mid[0]);
        return daoImpl.getModle(mid[0]);

    }


    /**
     * An id whose value mod 4 is 1 or 2 gains 2, so 5 becomes 7 and 6 becomes 8. Other ids lose 2
     * only when the new style id is "1", so 7 becomes 5. In every remaining case, including an
     * empty t_id, the value is returned unchanged.
     */
    private String getNewTid2Style() {
        String old_tid = t_id;
        Logger.d("旧的tid-》" + old_tid);
        String newstyleid = Datastore.getStyleId();
        int _oldtid;
        Logger.d("新的风格id->" + newstyleid);
        if (TextUtils.isEmpty(old_tid)) {
            old_tid = t_id;
        } else {
            try {
                _oldtid = Integer.parseInt(old_tid);
                if (_oldtid % 4 == 1 || _oldtid % 4 == 2) {
                    old_tid = String.valueOf(_oldtid + 2);
                } else {
                    if (TextUtils.equals(newstyleid, "1")) {
                        old_tid = String.valueOf(_oldtid - 2);
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        return old_tid;
    }


    /**
     * This and the following cover getters each resolve currentCover() through the database again
     * and parse one JSON field into a fresh Data.
     */
    public Data titleData() {
        return GsonUtils.getInstance().fromJson(currentCover().getTitle_coordinate1(), Data.class);
    }

    public Data timeData() {
        return GsonUtils.getInstance().fromJson(currentCover().getVice_title_coordinate1(), Data.class);
    }

    public Data rectData() {
        return GsonUtils.getInstance().fromJson(currentCover().getC_coordinate1(), Data.class);
    }

    /**
     * Static form of rectData, reading from instance.
     */
    public static Data getRectData() {
        return GsonUtils.getInstance().fromJson(instance.currentCover().getC_coordinate1(), Data.class);
    }

    public static Data getRectBackData() {
        return GsonUtils.getInstance().fromJson(instance.currentCover().getB_coordinate1(), Data.class);
    }

    public Data rectExpandData() {
        return GsonUtils.getInstance().fromJson(currentCover().getC_coordinate2(), Data.class);
    }

    public Data expandTitleData() {
        return GsonUtils.getInstance().fromJson(currentCover().getTitle_coordinate2(), Data.class);
    }

    public Data titleAreaData() {
        return GsonUtils.getInstance().fromJson(currentCover().getTitle_area1(), Data.class);
    }

    public Data expandTitleAreaData() {
        return GsonUtils.getInstance().fromJson(currentCover().getTitle_area2(), Data.class);
    }

    public Data expandTitleAreaData2() {
        return GsonUtils.getInstance().fromJson(currentCover().getShuji_area2(), Data.class);
    }

    public Data timeExpandData() {
        return GsonUtils.getInstance().fromJson(currentCover().getVice_title_coordinate2(), Data.class);
    }

    public Data titleUpData() {
        return GsonUtils.getInstance().fromJson(currentCover().getUp_coordinate(), Data.class);
    }

    public Data timeDownData() {
        return GsonUtils.getInstance().fromJson(currentCover().getDown_coordinate(), Data.class);
    }

    /**
     * goods and the current cover must be available; the thumbnail URL is always sent as an empty
     * string.
     */
    public static PostAlbumRequest.AlbumBody makeAlbumBody(Context context) {
        PostAlbumRequest.AlbumBody albumBody = new PostAlbumRequest.AlbumBody();
        albumBody.setAb_name(instance.album_name);
        albumBody.setC_id(instance.currentCover().getC_id());
        albumBody.setCover_photo_slt_url("");
        // An empty regex matches at every position, so "ab" becomes "/a/b/". A null or empty title
        // is passed through unchanged.
        String titleString = !TextUtils.isEmpty(instance.title) ? instance.title.replaceAll("", "/") : instance.title;
        albumBody.setCover_title(titleString);
        albumBody.setCover_photo_url(Datastore.coverPicturesJson());
        Logger.d("上传的封皮数据-》" + Datastore.coverPicturesJson());

        albumBody.setCover_vice_title(instance.time);
        albumBody.setFlyleaf_title(instance.flyLeaf);
        albumBody.setGoods_id(instance.goods.id);

        albumBody.setStyle_id(instance.style().getStyle_id());
        // The template sent comes from templateIndex, not from the t_id field.
        albumBody.setT_id(instance.templateId());
        albumBody.setToken(UserInfo.getInstance().getToken(context));
        albumBody.setUser_id(UserInfo.getInstance().getUserId(context));
        return albumBody;
    }

    public static String getType() {
        // Falls back to "1" when no instance exists, so the scale methods still work before init.
        return instance == null?"1":instance.type;
    }


    /**
     * An expanded cover rectangle whose x is below 542 means ACROSS. Otherwise a plain rectangle
     * with x above 0 means SMALL, and anything else means HALF. For example, expanded x 600 with
     * rect x 0 gives HALF.
     */
    public static CoverType getCoverType() {
        CoverType coverType;
        if (instance.rectExpandData().x < 542f) {
            coverType = CoverType.ACROSS;
        } else if (instance.rectData().x > 0) {
            coverType = CoverType.SMALL;
        } else {
            coverType = CoverType.HALF;
        }

        return coverType;
    }

    public static Cover getCover() {
        return instance.currentCover();
    }

    /**
     * This letter is the prefix of the inner background CSV file name.
     */
    public static String getTypeName() {
        String typeName;
        if ("1".equals(instance.type)) {
            typeName = "z";
        } else {
            typeName = "b";
        }
        return typeName;

    }

    public static String getStyleName() {
        return instance.style().getName();
    }

    public static String getStyleUrl() {
        return instance.style().getUrl();
    }

    public static int getPictureSize() {
        return instance.pictures.size();
    }

    /**
     * The file is album/templates/<style url>/inner/<z|b>_<pictures+2>p.csv, so type "1" with 20
     * pictures reads "z_22p.csv". Any failure is caught and leaves the list empty or partly
     * filled.
     */
    public static LinkedList<String> resetInnerBgList(Context context) {
        innerBgList = new LinkedList<>();
        try {
            try (CSVReader reader = new CSVReader(new BufferedReader(new InputStreamReader
                    (context.getAssets().open(String.format("album/templates/%s/inner/%s_%sp.csv",
                            getStyleUrl(), getTypeName(), getPictureSize() + 2))), ','))) {
                List<String[]> rows = reader.readAll();
                for (String[] columns : rows) {
                    innerBgList.add(columns[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return innerBgList;
    }

    /**
     * If coverCsvNames is empty or the file is missing, the exception is caught and the list stays
     * empty.
     */
    public static LinkedList<String> resetCoverBgList(Context context) {
        coverBgList = new LinkedList<>();

        try {
            try (CSVReader reader = new CSVReader(new BufferedReader(new InputStreamReader
                    (context.getAssets().open(String.format("album/templates/%s/cover/%s",
                            getStyleUrl(), getCoverCsvName()))), ','))) {
                List<String[]> rows = reader.readAll();
                for (String[] columns : rows) {
                    coverBgList.add(columns[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("zjjNew", Arrays.toString(coverBgList.toArray(new String[0])));
        return coverBgList;
    }

    public static LinkedList<String> getCoverBgList() {
        return coverBgList;
    }

    /**
     * When the index is out of range or the list is null, the exception is logged and its message
     * is returned in place of an entry.
     */
    public static String getCoverBg(int lineIndex) {
        try {
            return getCoverBgList().get(lineIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    public static float getTypeScale() {
        // Type "1" gets 4.7444; any other type gets 5.0655.
        float typeScale = "1".equals(getType()) ? 4.7444f : 5.0655f;
        return typeScale;
    }

    /**
     * Width scale per cover id, with ids paired on one value; "9", for example, gives 4.8296. Ids
     * not listed fall back to the getTypeScale value for the type.
     */
    public static float getTypeScaleCoverw(String cid) {
        float typeScale;
        switch (cid) {
            case "1":
            case "4":
                typeScale = 4.5197f;
                break;
            case "2":
            case "5":
                typeScale = 4.6591f;
                break;
            case "3":
            case "6":
                typeScale = 4.6292f;
                break;
            case "7":
            case "9":
                typeScale = 4.8296f;
                break;
            case "8":
            case "10":
                typeScale = 4.8526f;
                break;
            case "11":
            case "13":
                typeScale = 4.6591f;
                break;
            case "12":
            case "14":
                typeScale = 4.8914f;
                break;
            case "15":
            case "18":
                typeScale = 4.8853f;
                break;
            case "16":
            case "19":
                typeScale = 4.9063f;
                break;
            case "17":
            case "20":
                typeScale = 4.9740f;
                break;
            default:
                typeScale = "1".equals(getType()) ? 4.7444f : 5.0655f;
                break;


        }

        return typeScale;
    }

    /**
     * Height scale per cover id, using the same pairs and fallback as the width method. Ids "7",
     * "8", "9", "10", "16" and "19" all give 5.0141.
     */
    public static float getTypeScaleCoverh(String cid) {
        float typeScale;
        switch (cid) {
            case "1":
            case "4":
                typeScale = 4.5183f;
                break;
            case "2":
            case "5":
                typeScale = 4.8065f;
                break;
            case "3":
            case "6":
                typeScale = 4.7677f;
                break;
            case "7":
            case "9":
                typeScale = 5.0141f;
                break;
            case "8":
            case "10":
                typeScale = 5.0141f;
                break;
            case "11":
            case "13":
                typeScale = 4.6496f;
                break;
            case "12":
            case "14":
                typeScale = 4.9107f;
                break;
            case "15":
            case "18":
                typeScale = 4.8955f;
                break;
            case "16":
            case "19":
                typeScale = 5.0141f;
                break;
            case "17":
            case "20":
                typeScale = 4.9746f;
                break;
            default:
                typeScale = "1".equals(getType()) ? 4.7444f : 5.0655f;
                break;


        }

        return typeScale;
    }

    /**
     * Resets only the indexes and the texts. Pictures, type, album_id, isNew and the static tables
     * are left as they were, and instance must not be null.
     */
    public static void clear() {
        instance.coverIndex = 0;
        instance.templateIndex = 0;
        instance.flyLeaf = null;
        instance.title = null;
        instance.time = null;
        instance.styleIndex = 0;
    }
}

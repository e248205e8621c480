/*
 * Carries one album record as a plain bean that Android can pass between components as a
 * Parcelable. Constructors and setters fill the fields. writeToParcel flattens them in one fixed
 * order, and the protected Parcel constructor reads them back in that same order; Android reaches
 * that constructor through CREATOR when it rebuilds the object. The DaoSession in this package
 * registers Album2 with Album2Dao, so the same class also serves as a database row. Nullable
 * wrapper types are written with writeValue, so a null id, flag or count survives the round trip.
 */
package com.lanrerio.data.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *相册bean类
 */
public class Album2 implements Parcelable {
    /**
     * Boxed Long rather than long so it can be null, as the no-argument constructor leaves it;
     * writeToParcel and the Parcel constructor pass it through writeValue and readValue for that
     * reason.
     */
    private Long id;
    /**
     *用户id
     */
    private String user_id;
    /**
     *相册id
     */
    private String album_id;
    /**
     *封面图片地址
     */
    private String cover_img_url;
    /**
     *封面类id
     */
    private String c_id;
    /**
     *封面标题
     */
    private String cover_title;
    /**
     *封面照片地址
     */
    private String cover_photo_url;
    /**
     *封面副标题
     */
    private String cover_vice_title;
    /**
     *扉页标题
     */
    private String flyleaf_title;
    /**
     *商品id
     */
    private String goods_id;
    /**
     *风格id
     */
    private String style_id;
    /**
     *模板id
     */
    private String t_id;
    /**
     *相册名
     */
    private String album_name;
    /**
     *相册简介内容
     */
    private String album_info;
    /**
     * 相册价格
     */
    private String album_price;
    /**
     * 大图数据
     */
    private String big_img_data;
    /**
     * 小图拼接的地址
     */
    private String small_img_urls;
    /**
     *时间
     */
    private String time;
    /**
     * 是否选中
     */
    private Boolean is_choose;
    /**
     * 数量
     */
    private Integer num;
    /**
     * 是否分享
     */
    private Boolean is_share;
    /**
     * 相册文件路径
     */
    private String album_file_path;
    /**
     * 相册版本号
     */
    private String vison;

    /**
     * Leaves every field null; callers fill it through setters.
     */
    public Album2() {
    }

    /**
     * Sets only id, so every other field is null, including is_choose, num and is_share.
     */
    public Album2(Long id) {
        this.id = id;
    }

    /**
     * Takes arguments in field declaration order: id, then seventeen Strings from user_id to time,
     * then is_choose, num and is_share, then album_file_path and vison. Two swapped String
     * arguments still compile, so check the order against the field list when editing a call.
     */
    public Album2(Long id, String user_id, String album_id, String cover_img_url, String c_id, String cover_title, String cover_photo_url, String cover_vice_title, String flyleaf_title, String goods_id, String style_id, String t_id, String album_name, String album_info, String album_price, String big_img_data, String small_img_urls, String time, Boolean is_choose, Integer num, Boolean is_share, String album_file_path, String vison) {
        this.id = id;
        this.user_id = user_id;
        this.album_id = album_id;
        this.cover_img_url = cover_img_url;
        this.c_id = c_id;
        this.cover_title = cover_title;
        this.cover_photo_url = cover_photo_url;
        this.cover_vice_title = cover_vice_title;
        this.flyleaf_title = flyleaf_title;
        this.goods_id = goods_id;
        this.style_id = style_id;
        this.t_id = t_id;
        this.album_name = album_name;
        this.album_info = album_info;
        this.album_price = album_price;
        this.big_img_data = big_img_data;
        this.small_img_urls = small_img_urls;
        this.time = time;
        this.is_choose = is_choose;
        this.num = num;
        this.is_share = is_share;
        this.album_file_path = album_file_path;
        this.vison = vison;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getCover_title() {
        return cover_title;
    }

    public void setCover_title(String cover_title) {
        this.cover_title = cover_title;
    }

    public String getCover_photo_url() {
        return cover_photo_url;
    }

    public void setCover_photo_url(String cover_photo_url) {
        this.cover_photo_url = cover_photo_url;
    }

    public String getCover_vice_title() {
        return cover_vice_title;
    }

    public void setCover_vice_title(String cover_vice_title) {
        this.cover_vice_title = cover_vice_title;
    }

    public String getFlyleaf_title() {
        return flyleaf_title;
    }

    public void setFlyleaf_title(String flyleaf_title) {
        this.flyleaf_title = flyleaf_title;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getAlbum_info() {
        return album_info;
    }

    public void setAlbum_info(String album_info) {
        this.album_info = album_info;
    }

    /**
     * Price is kept as text, so any arithmetic needs parsing by the caller, and a null or
     * non-numeric value fails there rather than here.
     */
    public String getAlbum_price() {
        return album_price;
    }

    public void setAlbum_price(String album_price) {
        this.album_price = album_price;
    }

    public String getBig_img_data() {
        return big_img_data;
    }

    public void setBig_img_data(String big_img_data) {
        this.big_img_data = big_img_data;
    }

    public String getSmall_img_urls() {
        return small_img_urls;
    }

    public void setSmall_img_urls(String small_img_urls) {
        this.small_img_urls = small_img_urls;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the boxed flag, which is null unless set; assigning it to a primitive boolean throws
     * NullPointerException in that case.
     */
    public Boolean getIs_choose() {
        return is_choose;
    }

    public void setIs_choose(Boolean is_choose) {
        this.is_choose = is_choose;
    }

    /**
     * Same null case as is_choose: unboxing a null num to int throws NullPointerException.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Boolean getIs_share() {
        return is_share;
    }

    public void setIs_share(Boolean is_share) {
        this.is_share = is_share;
    }

    public String getAlbum_file_path() {
        return album_file_path;
    }

    public void setAlbum_file_path(String album_file_path) {
        this.album_file_path = album_file_path;
    }

    public String getVison() {
        return vison;
    }

    public void setVison(String vison) {
        this.vison = vison;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null Long is written and read back as
        // null; writeString also accepts null Strings.
        dest.writeValue(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.album_id);
        dest.writeString(this.cover_img_url);
        dest.writeString(this.c_id);
        dest.writeString(this.cover_title);
        dest.writeString(this.cover_photo_url);
        dest.writeString(this.cover_vice_title);
        dest.writeString(this.flyleaf_title);
        dest.writeString(this.goods_id);
        dest.writeString(this.style_id);
        dest.writeString(this.t_id);
        dest.writeString(this.album_name);
        dest.writeString(this.album_info);
        dest.writeString(this.album_price);
        // big_img_data is copied whole into the parcel, so a long value counts against the binder
        // transaction size limit when the object travels in an Intent or Bundle.
        dest.writeString(this.big_img_data);
        dest.writeString(this.small_img_urls);
        dest.writeString(this.time);
        dest.writeValue(this.is_choose);
        dest.writeValue(this.num);
        dest.writeValue(this.is_share);
        dest.writeString(this.album_file_path);
        dest.writeString(this.vison);
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, seventeen Strings, the two flags
     * around num, then the last two Strings. Adding a field in one method but not the other, or at
     * a different position, shifts every later value into the wrong field.
     */
    protected Album2(Parcel in) {
        // readValue returns Object, so the cast restores the type; the class loader argument lets
        // Parcel resolve the value's class.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.user_id = in.readString();
        this.album_id = in.readString();
        this.cover_img_url = in.readString();
        this.c_id = in.readString();
        this.cover_title = in.readString();
        this.cover_photo_url = in.readString();
        this.cover_vice_title = in.readString();
        this.flyleaf_title = in.readString();
        this.goods_id = in.readString();
        this.style_id = in.readString();
        this.t_id = in.readString();
        this.album_name = in.readString();
        this.album_info = in.readString();
        this.album_price = in.readString();
        this.big_img_data = in.readString();
        this.small_img_urls = in.readString();
        this.time = in.readString();
        // The three wrapper fields sit between time and album_file_path here exactly as in
        // writeToParcel, and use readValue to pair with the writeValue calls there.
        this.is_choose = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_share = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.album_file_path = in.readString();
        this.vison = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects;
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns a
     * null-filled array of the requested size for typed array reads.
     */
    public static final Creator<Album2> CREATOR = new Creator<Album2>() {
        @Override
        public Album2 createFromParcel(Parcel source) {
            return new Album2(source);
        }

        @Override
        public Album2[] newArray(int size) {
            return new Album2[size];
        }
    };
}

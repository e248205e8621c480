/*
 * Holds one model record as a plain bean: AlbumDaoInterface.getModle returns it singly or as a
 * list, and DaoSession registers it with ModleDao. All fields except id are Strings, including the
 * coordinate data and the photo count.
 */
package com.lanrerio.data.dao;

/**
 * 数据模板Bean
 */
public class Modle {
    /**
     * Boxed Long, so it can be null, as the no-argument constructor leaves it.
     */
    private Long id;
    /**
     * 数据模型ID
     */
    private String m_id;
    /**
     * 数据模型描述
     */
    private String info;
    /**
     * 数据模型cover效果图地址
     */
    private String c_cover;
    /**
     * APP坐标数据
     */
    private String coordinate_app;
    /**
     *打印坐标数据
     */
    private String coordinate_print;
    /**
     * 照片框个数
     */
    private String photo_num;
    /**
     * 数据模型版本号
     */
    private String vison;

    public Modle() {
    }

    public Modle(Long id) {
        this.id = id;
    }

    /**
     * Takes id and then seven Strings in field order, m_id through vison; same-typed arguments can
     * be swapped without a compile error.
     */
    public Modle(Long id, String m_id, String info, String c_cover, String coordinate_app, String coordinate_print, String photo_num, String vison) {
        this.id = id;
        this.m_id = m_id;
        this.info = info;
        this.c_cover = c_cover;
        this.coordinate_app = coordinate_app;
        this.coordinate_print = coordinate_print;
        this.photo_num = photo_num;
        this.vison = vison;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getC_cover() {
        return c_cover;
    }

    public void setC_cover(String c_cover) {
        this.c_cover = c_cover;
    }

    public String getCoordinate_app() {
        return coordinate_app;
    }

    public void setCoordinate_app(String coordinate_app) {
        this.coordinate_app = coordinate_app;
    }

    public String getCoordinate_print() {
        return coordinate_print;
    }

    public void setCoordinate_print(String coordinate_print) {
        this.coordinate_print = coordinate_print;
    }

    /**
     * photo_num is text, so Integer.parseInt on it throws NumberFormatException when it is null or
     * not a number.
     */
    public String getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(String photo_num) {
        this.photo_num = photo_num;
    }

    public String getVison() {
        return vison;
    }

    public void setVison(String vison) {
        this.vison = vison;
    }
}

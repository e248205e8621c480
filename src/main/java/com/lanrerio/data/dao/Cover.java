/*
 * Holds one cover layout record as a plain bean with no logic beyond getters and setters.
 * DaoSession registers Cover with CoverDao, and AlbumDaoInterface.getCover returns one for a style
 * id and template id pair. Every field but id is a String, including the area and coordinate
 * fields, so any parsing of their contents happens in callers.
 */
package com.lanrerio.data.dao;

/**
 * 封面数据bean
 */
public class Cover {
    /**
     * Boxed Long, so it can be null, as the no-argument constructor leaves it.
     */
    private Long id;
    /**
     * Shares its name with Album2.c_id, whose comment calls it the cover class id.
     */
    private String c_id;
    private String c_name;
    private String info;
    private String c_cover;
    private String format;
    /**
     * Stored as a String here although AlbumDaoInterface.templateList takes style_id as an int, so
     * values passing between the two need conversion.
     */
    private String style_id;
    /**
     * The fields from here to down_coordinate fall into three sets. Those suffixed 1 are title
     * area, title, vice title, c and b coordinates. Those suffixed 2 are shuji and title areas,
     * title, vice title and c coordinates. The up and down coordinates carry no suffix. All are
     * raw text, and a null or empty value reaches callers unchanged.
     */
    private String title_area1;
    private String title_coordinate1;
    private String vice_title_coordinate1;
    private String c_coordinate1;
    private String b_coordinate1;
    private String shuji_area2;
    private String title_area2;
    private String title_coordinate2;
    private String vice_title_coordinate2;
    private String c_coordinate2;
    private String up_coordinate;
    private String down_coordinate;
    /**
     * Kept as text; nothing in this class compares or parses it.
     */
    private String vison;

    /**
     * Leaves every field null for filling through setters.
     */
    public Cover() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public Cover(Long id) {
        this.id = id;
    }

    /**
     * Takes id and then nineteen Strings in field declaration order, ending with vison. Since all
     * nineteen share one type, swapped arguments compile silently, so match the order to the field
     * list when calling it.
     */
    public Cover(Long id, String c_id, String c_name, String info, String c_cover, String format, String style_id, String title_area1, String title_coordinate1, String vice_title_coordinate1, String c_coordinate1, String b_coordinate1, String shuji_area2, String title_area2, String title_coordinate2, String vice_title_coordinate2, String c_coordinate2, String up_coordinate, String down_coordinate, String vison) {
        this.id = id;
        this.c_id = c_id;
        this.c_name = c_name;
        this.info = info;
        this.c_cover = c_cover;
        this.format = format;
        this.style_id = style_id;
        this.title_area1 = title_area1;
        this.title_coordinate1 = title_coordinate1;
        this.vice_title_coordinate1 = vice_title_coordinate1;
        this.c_coordinate1 = c_coordinate1;
        this.b_coordinate1 = b_coordinate1;
        this.shuji_area2 = shuji_area2;
        this.title_area2 = title_area2;
        this.title_coordinate2 = title_coordinate2;
        this.vice_title_coordinate2 = vice_title_coordinate2;
        this.c_coordinate2 = c_coordinate2;
        this.up_coordinate = up_coordinate;
        this.down_coordinate = down_coordinate;
        this.vison = vison;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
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

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getTitle_area1() {
        return title_area1;
    }

    public void setTitle_area1(String title_area1) {
        this.title_area1 = title_area1;
    }

    public String getTitle_coordinate1() {
        return title_coordinate1;
    }

    public void setTitle_coordinate1(String title_coordinate1) {
        this.title_coordinate1 = title_coordinate1;
    }

    public String getVice_title_coordinate1() {
        return vice_title_coordinate1;
    }

    public void setVice_title_coordinate1(String vice_title_coordinate1) {
        this.vice_title_coordinate1 = vice_title_coordinate1;
    }

    public String getC_coordinate1() {
        return c_coordinate1;
    }

    public void setC_coordinate1(String c_coordinate1) {
        this.c_coordinate1 = c_coordinate1;
    }

    public String getB_coordinate1() {
        return b_coordinate1;
    }

    public void setB_coordinate1(String b_coordinate1) {
        this.b_coordinate1 = b_coordinate1;
    }

    /**
     * Group 2 has a shuji area with no counterpart in group 1; there is no shuji_area1 field.
     */
    public String getShuji_area2() {
        return shuji_area2;
    }

    public void setShuji_area2(String shuji_area2) {
        this.shuji_area2 = shuji_area2;
    }

    public String getTitle_area2() {
        return title_area2;
    }

    public void setTitle_area2(String title_area2) {
        this.title_area2 = title_area2;
    }

    public String getTitle_coordinate2() {
        return title_coordinate2;
    }

    public void setTitle_coordinate2(String title_coordinate2) {
        this.title_coordinate2 = title_coordinate2;
    }

    public String getVice_title_coordinate2() {
        return vice_title_coordinate2;
    }

    public void setVice_title_coordinate2(String vice_title_coordinate2) {
        this.vice_title_coordinate2 = vice_title_coordinate2;
    }

    public String getC_coordinate2() {
        return c_coordinate2;
    }

    public void setC_coordinate2(String c_coordinate2) {
        this.c_coordinate2 = c_coordinate2;
    }

    public String getUp_coordinate() {
        return up_coordinate;
    }

    public void setUp_coordinate(String up_coordinate) {
        this.up_coordinate = up_coordinate;
    }

    public String getDown_coordinate() {
        return down_coordinate;
    }

    public void setDown_coordinate(String down_coordinate) {
        this.down_coordinate = down_coordinate;
    }

    public String getVison() {
        return vison;
    }

    public void setVison(String vison) {
        this.vison = vison;
    }
}

/*
 * Plain holder for one row of the STYLE table: StyleDao builds it from a cursor with the
 * six-argument constructor and reads its getters when binding insert or update statements. A null
 * id marks an object that has not been inserted yet.
 */
package com.lanrerio.data.dao;

/**
 * 风格数据bean
 */
public class Style {
    /**
     * Key of the _id column; StyleDao.updateKeyAfterInsert fills it in after an insert.
     */
    private Long id;
    private String style_id;
    private String name;
    private String url;
    private String info;
    private String vison;

    public Style() {
    }

    public Style(Long id) {
        this.id = id;
    }

    /**
     * Arguments come in the same order as the column ordinals 0 to 5 that StyleDao reads.
     */
    public Style(Long id, String style_id, String name, String url, String info, String vison) {
        this.id = id;
        this.style_id = style_id;
        this.name = name;
        this.url = url;
        this.info = info;
        this.vison = vison;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getVison() {
        return vison;
    }

    public void setVison(String vison) {
        this.vison = vison;
    }
}

/*
 * Holds four fields, each with a getter and setter; id is a boxed Long and may be null.
 */
package com.lanrerio.data.dao;

/**
 * 未完成相册(草稿)bean
 */
public class Album {
    private Long id;
    private String album_id;
    private String vison;
    private String content;

    public Album() {
    }

    /**
     * Sets only the id; the three strings stay null.
     */
    public Album(Long id) {
        this.id = id;
    }

    /**
     * Fills every field in one call, in the order id, album_id, vison, content.
     */
    public Album(Long id, String album_id, String vison, String content) {
        this.id = id;
        this.album_id = album_id;
        this.vison = vison;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getVison() {
        return vison;
    }

    public void setVison(String vison) {
        this.vison = vison;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

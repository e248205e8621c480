/*
 * Holds one ORDER_ALBUM row for OrderAlbumDao, which reads rows into it through the three-argument
 * constructor and the setters and writes rows from it through the getters.
 */
package com.lanrerio.data.dao;

/**
 * 订单相册bean
 */
public class OrderAlbum {
    /**
     * When this is null at insert, SQLite assigns the key, and OrderAlbumDao writes it back here.
     */
    private Long id;
    private String album_id;
    private String album_img_path;

    public OrderAlbum() {
    }

    public OrderAlbum(Long id) {
        this.id = id;
    }

    public OrderAlbum(Long id, String album_id, String album_img_path) {
        this.id = id;
        this.album_id = album_id;
        this.album_img_path = album_img_path;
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

    public String getAlbum_img_path() {
        return album_img_path;
    }

    public void setAlbum_img_path(String album_img_path) {
        this.album_img_path = album_img_path;
    }
}

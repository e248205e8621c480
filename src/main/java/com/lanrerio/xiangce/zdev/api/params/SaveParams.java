/*
 * Plain holder of string fields that name a template, an album, a cover photo, goods and a style,
 * plus the cover, flyleaf and album titles.
 */
package com.lanrerio.xiangce.zdev.api.params;

public class SaveParams {
    public String token;
    public String user_id;
    public String t_id;
    public String c_id;
    public String album_id;
    public String cover_photo_url;
    public String goods_id;
    public String style_id;
    public String cover_title;
    public String cover_vice_title;
    public String flyleaf_title;
    public String ab_name;
}

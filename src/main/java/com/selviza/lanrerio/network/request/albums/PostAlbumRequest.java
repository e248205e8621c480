/*
 * Saves an album's settings through the album service. The caller builds an AlbumBody with its
 * setters and passes it in; loadDataFromNetwork converts it with the inherited getForm and posts
 * it via postAlbum, returning a plain BaseResponse.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostAlbumRequest extends BaseRequest<BaseResponse, AlbumInterface> {
    /**
     * Kept by reference; getForm runs only inside loadDataFromNetwork, so the body's state at that
     * moment is what gets sent.
     */
    private AlbumBody albumBody;

    public PostAlbumRequest(AlbumBody albumBody) {
        super(BaseResponse.class, AlbumInterface.class);
        this.albumBody = albumBody;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postAlbum(albumBody.getForm());
    }

    /**
     * Has only the implicit no-argument constructor, so every field starts null and stays null
     * unless its setter is called; no getters are declared.
     */
    public static class AlbumBody extends BaseBody{
        private String user_id;
        private String token;
        private String album_id;
        private String ab_name;//相册名称
        private String goods_id;//商品ID
        private String style_id;//风格ID
        private String c_id; //封面ID
        private String t_id;//模板ID
        private String cover_photo_url; //封面URL
        /**
         * Paired with cover_photo_url and filled through its own setter, setCover_photo_slt_url.
         */
        private String cover_photo_slt_url;
        private String cover_title;//封面主标题
        private String cover_vice_title;//封面副标题
        private String flyleaf_font; //扉页

        /**
         * The setters only assign; none trims, validates or rejects null.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public void setAb_name(String ab_name) {
            this.ab_name = ab_name;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public void setCover_title(String cover_title) {
            this.cover_title = cover_title;
        }

        public void setCover_vice_title(String cover_vice_title) {
            this.cover_vice_title = cover_vice_title;
        }

        public void setCover_photo_url(String cover_photo_url) {
            this.cover_photo_url = cover_photo_url;
        }

        /**
         * The value is stored in flyleaf_font, so the setter name and field name differ.
         */
        public void setFlyleaf_title(String flyleaf_title) {
            this.flyleaf_font = flyleaf_title;
        }

        public void setCover_photo_slt_url(String cover_photo_slt_url) {
            this.cover_photo_slt_url = cover_photo_slt_url;
        }
    }
}

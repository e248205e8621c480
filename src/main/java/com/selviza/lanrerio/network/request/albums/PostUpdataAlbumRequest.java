/*
 * Sends an album's image URL, a second photo URL and the album id to the album service's
 * postUpdataAlbum, returning a BaseResponse. Callers give either a built UpdataAlbumBody or the
 * three strings, which the second constructor wraps in that order.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostUpdataAlbumRequest extends BaseRequest<BaseResponse, AlbumInterface> {


    private UpdataAlbumBody updataAlbumBody;
    public PostUpdataAlbumRequest(UpdataAlbumBody updataAlbumBody) {
        super(BaseResponse.class, AlbumInterface.class);
        this.updataAlbumBody = updataAlbumBody;
    }

    /**
     * Arguments are positional: image_url, then phto_slt_url into the body's photo_slt_url, then
     * album_id; swapping the two URL strings would not be caught.
     */
    public PostUpdataAlbumRequest(String image_url, String phto_slt_url, String album_id) {
        super(BaseResponse.class, AlbumInterface.class);
        updataAlbumBody = new UpdataAlbumBody(image_url,phto_slt_url,album_id);
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postUpdataAlbum(updataAlbumBody.getForm());
    }

    public static class UpdataAlbumBody extends BaseBody{
        private String image_url;
        private String photo_slt_url;
        private String album_id;

        public UpdataAlbumBody(String image_url, String photo_slt_url, String album_id) {
            this.image_url = image_url;
            this.photo_slt_url = photo_slt_url;
            this.album_id = album_id;
        }
    }
}

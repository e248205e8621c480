/*
 * Posts a NewAlbumBody to postNewAlbumid2 and returns a NewAlbumResponse; unlike
 * PostNewAlbumIdRequest, callers pass nothing, because the body's album id is fixed in a field
 * initializer.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.NewAlbumResponse;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostNewAlbumIdRequest2 extends BaseRequest<NewAlbumResponse, AlbumInterface> {

    public PostNewAlbumIdRequest2() {
        super(NewAlbumResponse.class, AlbumInterface.class);
    }

    /**
     * Though written after the constructor, this initializer runs during construction right after
     * super(...) returns, so the body exists before loadDataFromNetwork can be called.
     */
    private NewAlbumBody newAlbumBody = new NewAlbumBody("1");

    @Override
    public NewAlbumResponse loadDataFromNetwork() throws Exception {
        return getService().postNewAlbumid2(newAlbumBody.getForm());
    }

    public static class NewAlbumBody extends BaseBody{
        private String album_id;

        public NewAlbumBody(String album_id) {
            this.album_id = album_id;
        }
    }
}

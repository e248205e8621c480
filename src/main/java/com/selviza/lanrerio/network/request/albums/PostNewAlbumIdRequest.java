/*
 * Posts an album id to the album service's postNewAlbumid and returns a NewAlbumResponse. The id
 * comes either inside a NewAlbumBody or as a string that the second constructor wraps;
 * loadDataFromNetwork sends that body's getForm() output.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.NewAlbumResponse;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostNewAlbumIdRequest extends BaseRequest<NewAlbumResponse, AlbumInterface> {

    private NewAlbumBody newAlbumBody;

    public PostNewAlbumIdRequest(NewAlbumBody newAlbumBody) {
        super(NewAlbumResponse.class, AlbumInterface.class);
        this.newAlbumBody = newAlbumBody;
    }

    public PostNewAlbumIdRequest(String id) {
        super(NewAlbumResponse.class, AlbumInterface.class);
        this.newAlbumBody = new NewAlbumBody(id);
    }

    @Override
    public NewAlbumResponse loadDataFromNetwork() throws Exception {
        return getService().postNewAlbumid(newAlbumBody.getForm());
    }

    /**
     * Nested here, so it is a distinct type from PostNewAlbumIdRequest2.NewAlbumBody even though
     * both hold a single album_id.
     */
    public static class NewAlbumBody extends BaseBody {
        private String album_id;

        public NewAlbumBody(String album_id) {
            this.album_id = album_id;
        }
    }
}

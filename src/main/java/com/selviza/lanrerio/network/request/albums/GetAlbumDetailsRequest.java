/*
 * Fetches one album's details from the album service. The album id arrives either wrapped in a
 * ready AlbumDetailsBody or as a bare string that the second constructor wraps itself; either way
 * loadDataFromNetwork sends the body's getForm() result to getAlbumDetails and returns an
 * AlbumDetailsResponse.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.AlbumDetailsResponse;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class GetAlbumDetailsRequest extends BaseRequest<AlbumDetailsResponse, AlbumInterface> {
    private AlbumDetailsBody albumDetailsBody;

    public GetAlbumDetailsRequest(AlbumDetailsBody albumDetailsBody) {
        super(AlbumDetailsResponse.class, AlbumInterface.class);
        this.albumDetailsBody = albumDetailsBody;
    }

    public GetAlbumDetailsRequest(String album_id) {
        super(AlbumDetailsResponse.class, AlbumInterface.class);
        // Builds the one-field body here so callers with only an id need not construct it.
        albumDetailsBody = new AlbumDetailsBody(album_id);
    }

    @Override
    public AlbumDetailsResponse loadDataFromNetwork() throws Exception {
        return getService().getAlbumDetails(albumDetailsBody.getForm());
    }

    public static class AlbumDetailsBody extends BaseBody{
        private String album_id;
        public AlbumDetailsBody(String album_id) {
            this.album_id = album_id;
        }
    }

}

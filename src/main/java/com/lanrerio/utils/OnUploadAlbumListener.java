/*
 * Reports an album upload's result, a failure message, or an expired login.
 */
package com.lanrerio.utils;

import com.lanrerio.data.dao.Album2;

public interface OnUploadAlbumListener{
    void onSuccess(Album2 album2);

    void onFailure(String msg);

    void onTokenFail(String msg);
}

/*
 * Reply carrying a new album_id directly, not wrapped in data.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

public class NewAlbumResponse extends BaseResponse {
    public String album_id;
}

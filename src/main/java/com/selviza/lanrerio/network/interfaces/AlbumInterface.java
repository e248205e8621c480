/*
 * Retrofit 1 service for goods and album calls; each method returns the parsed reply directly, so
 * it blocks the calling thread until the request finishes. GET calls put ids in the path, while
 * POST calls send form fields built from the caller's map, so the map keys must be the field names
 * the server expects.
 */
package com.selviza.lanrerio.network.interfaces;

import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.AlbumDetailsResponse;
import com.selviza.lanrerio.network.entity.GoodsListResult;
import com.selviza.lanrerio.network.entity.NewAlbumResponse;
import com.selviza.lanrerio.network.entity.ShareResponse;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AlbumInterface {
    @GET("/Index/GoodsLists")
    GoodsListResult getMainGoodsInfo();

    @GET("/Index/Share/album_id/{album_id}")
    ShareResponse getShareContent(@Path("album_id") String album_id);

    @FormUrlEncoded
    @POST("/Image/DownloadImage")
    AlbumDetailsResponse getAlbumDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Image/SaveAlbumInfo")
    BaseResponse postAlbum(@FieldMap Map<String, String> params);

    /**
     * postNewAlbumid and postNewAlbumid2 share a return type but hit different paths,
     * /Order/AddAlbum and /Image/NewAlbumId, so choose by endpoint rather than by name.
     */
    @FormUrlEncoded
    @POST("/Order/AddAlbum")
    NewAlbumResponse postNewAlbumid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Image/NewAlbumId")
    NewAlbumResponse postNewAlbumid2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Image/EditImageSort")
    BaseResponse postUpdataAlbum(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Order/OrderBeecloud")
    BaseResponse postZeroPriceOrdeing(@FieldMap Map<String, String> params);
}

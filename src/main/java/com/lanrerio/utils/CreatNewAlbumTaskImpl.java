/*
 * Uploads an album's thumbnail images to OSS and then registers the album on the server in three
 * chained requests. The constructor splits the comma-separated thumbnail URLs and builds an upload
 * task for all of them or for a fixed subset, and onStart begins the upload. When the upload
 * reports its paths through onSuccess, the chain runs getNewAlbumid, then postAlbum, then
 * postUpdataAlbum, and each step starts only from the previous step's success callback. A failure
 * at any step stops the chain and is passed to the optional OnUploadAlbumListener.
 */
package com.lanrerio.utils;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.NewAlbumResponse;
import com.selviza.lanrerio.network.request.albums.PostAlbumRequest;
import com.selviza.lanrerio.network.request.albums.PostNewAlbumIdRequest2;
import com.selviza.lanrerio.network.request.albums.PostUpdataAlbumRequest;
import com.lanrerio.aliyunoss.OssUploadListener;
import com.lanrerio.aliyunoss.OssUploadTaskImpl;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.entity.SmallImgBody;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.xiangce.zdev.modules.album.upload.aliyun.Aliyun;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;

import java.util.LinkedList;
import java.util.List;

public class CreatNewAlbumTaskImpl implements OssUploadListener {
    private Context context;
    private SpiceManager spiceManager;
    private OssUploadTaskImpl ossUploadTask;
    /**
     * Album being uploaded; its album id is overwritten with the server-issued id before the album
     * metadata is posted.
     */
    private Album2 album2;
    /**
     * Uploaded thumbnail URLs, added only in onSuccess in the order the upload task reports them;
     * the list is empty until then.
     */
    private LinkedList<SmallImgBody> smallImgBodies;
    private OnUploadAlbumListener onUploadAlbumListener;
    /**
     * Stays false with the three-argument constructor, and then only eight selected thumbnails are
     * uploaded instead of all of them.
     */
    private boolean isAll;
    /**
     * Number of thumbnail URLs in the album, not the number uploaded; getSmallImgs uses it to
     * rebuild a list of full length.
     */
    private int size;

    public CreatNewAlbumTaskImpl(Context context, SpiceManager spiceManager, Album2 album2) {
        this.context = context;
        this.spiceManager = spiceManager;
        this.album2 = album2;
        init();
    }

    public CreatNewAlbumTaskImpl(Context context, SpiceManager spiceManager, Album2 album2, boolean isAll) {
        this.context = context;
        this.spiceManager = spiceManager;
        this.album2 = album2;
        this.isAll = isAll;
        init();
    }

    public void setOnUploadAlbumListener(OnUploadAlbumListener onUploadAlbumListener) {
        this.onUploadAlbumListener = onUploadAlbumListener;
    }

    private void init() {
        Aliyun.init(context);
        LinkedList<String> imgpaths;
        smallImgBodies = new LinkedList<>();
        List<String> results = StringUtils.getString2List(album2.getSmall_img_urls());
        size = results.size();
        if (isAll) {
            imgpaths = new LinkedList<>(results);
        } else {
            // Subset mode needs at least seven URLs or subList throws. For ten URLs it uploads
            // indices 0, 1, 3, 4, 5, 6, 8 and 9, skipping indices 2 and 7.
            imgpaths = new LinkedList<>();
            imgpaths.add(results.get(0));
            imgpaths.add(results.get(1));
            List<String> _results = results.subList(results.size() - 7, results.size() - 3);
            imgpaths.addAll(_results);
            List<String> _results2 = results.subList(results.size() - 2, results.size());
            imgpaths.addAll(_results2);
        }
        ossUploadTask = new OssUploadTaskImpl(context, imgpaths);
        // Registering this object as the listener lets the upload result continue the chain in
        // onSuccess or end it in onFailure.
        ossUploadTask.setOssUploadListener(this);
    }

    public void onStart() {
        ossUploadTask.onStart();
    }

    /**
     * Asks the server for a fresh album id, stores it on album2 and passes it on to postAlbum.
     */
    private void getNewAlbumid(final String album_id) {
        PostNewAlbumIdRequest2 request = new PostNewAlbumIdRequest2();
        spiceManager.execute(request, new BaseRequestListener<NewAlbumResponse>(context) {
            @Override
            public void onSuccess(NewAlbumResponse baseResponse) {
                album2.setAlbum_id(baseResponse.album_id);
                postAlbum(baseResponse.album_id);
            }

            @Override
            public void onFail(NewAlbumResponse newAlbumResponse) {
                super.onFail(newAlbumResponse);
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onFailure(newAlbumResponse.msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onFailure("网络异常");
                }
            }
        });
    }

    /**
     * Posts the album metadata under the new id; the image data is sent by postUpdataAlbum only
     * after this request succeeds.
     */
    private void postAlbum(final String id) {
        PostAlbumRequest request = new PostAlbumRequest(getAlbumBody(id));
        spiceManager.execute(request, new BaseRequestListener<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                postUpdataAlbum(id);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onFailure(baseResponse.msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onFailure("网络异常");
                }
            }

            // This is the only step in the chain that reports an expired login through onTokenFail
            // rather than onFailure.
            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onTokenFail("账号失效，请重新登录");
                }
            }
        });
    }

    /**
     * Builds the JSON list of thumbnail entries for the update request. In subset mode it rebuilds
     * a list of length size, putting the eight uploaded URLs back at the indices init chose and
     * empty entries at every other index; with ten URLs, positions 2 and 7 get empty entries. The
     * mapping lines up only if smallImgBodies holds the URLs in the same order as the paths handed
     * to the upload task.
     */
    private String getSmallImgs() {
        LinkedList<SmallImgBody> results = new LinkedList<>();
        if (isAll) {
            results.addAll(smallImgBodies);
        } else {
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    results.add(smallImgBodies.get(0));
                } else if (i == 1) {
                    results.add(smallImgBodies.get(1));
                } else if (i == size - 7) {
                    results.add(smallImgBodies.get(2));
                } else if (i == size - 6) {
                    results.add(smallImgBodies.get(3));
                } else if (i == size - 5) {
                    results.add(smallImgBodies.get(4));
                } else if (i == size - 4) {
                    results.add(smallImgBodies.get(5));
                } else if (i == size - 2) {
                    results.add(smallImgBodies.get(6));
                } else if (i == size - 1) {
                    results.add(smallImgBodies.get(7));
                } else {
                    results.add(new SmallImgBody(""));
                }
            }
        }
        return GsonUtils.getInstance().toJson(results);
    }

    private void postUpdataAlbum(String id) {
        Logger.d("原图数据-》" + album2.getBig_img_data());
        Logger.d("缩略图地址-》" + getSmallImgs());
        PostUpdataAlbumRequest request = new PostUpdataAlbumRequest(album2.getBig_img_data(), getSmallImgs(), id);
        spiceManager.execute(request, new BaseRequestListener<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Success of the last request hands album2, now carrying the new album id, to the
                // listener.
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onSuccess(album2);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onFailure(baseResponse.msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                if (onUploadAlbumListener != null) {
                    onUploadAlbumListener.onFailure("网络异常");
                }
            }
        });
    }


    /**
     * Copies album2's fields into the request body: cover titles are joined with commas, newlines
     * in the flyleaf title become "#___#", and the token comes from the stored user info.
     */
    private PostAlbumRequest.AlbumBody getAlbumBody(String newalbumid) {
        PostAlbumRequest.AlbumBody albumBody = new PostAlbumRequest.AlbumBody();
        albumBody.setAlbum_id(newalbumid);
        albumBody.setUser_id(album2.getUser_id());
        albumBody.setAb_name(album2.getAlbum_name());
        albumBody.setC_id(album2.getC_id());
        albumBody.setCover_title(StringUtils.getList2String(album2.getCover_title()));
        albumBody.setCover_photo_url(album2.getCover_photo_url());
        Logger.d("提交封皮图片信息-》" + album2.getCover_photo_url());
        albumBody.setCover_vice_title(album2.getCover_vice_title());
        albumBody.setFlyleaf_title(StringUtils.getList2String2(album2.getFlyleaf_title()));
        albumBody.setGoods_id(album2.getGoods_id());
        albumBody.setStyle_id(album2.getStyle_id());
        albumBody.setT_id(album2.getT_id());
        albumBody.setToken(UserInfo.getInstance().getToken(context));
        // The first uploaded thumbnail becomes the cover thumbnail, so at least one upload result
        // must exist by now.
        albumBody.setCover_photo_slt_url(smallImgBodies.get(0).getUrl());
        return albumBody;
    }

    /**
     * Upload callback: wraps each returned URL in a SmallImgBody, then starts the server request
     * chain.
     */
    @Override
    public void onSuccess(List<String> ossPaths) {
        for (String s : ossPaths) {
            SmallImgBody body = new SmallImgBody(s);
            smallImgBodies.add(body);
        }
        getNewAlbumid(album2.getAlbum_id());
    }

    /**
     * An upload failure ends the process before any server request is made.
     */
    @Override
    public void onFailure() {
        if (onUploadAlbumListener != null) {
            onUploadAlbumListener.onFailure("图片上传失败");
        }
    }
}

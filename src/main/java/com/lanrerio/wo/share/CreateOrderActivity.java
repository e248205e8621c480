/*
 * Runs an order-confirmation screen for album books and shares its state with other screens
 * through static SaveShareCompat fields. onCreate reads the albums or the single album from the
 * launching intent, stores them in those fields, and loads the default address and the coupon
 * count. Confirm either posts the order straight away or, when SaveShareCompat.data is set, first
 * renders small images, uploads them one by one, and then runs getNewAlbumid, postAlbum,
 * postUpdataAlbum and postOrder in turn. postOrder hands the order to a payment call, putOrder
 * reports the payment status, and the screen finishes; both back paths clear the shared fields.
 */
package com.lanrerio.wo.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.common.customs.DialogCustom;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.CouponNumResponse;
import com.selviza.lanrerio.network.entity.NewAlbumResponse;
import com.selviza.lanrerio.network.entity.OrderInfoResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.request.address.AddressListRequest;
import com.selviza.lanrerio.network.request.albums.PostAlbumRequest;
import com.selviza.lanrerio.network.request.albums.PostNewAlbumIdRequest;
import com.selviza.lanrerio.network.request.albums.PostUpdataAlbumRequest;
import com.selviza.lanrerio.network.request.order.GetCouponNumRequest;
import com.selviza.lanrerio.network.request.order.PostOrderRequest;
import com.selviza.lanrerio.network.request.order.PutOrderRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.entity.SmallImgBody;
import com.lanrerio.utils.CreateSmallImgTaskImpl;
import com.lanrerio.utils.OnOssUploadListener;
import com.lanrerio.utils.OnTaskListener;
import com.lanrerio.utils.OssUploadImpl;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.share.pay.BCCallbackImpl;
import com.lanrerio.wo.share.pay.PayUtils;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 此类已废弃
 */
@Deprecated
public class CreateOrderActivity extends BaseWoActivity implements
        OnAblumsClickListener,
        View.OnClickListener,
        OnTaskListener, OnOssUploadListener {

    /**
     * Steps of the one-at-a-time upload loop in setUploadState; only CHECK_WAIT_LIST, SUCCESS and
     * FAILURE have their own case, and the rest fall to default.
     */
    private enum State {
        CHECK_WAIT_LIST, PROGRESS, SUCCESS, FAILURE, STOP
    }

    /**
     * Intent extra keys; each newIntent form sets only one of them, so onCreate reads null for the
     * other.
     */
    private static final String ABLUMS = "ablums";
    private static final String DATA = "data";

    private CreateOrderHolder createOrderHolder;
    /**
     * Albums on this screen; onResume replaces the list with SaveShareCompat.chooseAblums whenever
     * that field holds a non-empty list.
     */
    private ArrayList<SaveShareResponse.Data> datas;
    private SaveShareResponse.Data data;

    /**
     * Uploaded image URLs in upload order, cleared at the start of each run; getAlbumBody uses the
     * first entry as the cover thumbnail.
     */
    private LinkedList<String> imgurls = new LinkedList<>();
    /**
     * Local image paths still to upload; the head is the one in flight and is removed only after
     * its upload succeeds. It is the same list the image task passed in, so removals change that
     * list too.
     */
    private LinkedList<String> waitUploads;
    private OssUploadImpl ossUpload;

    private ProgressDialog dialog;
    /**
     * URLs joined with commas as uploads finish; after "a" and then "b" it holds "a,b".
     */
    private StringBuilder stringBuilder;

    /**
     * One body per uploaded URL, sent as JSON by postUpdataAlbum.
     */
    private LinkedList<SmallImgBody> smallImgBodies = new LinkedList<>();

    /**
     * Builds the launch intent for several albums; confirm then posts the order directly.
     */
    public static Intent newIntent(Context context, ArrayList<SaveShareResponse.Data> datas) {
        return new Intent(context, CreateOrderActivity.class)
                .putParcelableArrayListExtra(ABLUMS, datas);
    }

    /**
     * Builds the launch intent for one album; confirm then renders and uploads images before the
     * order.
     */
    public static Intent newIntent(Context context, SaveShareResponse.Data data) {
        return new Intent(context, CreateOrderActivity.class).putExtra(DATA, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_create_order_activity);
        createOrderHolder = new CreateOrderHolder(this);
        initTitle("确认订单");

        // Both extras are read and written to SaveShareCompat even when absent, so the extra that
        // was not supplied sets its shared field to null and drops any earlier value.
        datas = getIntent().getParcelableArrayListExtra(ABLUMS);
        SaveShareCompat.chooseAblums = datas;
        data = getIntent().getParcelableExtra(DATA);
        SaveShareCompat.data = data;

        createOrderHolder.initAblumsView(this, this);

        createOrderHolder.bt_add.setOnClickListener(this);
        createOrderHolder.bt_confrim.setOnClickListener(this);

        // The two requests run independently, and each updates the holder when its own response
        // arrives.
        getAddressList();
        getCouponNum();
    }

    private void getAddressList() {
        AddressListRequest networkRequest = new AddressListRequest(UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(networkRequest, new BaseRequestListener<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse baseResponse) {
                super.onSuccess(baseResponse);

                // When a default exists it replaces any address already held in
                // SaveShareCompat.chooseAddress; otherwise that field is left unchanged.
                AddressListResponse.Data defaultAddress = getDefaultAddress(baseResponse.data);
                if (defaultAddress != null) {
                    SaveShareCompat.chooseAddress = defaultAddress;
                    createOrderHolder.initAddress(defaultAddress);
                }
            }

            @Override
            public void noToken2Login(String message) {
                super.noToken2Login(message);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    /**
     * Returns the first entry whose is_default equals "1" exactly, or null when no entry matches
     * or the list is empty.
     */
    private AddressListResponse.Data getDefaultAddress(List<AddressListResponse.Data> datas) {
        for (AddressListResponse.Data data : datas) {
            if (TextUtils.equals(data.is_default, "1")) {
                return data;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        // Shared state is applied here again because other screens may have changed it while this
        // one was away; on first start it runs right after onCreate.
        super.onResume();
        if (SaveShareCompat.chooseAddress != null) {
            createOrderHolder.initAddress(SaveShareCompat.chooseAddress);
        }

        if (SaveShareCompat.chooseAblums != null && !SaveShareCompat.chooseAblums.isEmpty()) {
            datas = SaveShareCompat.chooseAblums;
            createOrderHolder.initAblumsView(this, this);
        }

        if (SaveShareCompat.coupon != null) {
            // Shows the coupon as a negative amount; money "10" is shown as "-¥10".
            createOrderHolder.tv_couponnum.setText(String.format("-%s%s", "¥",
                    SaveShareCompat.coupon.money));
        }
        // The holder is refreshed after the address, albums and coupon have been applied.
        createOrderHolder.initView();
    }

    @Override
    public void onDelete(final View view, final SaveShareResponse.Data data) {
        // The album is removed only after confirmation; removing the last one closes the screen.
        new DialogCustom.Bulider(this)
                .setMessage("确定取消相册书吗？")
                .setConfirmListener((dialog, confirm) -> {
                    datas.remove(data);
                    createOrderHolder.ll_view.removeView(view);
                    if (datas.isEmpty() || datas.size() == 0)
                        finish();
                }).creat().show();

    }

    @Override
    public void onChanged(SaveShareResponse.Data data, int num) {
        // Writes the new quantity onto the album entry itself and then refreshes the holder.
        data.num = num;
        createOrderHolder.initView();
    }

    @Override
    public void onClick(View v) {
        if (v == createOrderHolder.bt_add) {
            // Sets the shared re-choose flag before opening the album chooser with the current
            // list.
            SaveShareCompat.ISRECHOOSE = true;
            SceneChangeUtils.viewClick(this, v, ChooseAblumsActivity.newIntent(this, datas));
        } else if (v == createOrderHolder.bt_confrim) {
            // Confirm does nothing here unless the holder reports that a pay way is chosen.
            if (createOrderHolder.isChoosePayWay()) {
                if (SaveShareCompat.data != null) {
                    // Images are rendered from SaveShareCompat.views, and the result comes back
                    // through onSuccess(LinkedList) because this activity is the task listener.
                    CreateSmallImgTaskImpl createSmallImgTask = new CreateSmallImgTaskImpl(this,
                            SaveShareCompat.views);
                    createSmallImgTask.setOnTaskListener(this);
                    createSmallImgTask.execute();
                } else {
                    postOrder();
                }
            }
        }
    }

    private void getCouponNum() {
        GetCouponNumRequest getCouponNumRequest = new GetCouponNumRequest(UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(getCouponNumRequest, new BaseRequestListener<CouponNumResponse>() {
            @Override
            public void onSuccess(CouponNumResponse baseResponse) {
                super.onSuccess(baseResponse);
                // Passes the available coupon count to the holder.
                createOrderHolder.initView(baseResponse.data.number);
            }

            @Override
            public void noToken2Login(String message) {
                super.noToken2Login(message);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    private void postOrder() {
        // This dialog is handed to the order listener and on to putOrder, so one dialog spans
        // order creation, payment and the status report.
        final ProgressDialog dialog = DialogUtils.creat(this, "正在转向支付...", false);
        PostOrderRequest request = new PostOrderRequest(createOrderHolder.getOrderBody());

        getSpiceManager().execute(request, new BaseRequestListener<OrderInfoResponse>(this, dialog) {
            @Override
            public void onSuccess(final OrderInfoResponse baseResponse) {

                final OrderInfoResponse.Data data = baseResponse.data;
                // When the response carries no data, the flow ends here without payment or finish.
                if (data != null) {
                    // Both branches pass the same title ("定制相册书" plus the order id), amount and
                    // order number; the amount comes from SaveShareCompat.getPayYuan2Fen, not from
                    // the response.
                    if (createOrderHolder.isPayWeixin()) {
                        PayUtils.getInstance().pay2Weixin(getContext(), "定制相册书" + baseResponse.data.order_id
                                , SaveShareCompat.getPayYuan2Fen(), data.order_no, null,
                                new BCCallbackImpl(getContext(), new BCCallbackImpl.OnPayListener() {
                                    @Override
                                    public void onPayEnd(int status) {
                                        // Every payment end is reported to putOrder with its
                                        // status, whatever the outcome.
                                        putOrder(dialog, data.order_id, status);
                                    }
                                }));
                    } else {
                        PayUtils.getInstance().pay2Zhifubao(getContext(), "定制相册书" + baseResponse.data.order_id
                                , SaveShareCompat.getPayYuan2Fen(), data.order_no, null,
                                new BCCallbackImpl(getContext(), new BCCallbackImpl.OnPayListener() {
                                    @Override
                                    public void onPayEnd(int status) {
                                        putOrder(dialog, data.order_id, status);
                                    }
                                }));
                    }
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // If the order request fails, the screen closes.
                finish();
            }

            @Override
            public void noToken2Login(String message) {
                super.noToken2Login(message);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    /**
     * Reports the payment status for order oid and closes the screen whether the request succeeds
     * or fails.
     */
    private void putOrder(final ProgressDialog dialog, String oid, int status) {
        PutOrderRequest request = new PutOrderRequest(UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this), oid, status);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                finish();
            }

            @Override
            public void noToken2Login(String message) {
                super.noToken2Login(message);
                NoTokenUtils.onTokenfinish(getContext());
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                finish();
            }
        });
    }

    @Override
    protected void onBack() {
        super.onBack();
        // Clears the shared choices so the next launch starts fresh; SaveShareCompat.views,
        // albumBody and ISRECHOOSE are left as they are.
        SaveShareCompat.chooseAblums = null;
        SaveShareCompat.chooseAddress = null;
        SaveShareCompat.coupon = null;
        SaveShareCompat.data = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key clears the same shared fields before normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SaveShareCompat.chooseAblums = null;
            SaveShareCompat.chooseAddress = null;
            SaveShareCompat.coupon = null;
            SaveShareCompat.data = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(LinkedList<String> imgpaths) {
        // Called by the image task with the rendered paths; it resets the results of any earlier
        // run, shows the upload dialog and starts only the first upload.
        waitUploads = imgpaths;
        imgurls.clear();
        smallImgBodies.clear();
        Logger.d("生成的图片个数-->" + imgpaths.size());
        this.dialog = DialogUtils.creat(this, "正在上传图片...", false);
        stringBuilder = new StringBuilder();
        ossUpload = new OssUploadImpl(this);
        ossUpload.start(imgpaths.getFirst());
    }

    @Override
    public void onSuccess(String imgurl) {
        // The URL is recorded before SUCCESS removes the head of the queue, so imgurls keeps the
        // same order as the paths.
        imgurls.add(imgurl);

        SmallImgBody smallImgBody = new SmallImgBody(imgurl);
        smallImgBodies.add(smallImgBody);

        if (stringBuilder.length() > 0) {
            stringBuilder.append(",");
            stringBuilder.append(imgurl);
        } else {
            stringBuilder.append(imgurl);
        }

        // The state change is posted with runOnUiThread, so the queue and the dialog are handled
        // on the UI thread.
        runOnUiThread(() -> setUploadState(State.SUCCESS));
    }

    @Override
    public void onFailure() {
        // A failed upload stops the chain with no retry: the remaining paths stay queued and the
        // dialog is cancelled.
        runOnUiThread(() -> setUploadState(State.FAILURE));
    }

    private void postAlbum(final String id) {
        // Second step after the uploads; on success it goes on to postUpdataAlbum, and on request
        // failure the screen closes.
        PostAlbumRequest request = new PostAlbumRequest(getAlbumBody(id));

        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                postUpdataAlbum(id);
            }

            @Override
            public void noToken2Login(String message) {
                super.noToken2Login(message);
                NoTokenUtils.onTokenfinish(getContext());
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                finish();
            }
        });
    }

    private void getNewAlbumid() {
        // First step once the queue is empty: asks for a new album id based on the current
        // SaveShareCompat.data.id, stores the returned id back into that field, and then posts the
        // album under it.
        PostNewAlbumIdRequest request = new PostNewAlbumIdRequest(SaveShareCompat.data.id);
        getSpiceManager().execute(request, new BaseRequestListener<NewAlbumResponse>(this, dialog) {
            @Override
            public void onSuccess(NewAlbumResponse baseResponse) {
                SaveShareCompat.data.id = baseResponse.album_id;
                postAlbum(baseResponse.album_id);
            }
        });
    }

    private void postUpdataAlbum(String id) {
        // Sends the stored pictures JSON and the uploaded thumbnail bodies for album id; on
        // success it calls postOrder, which opens its own payment dialog.
        PostUpdataAlbumRequest request = new PostUpdataAlbumRequest(Datastore.picturesJson(),
                GsonUtils.getInstance().toJson(smallImgBodies), id);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                postOrder();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                finish();
            }
        });
    }

    private PostAlbumRequest.AlbumBody getAlbumBody(String newalbumid) {
        // Changes the shared SaveShareCompat.albumBody in place: it sets the new album id and uses
        // the first uploaded URL as the cover, so at least one upload must have succeeded.
        PostAlbumRequest.AlbumBody albumBody = SaveShareCompat.albumBody;
        albumBody.setAlbum_id(newalbumid);
        albumBody.setCover_photo_slt_url(imgurls.get(0));
        return albumBody;
    }

    private void setUploadState(State state) {
        // With paths [p1, p2, p3], onSuccess(LinkedList) starts p1; each success removes the head
        // and CHECK_WAIT_LIST starts p2 and then p3; after p3 the queue is empty and getNewAlbumid
        // runs.
        switch (state) {
            case CHECK_WAIT_LIST:
                if (waitUploads.isEmpty()) {
                    Logger.d("-上传到阿里云的图片个数-->" + imgurls.size());
                    getNewAlbumid();
                } else {
                    ossUpload.start(waitUploads.getFirst());
                }
                break;
            case SUCCESS:
                waitUploads.removeFirst();
                setUploadState(State.CHECK_WAIT_LIST);
                break;
            case FAILURE:
                Toaster.toast(this, "上传失败");
                if (dialog != null)
                    dialog.cancel();
                break;
            default:
                break;
        }
    }
}

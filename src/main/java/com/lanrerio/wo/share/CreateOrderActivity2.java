/*
 * Runs the order-confirmation screen. It shows the default address and coupon count, lets the user
 * drop albums or change their counts, and on confirm uploads pending albums before posting the
 * order and starting payment. Screen input and output pass through static fields of
 * SaveShareCompat2, which onDestroy clears. Each successful upload adds to orderDatas and posts
 * its new count to the handler, and postOrder runs only once that count matches
 * SaveShareCompat2.getUpdataNum(). postOrder then confirms a zero-price order or calls pay2Weixin
 * or pay2Zhifubao, whose result goes to putOrder.
 */
package com.lanrerio.wo.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.common.customs.CustomProgressDialog;
import com.common.customs.DialogCustom;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.CouponNumResponse;
import com.selviza.lanrerio.network.entity.OrderInfoResponse;
import com.selviza.lanrerio.network.request.address.AddressListRequest;
import com.selviza.lanrerio.network.request.albums.PostZeroOrderingRequest;
import com.selviza.lanrerio.network.request.order.GetCouponNumRequest;
import com.selviza.lanrerio.network.request.order.PostOrderRequest;
import com.selviza.lanrerio.network.request.order.PutOrderRequest;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.dao.OrderAlbum;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.utils.CreatNewAlbumTaskImpl;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.utils.OnUploadAlbumListener;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.utils.threadpool.CreateSmallThreadPoolImpl;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.share.pay.BCCallbackImpl;
import com.lanrerio.wo.share.pay.PayUtils;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 确认订单界面
 */

public class CreateOrderActivity2 extends BaseWoActivity implements OnAblumsClickListener2 , View.OnClickListener {

    /**
     * Holds the screen's views and builds the order body; every step below reads from or refreshes
     * it.
     */
    private CreateOrderHolder2 createOrderHolder;
    /**
     * Shared progress dialog: onAddNewAblums creates it, postOrder reuses it when it exists, and
     * onPay, putZeroOrder and putOrder keep working on the same instance.
     */
    private CustomProgressDialog dialog;
    /**
     * Recreated on each upload round and filled only by successful uploads; its size is the count
     * the handler compares against.
     */
    private List<Album2> orderDatas;
    /**
     * Built during field initialisation, so it is bound to the looper of the thread that creates
     * the activity, and messages from upload callbacks are handled there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                // arg1 is the number of albums uploaded so far. Each success sends a count one
                // higher, so only the last success reaches getUpdataNum() and triggers postOrder;
                // a failed upload sends nothing, so that round never posts an order.
                if(msg.arg1==SaveShareCompat2.getUpdataNum()){
                    Logger.d("下单上传的相册数-》"+orderDatas.size());
                    // The uploaded list is published to the shared field before postOrder builds
                    // its request.
                    SaveShareCompat2.newAlbum2s= orderDatas;
                    postOrder();
                }
            }
            // Returning false leaves the message unmarked as handled; Handler's own handleMessage
            // is not overridden, so nothing else happens.
            return false;
        }
    });

    /**
     * Carries no extras; everything this screen needs comes from SaveShareCompat2's static fields.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CreateOrderActivity2.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on through image rendering, uploads and payment, which can take a
        // while.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.yb_create_order_activity);
        createOrderHolder = new CreateOrderHolder2(this);
        initTitle("确认订单");
        // The activity is passed in so the album rows report back through onDelete and onChanged.
        createOrderHolder.initAblumsView(this,this);
        createOrderHolder.bt_confrim.setOnClickListener(this);
        // The address and coupon requests are independent and run in parallel.
        getAddressList();
        getCouponNum();
    }

    private void getAddressList() {
        AddressListRequest request = new AddressListRequest(UserInfo.getInstance().getUserId(this),UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(request, new BaseRequestListener<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse baseResponse) {
                super.onSuccess(baseResponse);
                // getDefaultAddress iterates the list directly, so a non-null list is expected
                // here; when no entry is the default, the address shown stays unchanged.
                AddressListResponse.Data data = getDefaultAddress(baseResponse.data);
                if (data != null) {
                    SaveShareCompat2.chooseAddress = data;
                    createOrderHolder.initAddress(data);
                }
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(CreateOrderActivity2.this.getContext());
            }
        });
    }

    /**
     * Returns the first entry whose is_default equals "1", or null for an empty list or no match;
     * TextUtils.equals also tolerates a null is_default.
     */
    private AddressListResponse.Data getDefaultAddress(List<AddressListResponse.Data> datas) {
        AddressListResponse.Data data = null;
        for (AddressListResponse.Data d : datas) {
            if (TextUtils.equals(d.is_default, "1")) {
                data = d;
                break;
            }
        }
        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the shared static state on every return to the screen, so the views match any
        // address, album or coupon value set while it was paused.
        if(SaveShareCompat2.chooseAddress!=null){
            createOrderHolder.initAddress(SaveShareCompat2.chooseAddress);
        }
        if(SaveShareCompat2.chooseAblums!=null){
            createOrderHolder.initAblumsView(this,this);
        }
        if(SaveShareCompat2.coupon!=null){
            // If getShowMinCoupon() returns 5, the text becomes "-¥5".
            createOrderHolder.tv_couponnum.setText(String.format("-%s%s","¥",SaveShareCompat2.getShowMinCoupon()));
        }
        createOrderHolder.initView();
    }

    @Override
    public void onDelete(View view, Album2 data) {
        // Asks before removing; the album is changed only in the confirm callback.
        new DialogCustom.Bulider(this)
                .setMessage("确定取消相册书吗？")
                .setConfirmListener((dialog,v)->{
                    HideDecorViewUtils.hide2(this);
                    // Clears the choice in memory and in the database, then removes the row and
                    // refreshes the holder's views.
                    SaveShareCompat2.chooseAblums.remove(data);
                    data.setIs_choose(false);
                    DBDaoImpl.getInstance(getContext()).updataAlbum2(data);
                    createOrderHolder.ll_view.removeView(view);
                    createOrderHolder.initView();
                    // Closes the screen once nothing is left to order: no chosen albums, no single
                    // album in data and no orderAlbum2.
                    if(SaveShareCompat2.chooseAblums.isEmpty()&&SaveShareCompat2.data==null&&SaveShareCompat2.orderAlbum2==null){
                        finish();
                    }
                })
                .setCancelListener((dialog,v)->{
                    HideDecorViewUtils.hide2(this);
                })
        .creat().show();
    }

    @Override
    public void onChanged(Album2 data, int num) {
        data.setNum(num);
        createOrderHolder.initView();
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a pay way is chosen.
        if(v ==createOrderHolder.bt_confrim){
            if(createOrderHolder.isChoosePayWay()){
                // A single album in data is first rendered to images and then uploaded; chosen
                // albums are uploaded directly; with neither, the order is posted at once.
                if(SaveShareCompat2.data!=null){  //上传一个相册
                    onCreateImg();
                }else if(SaveShareCompat2.chooseAblums!=null&&!SaveShareCompat2.chooseAblums.isEmpty()){
                    onAddNewAblums();
                }else{
                    postOrder();
                }
            }
        }
    }

    /**小相册生成图片*/
    private void onCreateImg() {

        // Renders SaveShareCompat2.views into images for the album path held by data.
        final CreateSmallThreadPoolImpl createSmallThreadPool = new CreateSmallThreadPoolImpl(this, SaveShareCompat2.views, SaveShareCompat2.data.getAlbum_file_path(),false);
        // The result is handled through runOnUiThread, so the list rebuild, dialog creation and
        // uploads that follow start on the main thread.
        createSmallThreadPool.setOnTaskListener(imgpaths -> runOnUiThread(()->{
            List<String> urls = StringUtils.getString2List(SaveShareCompat2.data.getSmall_img_urls());
            LinkedList<String> results = new LinkedList<>();
            // With exactly three stored URLs, two positions counted from the end take urls 1 and 2
            // instead of new paths. With 8 paths, indexes 3 and 4 are replaced, giving
            // p0,p1,p2,u1,u2,p5,p6,p7; with 4 paths only index 0 (fourth from last) becomes u2.
            if(urls.size()==3){
                for(int i = 0;i<imgpaths.size();i++){
                    if(i==imgpaths.size()-5){
                        results.add(urls.get(1));
                        continue;
                    }
                    if(i==imgpaths.size()-4){
                        results.add(urls.get(2));
                        continue;
                    }
                    ((LinkedList) results).add(imgpaths.get(i));
                }
            }else{
               results.addAll(imgpaths);
            }
            // The merged list is stored back as one string before the upload reads the album.
            SaveShareCompat2.data.setSmall_img_urls(StringUtils.getList2String(results));
            onAddNewAblums();
        }));
        // Cancelling the render only restores the hidden decor; no upload or order follows.
        createSmallThreadPool.setOnTaskCancelListener(()->runOnUiThread(()->{
            HideDecorViewUtils.hide2(this);
        }));
        createSmallThreadPool.start();
    }

    /** 上传相册*/
    private void onAddNewAblums() {
        // A fresh list per round, so the handler's count starts from zero even after an earlier
        // failed attempt.
        orderDatas = new ArrayList<>();
        dialog = DialogUtils.creat(this,false,"正在上传图片...");
        if(SaveShareCompat2.data!=null){
            // The single album is not saved back as an Album2 (savedb false); on success it is
            // recorded as an OrderAlbum instead.
            onUpdata(SaveShareCompat2.data,false);
        }
        if(SaveShareCompat2.chooseAblums!=null&&!SaveShareCompat2.chooseAblums.isEmpty()){
            // Uploads start back to back and may finish in any order; only the count of successes
            // matters to the handler.
            for(Album2 album2:SaveShareCompat2.chooseAblums){
                onUpdata(album2,true);
            }
        }
    }

    /**
     * Uploads one album; on success it records the result in the database and reports progress to
     * the handler.
     */
    private void onUpdata(final Album2 album2, boolean savedb) {
        CreatNewAlbumTaskImpl creatNewAlbumTask = new CreatNewAlbumTaskImpl(this, getSpiceManager(), album2);
        creatNewAlbumTask.setOnUploadAlbumListener(new OnUploadAlbumListener() {
            @Override
            public void onSuccess(Album2 album2) {
                if (savedb) {
                    DBDaoImpl.getInstance(getContext()).updataAlbum2(album2);
                } else {
                    OrderAlbum oa = new OrderAlbum();
                    oa.setAlbum_id(album2.getAlbum_id());
                    oa.setAlbum_img_path(album2.getSmall_img_urls());
                    DBDaoImpl.getInstance(getContext()).setOrderAlbum(oa);
                }
                // The album is added before the message is sent, so the message carries the
                // updated count to the handler on the main thread.
                orderDatas.add(album2);
                handler.obtainMessage(1, orderDatas.size(), 0).sendToTarget();
            }
            @Override
            public void onFailure(String s) {
                // A failure closes the dialog and shows the message, but other uploads in the same
                // round keep running.
                if(dialog!=null){dialog.dismiss();}
                Toaster.toast(getContext(),s);
            }
            @Override
            public void onTokenFail(String token) {
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
        creatNewAlbumTask.onStart();
    }

    /**获取优惠券*/
    private void getCouponNum(){
        GetCouponNumRequest request = new GetCouponNumRequest(UserInfo.getInstance().getUserId(this),UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(request, new BaseRequestListener<CouponNumResponse>() {
            @Override
            public void onSuccess(CouponNumResponse baseResponse) {
                super.onSuccess(baseResponse);
                // The holder receives the number of coupons available to the user.
                createOrderHolder.initView(baseResponse.data.number);
            }

            @Override
            public void noToken2Login(String msg){
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(CreateOrderActivity2.this.getContext());
            }
        });
    }

    /**下单 - 支付*/

    private void postOrder(){
        // After an upload round the dialog already exists, so only its text changes.
        if(dialog==null){
            dialog =DialogUtils.creat(this,false,"正在转向支付...");
        }else{
            dialog.setMessage("正在转向支付...");

        }
        // The body is read from the holder at this moment, so counts changed later are not
        // included.
        PostOrderRequest request = new PostOrderRequest(createOrderHolder.getOrderBody());
        getSpiceManager().execute(request, new BaseRequestListener<OrderInfoResponse>(this,dialog) {
            @Override
            public void onSuccess(OrderInfoResponse baseResponse) {
                OrderInfoResponse.Data data = baseResponse.data;
                if(data!=null){
                    // A pay price of zero or below skips payment and confirms the order through
                    // putZeroOrder.
                    if(SaveShareCompat2.getPayprice()<=0){
                        putZeroOrder(data.order_id);
                    }else{
                        onPay(data);
                    }
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // A network failure while posting the order closes the screen.
                finish();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(CreateOrderActivity2.this.getContext());
            }
        });
    }

    //支付
    private void onPay(OrderInfoResponse.Data data) {
        // Extra key-value pairs handed to the pay call along with the order, with state fixed at
        // "1".
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getInstance().getUserId(getContext()));
        map.put("token", UserInfo.getInstance().getToken(getContext()));
        map.put("order_id", data.order_id);
        map.put("state","1");
        if (createOrderHolder.isPayWeixin()) {
            PayUtils.getInstance().pay2Weixin(getContext(), data.order_no, SaveShareCompat2.getPayYuan2Fen(), data.order_no, map, new BCCallbackImpl(getContext(),state -> {
                // A callback state of 0 reports the payment via putOrder; any other state closes
                // the screen without reporting.
                if(state==0){
                    putOrder(dialog,data.order_id,0);
                }else{
                    finish();
                }
            }));
        } else {
            PayUtils.getInstance().pay2Zhifubao(getContext(), data.order_no, SaveShareCompat2.getPayYuan2Fen(), data.order_no, map, new BCCallbackImpl(getContext(),state -> {
                if(state==0){
                    putOrder(dialog,data.order_id,0);
                }else{
                    finish();
                }
            }));
        }
        // Dismissed as soon as payment starts, before its callback; putOrder later reuses this
        // same dialog instance.
        if(dialog!=null) dialog.dismiss();
    }

    //0元下单
    private void putZeroOrder(String orderid){
        // Built from the user's credentials, the album count from getChooseAlumNums() and the
        // order id just returned.
        PostZeroOrderingRequest.ZeroOrderingBody body = new PostZeroOrderingRequest.ZeroOrderingBody();
        body.setUser_id(UserInfo.getInstance().getUserId(this));
        body.setToken(UserInfo.getInstance().getToken(this));
        body.setAlbum_num(SaveShareCompat2.getChooseAlumNums());
        body.setOrder_id(orderid);

        final PostZeroOrderingRequest request = new PostZeroOrderingRequest(body);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                // This listener is given only the context, not the dialog, so the dialog is
                // dismissed here on every outcome.
                if(CreateOrderActivity2.this.dialog!=null){
                    CreateOrderActivity2.this.dialog.dismiss();
                }
                Toaster.toast(CreateOrderActivity2.this.getContext(),"下单成功");
                finish();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                if(CreateOrderActivity2.this.dialog!=null){
                    CreateOrderActivity2.this.dialog.dismiss();
                }
                NoTokenUtils.onTokenfinish(CreateOrderActivity2.this.getContext());
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                if(CreateOrderActivity2.this.dialog!=null){
                    CreateOrderActivity2.this.dialog.dismiss();
                }
                finish();
            }
        });
    }

    /**
     * Reports the payment state of order oid; success, a failed response and a network failure
     * each close the screen.
     */
    private void putOrder(CustomProgressDialog dialog,String oid,int state){
        // dialog is the instance shared from postOrder, reused here for the status message.
        dialog.setMessage("正在通知订单支付状态...");
        PutOrderRequest request = new PutOrderRequest(UserInfo.getInstance().getUserId(this),UserInfo.getInstance().getToken(this),oid,state);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(this,dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                finish();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(CreateOrderActivity2.this.getContext());
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                finish();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Writes album changes to the database and clears the shared static state before the
        // activity goes away, so the next order starts empty.
        DBDaoImpl.getInstance(this).updataAlbum2();
        SaveShareCompat2.cleanData();
        super.onDestroy();
    }
}

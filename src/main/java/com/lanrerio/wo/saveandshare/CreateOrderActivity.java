/*
 * Runs the order-confirmation screen for album books. It reads either a list of chosen albums or
 * one album from the launching intent, mirrors them into SaveShareCompat statics, and loads the
 * user's default address and coupon count. On confirm, a single album first has small images
 * generated from SaveShareCompat.views. Those images are uploaded one at a time through
 * OssUploadImpl, registered under a new album id and updated, and only then is an order posted; a
 * list of albums goes straight to postOrder. Payment runs through pay2Weixin or pay2Zhifubao, the
 * result code is sent back by putOrder, and the screen then closes.
 */
package com.lanrerio.wo.saveandshare;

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
import com.lanrerio.wo.saveandshare.pay.BCCallbackImpl;
import com.lanrerio.wo.saveandshare.pay.PayUtils;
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
 * 确认订单
 */
public class CreateOrderActivity extends BaseWoActivity implements OnAblumsClickListener, View.OnClickListener, OnTaskListener, OnOssUploadListener
{
    /**
     * Steps fed to setUploadState to drive the sequential upload queue; the switch acts on
     * CHECK_WAIT_LIST, SUCCESS and FAILURE, and other values reach its empty default branch.
     */
    private enum State
    {
        CHECK_WAIT_LIST,
        PROGRESS,
        SUCCESS,
        FAILURE,
        STOP
    }
    /**
     * Intent extra keys: ABLUMS carries a list of albums, DATA carries a single album.
     */
    private static final String ABLUMS = "ablums";
    private static final String DATA = "data";
    private CreateOrderHolder createOrderHolder;
    /**
     * Same list object as SaveShareCompat.chooseAblums, so removing an entry here also changes the
     * shared selection.
     */
    private ArrayList< SaveShareResponse.Data > datas;
    private SaveShareResponse.Data data;
    private ProgressDialog dialog;
    /**
     * Local image paths still to upload; the head is the one currently in flight and is removed
     * only after its upload succeeds.
     */
    private LinkedList< String > waitUploads;
    private OssUploadImpl ossUpload;
    /**
     * Uploaded URLs in upload order; index 0 becomes the album cover in getAlbumBody, so at least
     * one upload must succeed first.
     */
    private LinkedList< String > imgurls = new LinkedList<>();
    private LinkedList< SmallImgBody > smallImgBodies = new LinkedList<>();
    /**
     * Comma-joined URLs of every upload in this run, rebuilt from empty in onSuccess(LinkedList).
     */
    private StringBuilder stringBuilder;

    public static Intent newIntent( Context context, ArrayList< SaveShareResponse.Data > datas)
    {
        return new Intent( context, CreateOrderActivity.class ).putParcelableArrayListExtra( ABLUMS, datas );
    }

    public static Intent newIntent( Context context, SaveShareResponse.Data datas)
    {
        return new Intent( context, CreateOrderActivity.class ).putExtra( DATA, datas );
    }

    /**
     * Whichever extra was not set reads back as null, and that null is still written into
     * SaveShareCompat, which clears a value left over from an earlier launch.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.yb_create_order_activity );
        createOrderHolder = new CreateOrderHolder( this );
        initTitle( "确认订单" );
        Intent local = getIntent();
        datas = local.getParcelableArrayListExtra( ABLUMS );
        SaveShareCompat.chooseAblums = datas;
        data = local.getParcelableExtra( DATA );
        SaveShareCompat.data = data;
        createOrderHolder.initAblumsView( this, this );
        createOrderHolder.bt_add.setOnClickListener( this );
        createOrderHolder.bt_confrim.setOnClickListener( this );
        // Address and coupon requests run in parallel; each fills its own part of the holder when
        // it returns.
        getAddressList();
        getCouponNum();
    }

    /**
     * Loads the user's addresses and shows the default one, also storing it in
     * SaveShareCompat.chooseAddress so onResume redraws it; with no default entry the screen keeps
     * whatever was shown.
     */
    private void getAddressList()
    {
        AddressListRequest addressListRequest = new AddressListRequest( UserInfo.getInstance().getUserId( this ), UserInfo.getInstance().getToken( this ) );
        getSpiceManager().execute( addressListRequest, new BaseRequestListener< AddressListResponse >()
        {
            @Override
            public void onSuccess( AddressListResponse baseResponse )
            {
                super.onSuccess( baseResponse );
                AddressListResponse.Data d = getDefaultAddress( baseResponse.data );
                if ( d != null )
                {
                    SaveShareCompat.chooseAddress = d;
                    createOrderHolder.initAddress( d );
                }
            }

            @Override
            public void noToken2Login( String msg )
            {
                super.noToken2Login( msg );
                NoTokenUtils.onTokenfinish( getContext() );
            }
        } );
    }

    /**
     * Returns the first entry whose is_default is "1", or null when none matches; TextUtils.equals
     * treats a null is_default as not matching.
     */
    private AddressListResponse.Data getDefaultAddress( List< AddressListResponse.Data > datas )
    {
        AddressListResponse.Data data = null;
        for ( AddressListResponse.Data d : datas )
            if ( TextUtils.equals( d.is_default, "1" ) )
            {
                data = d;
                break;
            }
        return data;
    }

    /**
     * Re-reads the shared selections each time the screen returns, since ChooseAblumsActivity and
     * other screens change SaveShareCompat rather than returning results.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if ( SaveShareCompat.chooseAddress != null )
            createOrderHolder.initAddress( SaveShareCompat.chooseAddress );
        if ( SaveShareCompat.chooseAblums != null && ! SaveShareCompat.chooseAblums.isEmpty() )
        {
            datas = SaveShareCompat.chooseAblums;
            createOrderHolder.initAblumsView( this, this );
        }
        if ( SaveShareCompat.coupon != null )
            createOrderHolder.tv_couponnum.setText( String.format( "-%s%s", "¥", SaveShareCompat.coupon.money ) );
        createOrderHolder.initView();
    }

    /**
     * Asks for confirmation, then drops the album from both the list and the layout; once the last
     * one is removed the screen closes, since there is nothing left to order.
     */
    @Override
    public void onDelete( final View view, final SaveShareResponse.Data data )
    {
        new DialogCustom.Bulider( this ).setMessage( "确定取消相册书吗？" ).setConfirmListener( ( dialogCustom, v ) -> {
            datas.remove( data );
            createOrderHolder.ll_view.removeView( view );
            if ( datas.isEmpty() || datas.size() == 0 )
                finish();
        } ).creat().show();
    }

    /**
     * Stores the new quantity on the album object itself, then lets the holder redraw from the
     * updated data.
     */
    @Override
    public void onChanged( SaveShareResponse.Data data, int num )
    {
        data.num = num;
        createOrderHolder.initView();
    }

    @Override
    public void onClick( View v )
    {
        if ( v == createOrderHolder.bt_add )
        {
            // The flag is set before ChooseAblumsActivity opens with the current list, and the
            // chosen albums come back through SaveShareCompat in onResume.
            SaveShareCompat.ISRECHOOSE = true;
            SceneChangeUtils.viewClick( this, v, ChooseAblumsActivity.newIntent( this, datas ) );
        } else if ( v == createOrderHolder.bt_confrim )
        {
            // Nothing happens until the holder reports that a pay way is chosen.
            if (!createOrderHolder.isChoosePayWay())
                return;
            // A single album launched through DATA must have its images uploaded and be saved as
            // an album before ordering; the chain ends in postOrder via the upload callbacks.
            if ( SaveShareCompat.data != null )
            {
                CreateSmallImgTaskImpl createSmallImgTask = new CreateSmallImgTaskImpl( this, SaveShareCompat.views );
                createSmallImgTask.setOnTaskListener( this );
                createSmallImgTask.execute();
            } else
                postOrder();
        }
    }

    /**
     * Fetches the count of usable coupons and hands it to the holder.
     */
    private void getCouponNum()
    {
        GetCouponNumRequest getCouponNumReuest = new GetCouponNumRequest( UserInfo.getInstance().getUserId( this ), UserInfo.getInstance().getToken( this ) );
        getSpiceManager().execute( getCouponNumReuest, new BaseRequestListener< CouponNumResponse >()
        {
            @Override
            public void onSuccess( CouponNumResponse baseResponse )
            {
                super.onSuccess( baseResponse );
                createOrderHolder.initView( baseResponse.data.number );
            }

            @Override
            public void noToken2Login( String msg )
            {
                super.noToken2Login( msg );
                NoTokenUtils.onTokenfinish( getContext() );
            }
        } );
    }

    /**
     * Creates the order from the holder's body, then starts payment with the order_no and the
     * amount from getPayYuan2Fen. The same dialog goes to putOrder, so a single progress dialog
     * spans order creation, payment and the status update.
     */
    private void postOrder()
    {
        final ProgressDialog dialog = DialogUtils.creat( this, "正在转向支付...", false );
        PostOrderRequest postOrderRequest = new PostOrderRequest( createOrderHolder.getOrderBody() );
        getSpiceManager().execute( postOrderRequest, new BaseRequestListener< OrderInfoResponse >( this, dialog )
        {
            @Override
            public void onSuccess( final OrderInfoResponse baseResponse )
            {
                final OrderInfoResponse.Data data = baseResponse.data;
                // Without order data the flow stops here and no payment is started.
                if ( data == null )
                    return;
                if ( createOrderHolder.isPayWeixin() )
                    PayUtils.getInstance().pay2Weixin(
                            getContext(), "定制相册书" + baseResponse.data.order_id, SaveShareCompat.getPayYuan2Fen(), data.order_no, null,
                            new BCCallbackImpl( getContext(), new BCCallbackImpl.OnPayListener()
                            {
                                public void onPayEnd( int code )
                                {
                                    // Whatever code the pay callback delivers is reported as the
                                    // order's pay state, so the server learns the outcome even
                                    // when the payment does not go through.
                                    putOrder( dialog, data.order_id, code );
                                }
                            } ) );
                else
                    PayUtils.getInstance().pay2Zhifubao(
                            getContext(), "定制相册书" + baseResponse.data.order_id, SaveShareCompat.getPayYuan2Fen(), data.order_no, null,
                            new BCCallbackImpl( getContext(), new BCCallbackImpl.OnPayListener()
                            {
                                public void onPayEnd( int code )
                                {
                                    putOrder( dialog, data.order_id, code );
                                }
                            } ) );
            }

            @Override
            public void onRequestFailure( SpiceException spiceException )
            {
                super.onRequestFailure( spiceException );
                // A failed order request closes the screen rather than leaving it in a
                // half-submitted state.
                finish();
            }

            @Override
            public void noToken2Login( String msg )
            {
                super.noToken2Login( msg );
                NoTokenUtils.onTokenfinish( getContext() );
            }
        } );
    }

    /**
     * Sends the pay result code for the order id, then closes the screen whether the update
     * succeeds or fails.
     */
    private void putOrder( final ProgressDialog dialog, String id, int payState )
    {
        PutOrderRequest amendOrderRequest = new PutOrderRequest( UserInfo.getInstance().getUserId( this ), UserInfo.getInstance().getToken( this ), id, payState );
        getSpiceManager().execute( amendOrderRequest, new BaseRequestListener< BaseResponse >( this, dialog )
        {
            @Override
            public void onSuccess( BaseResponse baseResponse )
            {
                super.onSuccess( baseResponse );
                finish();
            }

            @Override
            public void noToken2Login( String msg )
            {
                super.noToken2Login( msg );
                NoTokenUtils.onTokenfinish( getContext() );
            }

            @Override
            public void onRequestFailure( SpiceException spiceException )
            {
                super.onRequestFailure( spiceException );
                finish();
            }
        } );
    }

    /**
     * Clears every shared selection so the next order screen starts empty.
     */
    @Override
    protected void onBack()
    {
        super.onBack();
        SaveShareCompat.chooseAblums = null;
        SaveShareCompat.chooseAddress = null;
        SaveShareCompat.coupon = null;
        SaveShareCompat.data = null;
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK; the hardware back key clears the same shared state as
     * onBack before the default handling runs.
     */
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        if ( keyCode == 4 )
        {
            SaveShareCompat.chooseAblums = null;
            SaveShareCompat.chooseAddress = null;
            SaveShareCompat.coupon = null;
            SaveShareCompat.data = null;
        }
        return super.onKeyDown( keyCode, event );
    }

    /**
     * Receives the generated image paths and starts the upload chain. The list must hold at least
     * one path, because getFirst is called on it. Only the head is started here; later uploads are
     * started from setUploadState.
     */
    @Override
    public void onSuccess( LinkedList< String > imgpaths )
    {
        this.waitUploads = imgpaths;
        imgurls.clear();
        smallImgBodies.clear();
        Logger.d( "生成的图片个数-->" + imgpaths.size() );
        dialog = DialogUtils.creat( this, "正在上传图片...", false );
        stringBuilder = new StringBuilder();
        ossUpload = new OssUploadImpl( this );
        ossUpload.start( imgpaths.getFirst() );
    }

    /**
     * Called per finished upload: the URL is recorded as both a plain URL and a SmallImgBody.
     */
    @Override
    public void onSuccess( final String imgurl )
    {
        imgurls.add( imgurl );
        SmallImgBody smallImgBody = new SmallImgBody( imgurl );
        smallImgBodies.add( smallImgBody );
        // Joins with commas, e.g. "a" then "b" gives "a,b".
        if ( stringBuilder.length() > 0 )
        {
            stringBuilder.append( "," );
            stringBuilder.append( imgurl );
        } else
            stringBuilder.append( imgurl );
        // Moves to the UI thread before advancing the queue, so removal and the next start happen
        // there and not in the upload callback's thread.
        runOnUiThread( () -> setUploadState( State.SUCCESS ) );
    }

    @Override
    public void onFailure()
    {
        // A failed upload stops the chain with the failed path still at the head of the queue.
        runOnUiThread(() -> setUploadState( State.FAILURE ));
    }

    /**
     * Saves the album body under the new id and, on success, moves on to postUpdataAlbum; a
     * request failure closes the screen.
     */
    private void postAlbum( String newalbumid )
    {
        PostAlbumRequest postAlbumRequest = new PostAlbumRequest( getAlbumBody( newalbumid ) );
        getSpiceManager().execute( postAlbumRequest, new BaseRequestListener< BaseResponse >( this, dialog )
        {
            @Override
            public void onSuccess( BaseResponse baseResponse )
            {
                postUpdataAlbum( newalbumid );
            }

            @Override
            public void noToken2Login( String msg )
            {
                super.noToken2Login( msg );
                NoTokenUtils.onTokenfinish( getContext() );
            }

            @Override
            public void onRequestFailure( SpiceException spiceException )
            {
                super.onRequestFailure( spiceException );
                finish();
            }
        } );
    }

    /**
     * Requests a new album id derived from the current album's id, and overwrites
     * SaveShareCompat.data.id with the returned value before saving the album under it.
     */
    private void getNewAlbumid()
    {
        PostNewAlbumIdRequest postNewAlbumIdReuest = new PostNewAlbumIdRequest( SaveShareCompat.data.id );
        getSpiceManager().execute( postNewAlbumIdReuest, new BaseRequestListener< NewAlbumResponse >( this, dialog )
        {
            @Override
            public void onSuccess( NewAlbumResponse baseResponse )
            {
                SaveShareCompat.data.id = baseResponse.album_id;
                postAlbum( baseResponse.album_id );
            }
        } );
    }

    /**
     * Sends the pictures JSON from Datastore together with the uploaded small images as JSON for
     * the album id; only after this succeeds is the order posted.
     */
    private void postUpdataAlbum( String id )
    {
        PostUpdataAlbumRequest updataRequest = new PostUpdataAlbumRequest( Datastore.picturesJson(), GsonUtils.getInstance().toJson( smallImgBodies ), id );
        getSpiceManager().execute( updataRequest, new BaseRequestListener< BaseResponse >( this, dialog )
        {
            @Override
            public void onSuccess( BaseResponse baseResponse )
            {
                super.onSuccess( baseResponse );
                postOrder();
            }

            @Override
            public void onRequestFailure( SpiceException spiceException )
            {
                super.onRequestFailure( spiceException );
                finish();
            }
        } );
    }

    /**
     * Mutates the shared SaveShareCompat.albumBody in place rather than copying it, setting the
     * new id and the first uploaded URL as cover.
     */
    private PostAlbumRequest.AlbumBody getAlbumBody( String newalbumid )
    {
        PostAlbumRequest.AlbumBody body = SaveShareCompat.albumBody;
        body.setAlbum_id( newalbumid );
        body.setCover_photo_slt_url( imgurls.get( 0 ) );
        return body;
    }

    /**
     * Drives the uploads one at a time. For paths [p1, p2]: p1 uploads, SUCCESS removes p1,
     * CHECK_WAIT_LIST starts p2; SUCCESS removes p2, the queue is empty, and getNewAlbumid begins
     * the album and order requests.
     */
    private void setUploadState( State state )
    {
        switch ( state )
        {
            case CHECK_WAIT_LIST:
                if ( ! waitUploads.isEmpty() )
                    ossUpload.start( waitUploads.getFirst() );
                else
                {
                    Logger.d( "-上传到阿里云的图片个数-->" + imgurls.size() );
                    getNewAlbumid();
                }
                break;
            case SUCCESS:
                waitUploads.removeFirst();
                setUploadState( State.CHECK_WAIT_LIST );
                break;
            // On failure the dialog is cancelled and no further upload or request is made; the
            // user can press confirm again, which regenerates and re-uploads all images.
            case FAILURE:
                Toaster.toast( this, "上传失败" );
                if( dialog != null )
                {
                    dialog.cancel();
                }
                break;
            default:
        }
    }

}

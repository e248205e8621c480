/*
 * Runs the main toolbar of the paper-style album editor as a fragment hosted by AlbumActivity. It
 * shows the buttons that fit the current page, steps through styles and templates, and swaps in
 * other controllers. It also runs the save, order and share flows. Save and order render page
 * thumbnails and build an Album2 record, which goes to the local database or to the order screen.
 * Share renders thumbnails, uploads them one at a time, then chains four server requests that end
 * in the share popup. Every flow reads the static Datastore and Viewstore, and failures post
 * handler messages that swap in a fresh HomeController.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.customs.CustomProgressDialog;
import com.common.customs.DialogCustom;
import com.common.umeng.utils.ShareUtils;
import com.common.utils.TimeUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.NewAlbumResponse;
import com.selviza.lanrerio.network.entity.ShareResponse;
import com.selviza.lanrerio.network.request.albums.GetShareContentRequest;
import com.selviza.lanrerio.network.request.albums.PostAlbumRequest;
import com.selviza.lanrerio.network.request.albums.PostNewAlbumIdRequest;
import com.selviza.lanrerio.network.request.albums.PostUpdataAlbumRequest;
import com.umeng.socialize.media.UMImage;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.entity.SmallImgBody;
import com.lanrerio.popupwindows.SharePopupWindow;
import com.lanrerio.popupwindows.ShareType;
import com.lanrerio.utils.CreateSmallImgTaskImpl;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.utils.OnOssUploadListener;
import com.lanrerio.utils.OnTaskListener;
import com.lanrerio.utils.OssUploadImpl;
import com.lanrerio.utils.StateCompat;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.utils.threadpool.CreateSmallThreadPoolImpl;
import com.lanrerio.utils.threadpool.OnTaskCancelListener;
import com.lanrerio.wo.common.LoginActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.share.CreateOrderActivity2;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.entities.ViewWrapper;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.CoverController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.flyleaf.FlyLeafTController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.sort.SortController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverTemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PagePositionChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.ReLineEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.StyleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TextVisiblityEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.Timer;

/**
 * Acts as its own click listener, as the listener for the thumbnail thread pool and the uploader,
 * and as the share popup's listener, so all callbacks land on this instance's fields.
 */
public class HomeController extends BaseFragment implements View.OnClickListener,
        OnTaskListener, OnOssUploadListener, SharePopupWindow.OnClickShareListener {

    /**
     * Last value passed to setUploadState; only that method writes it.
     */
    private State state;
    /**
     * Local thumbnail paths still to upload; the head is the file currently uploading and is
     * removed only after its upload succeeds.
     */
    private LinkedList<String> waitUploads;
    private OssUploadImpl ossUpload;
    /**
     * Comma-joined list of uploaded URLs, recreated at the start of each upload run.
     */
    private StringBuilder stringBuilder;
    /**
     * Remote URLs in upload order; the first one becomes the album's cover thumbnail in
     * getAlbumBody.
     */
    private LinkedList<String> imgurls = new LinkedList<>();
    /**
     * Wrapped URLs that postUpdataAlbum serializes to JSON.
     */
    private LinkedList<SmallImgBody> smallImgBodies = new LinkedList<>();
    private CustomProgressDialog dialog;
    private SharePopupWindow sharePopupWindow;
    /**
     * Filled only by getShareContent's success callback; onShare dereferences it, which is why the
     * popup is shown only after it is set.
     */
    private ShareResponse.Data shareContent;
    private AlbumActivity main;
    /**
     * Chooses how postUpdataAlbum finishes: 0, the initial value, shows a toast; 1, set by the
     * share button, fetches share content.
     */
    private int buttontype = 0;
    /**
     * Cancelled on message 3 if it has been set.
     */
    private Timer timer;

    private View btStyle;
    private View btCover;
    private View btSort;
    private View btT;
    private View btBack;
    private View btSave;
    private View btOrder;
    private View btShare;
    private View savingLayout;
    private View btBanshi;

    /**
     * Callback codes: 1 starts the server chain after all uploads finish, 2 resets the stage with
     * a new controller, 3 hides the progress view, 4 restores the UI after thumbnail rendering,
     * and any other code resets the stage and toasts a failure. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                getNewAlbumid();
                break;
            case 2:
                main.showFullStage();
                // Swapping in a new HomeController drops this instance, along with its queue, URLs
                // and dialog.
                main.setController(new HomeController());
                break;
            case 3:
                main.nextPro.setVisibility(View.GONE);
                main.setHideStage(false);
                if (timer != null) {
                    timer.cancel();
                }
                break;
            case 4:
                HideDecorViewUtils.hide2(getActivity());
                // Sticky posts mean subscribers that register later still receive these events.
                EventBus.getDefault().postSticky(new TextVisiblityEvent());
                EventBus.getDefault().postSticky(new ReLineEvent());
                break;
            // Messages 0 from an upload failure or a network failure in postUpdataAlbum arrive
            // here.
            default:
                main.showFullStage();
                main.setController(new HomeController());
                Toaster.toast(getActivity(), "上传失败");
                break;
        }
        return false;
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Viewstore.handleFlipTouch = true;
        // The cast means the host activity must be an AlbumActivity.
        main = (AlbumActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_controller_home, container, false);
    }

    @Override
    protected void findViews() {
        // With no view, every button field stays null; registerEvents and
        // onPagePositionChangedEvent dereference them.
        if (getView() == null) {
            return;
        }
        btStyle = getView().findViewById(R.id.btStyle);
        btCover = getView().findViewById(R.id.btCover);
        btSort = getView().findViewById(R.id.btSort);
        btT = getView().findViewById(R.id.btT);
        btBack = getView().findViewById(R.id.btBack);
        btSave = getView().findViewById(R.id.btSave);
        btOrder = getView().findViewById(R.id.btOrder);
        btShare = getView().findViewById(R.id.btShare);
        savingLayout = getView().findViewById(R.id.savingLayout);
        btBanshi = getView().findViewById(R.id.btBanshi);
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        btStyle.setOnClickListener(this);
        btBanshi.setOnClickListener(this);
        btCover.setOnClickListener(this);
        btT.setOnClickListener(this);
        btSave.setOnClickListener(this);
        btSort.setOnClickListener(this);
        btOrder.setOnClickListener(this);
        btShare.setOnClickListener(this);

        // 保存中的遮罩层拦截所有触摸
        savingLayout.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void init() {
        // Registration is paired with unregister in onDestroy; the page listener is
        // onEventMainThread.
        EventBus.getDefault().register(this);

        // Applies the visibility rules once for the current page, since no page event may arrive
        // before the first flip.
        onPagePositionChangedEvent();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
                // Only the confirm button acts, by finishing the whole activity; cancel just
                // closes the dialog.
                DialogCustom dialogCustom = new DialogCustom.Bulider(getContext()).setMessage("是否退出相册编辑？").setCanceltext("取消").setConfrimtext("确定").setConfirmListener((custom, view1) -> getActivity().finish()).creat();
                dialogCustom.show();
                break;
            case R.id.btSave:
                // Saving needs a logged-in user; otherwise the login screen opens and nothing is
                // saved.
                if (UserInfo.getInstance().isLogin(getActivity())) {
                    saveLocationAlbum();
                } else {
                    SceneChangeUtils.viewClick(getActivity(), LoginActivity.newIntent(getContext()));
                }
                break;
            case R.id.btStyle:
                // The store advances first, so subscribers of the events read the new style and its
                // templates.
                Datastore.instance.nextStyle(getContext());
                EventBus.getDefault().post(new StyleChangedEvent());
                EventBus.getDefault().post(new CoverTemplateEvent());
                EventBus.getDefault().post(new TemplateEvent());
                break;
            case R.id.btT:
                main.setController(new FlyLeafTController());
                break;
            case R.id.btBanshi:
                // Only the template changes within the current style, so only TemplateEvent is
                // posted.
                Datastore.instance.nextTemplate();
                EventBus.getDefault().post(new TemplateEvent());
                break;
            case R.id.btCover:
                // The cover stage is shown before the cover controller takes over.
                main.showCoverStage();
                main.setController(new CoverController());
                break;
            case R.id.btSort:
                main.setController(new SortController());
                break;
            case R.id.btOrder:
                if (UserInfo.getInstance().isLogin(getActivity())) {
                    // The order thumbnails come from three views: the first, the fifth from last
                    // and the fourth from last. With 10 views that is indexes 0, 5 and 6; fewer
                    // than 5 views makes get throw.
                    LinkedList<ViewWrapper> coverview = new LinkedList<>();
                    final String orderFileName = "order" + System.currentTimeMillis();
                    LinkedList<ViewWrapper> results = Viewstore.organizeThumbNeededViews(getActivity());
                    coverview.add(results.get(0));
                    coverview.add(results.get(results.size() - 5));
                    coverview.add(results.get(results.size() - 4));
                    CreateSmallImgTaskImpl createSmallImgTask = new CreateSmallImgTaskImpl(getActivity(), coverview, orderFileName);
                    // Runs when the three thumbnails are ready: resets the stage and controller,
                    // then builds an order record with is_choose true.
                    createSmallImgTask.setOnTaskListener(imgpaths -> {
                        main.showFullStage();
                        main.setController(new HomeController());
                        EventBus.getDefault().postSticky(new TextVisiblityEvent());
                        EventBus.getDefault().postSticky(new ReLineEvent());
                        StateCompat.isOrder = true;
                        final Album2 album2 = new Album2();
                        album2.setUser_id(UserInfo.getInstance().getUserId(getActivity()));
                        album2.setAlbum_id("0");
                        album2.setAlbum_info(Datastore.instance.info());
                        // Title and subtitle are kept only when the show flag is on and the title
                        // is non-empty; in this branch the title is non-empty, so it also becomes
                        // the album name.
                        if (Datastore.instance.isShowTitleAndTime && !TextUtils.isEmpty(Datastore.instance.title)) {
                            album2.setCover_vice_title(Datastore.instance.time);
                            album2.setCover_title(Datastore.instance.title);
                            album2.setAlbum_name(TextUtils.isEmpty(Datastore.instance.title) ? Datastore.instance.album_name : Datastore.instance.title);
                        } else {
                            album2.setAlbum_name(Datastore.instance.album_name);
                            album2.setCover_title("");
                            album2.setCover_vice_title("");
                        }
                        album2.setAlbum_price(String.valueOf(Datastore.instance.price()));
                        album2.setBig_img_data(Datastore.picturesJson());
                        // The first thumbnail path is the cover image; StringUtils joins all paths
                        // into small_img_urls.
                        album2.setCover_img_url(imgpaths.get(0));
                        album2.setSmall_img_urls(StringUtils.getList2String(imgpaths));
                        album2.setAlbum_file_path(orderFileName);
                        album2.setIs_choose(true);
                        album2.setNum(1);
                        album2.setIs_share(false);
                        album2.setTime(TimeUtils.getLong2String(System.currentTimeMillis(), "yyyy.MM.dd HH:mm:ss"));
                        album2.setC_id(Datastore.instance.currentCover().getC_id());
                        album2.setCover_photo_url(Datastore.coverPicturesJson());
                        album2.setFlyleaf_title(Datastore.instance.flyLeaf);
                        album2.setGoods_id(Datastore.instance.goods.id);
                        album2.setStyle_id(Datastore.instance.style().getStyle_id());
                        album2.setT_id(Datastore.instance.templateId());

                        // The record and a fresh view list are passed to the order screen through
                        // SaveShareCompat2's static fields before it is launched.
                        SaveShareCompat2.data = album2;
                        SaveShareCompat2.views = Viewstore.organizeThumbNeededViews(getActivity());

                        if (SaveShareCompat2.data != null) {
                            SceneChangeUtils.viewClick(getActivity(), CreateOrderActivity2.newIntent(getActivity()));
                        }
                    });
                    createSmallImgTask.execute();

                } else {
                    SceneChangeUtils.viewClick(getActivity(), LoginActivity.newIntent(getContext()));
                }
                break;
            case R.id.btShare:
                if (UserInfo.getInstance().isLogin(getActivity())) {
                    // Save stays disabled while thumbnails render; onSuccess(LinkedList) enables
                    // it again.
                    btSave.setEnabled(false);
                    CreateSmallThreadPoolImpl createSmallThreadPool = new CreateSmallThreadPoolImpl(getActivity(), Viewstore.organizeThumbNeededViews(getActivity()));
                    createSmallThreadPool.start();
                    createSmallThreadPool.setOnTaskListener(this);
                    createSmallThreadPool.setOnTaskCancelListener(new OnTaskCancelListener() {
                        @Override
                        public void onCancel() {
                            // A cancelled render only restores the UI through message 4; nothing
                            // is uploaded.
                            handler.sendEmptyMessage(4);
                        }
                    });
                    // Marks this run as a share, so postUpdataAlbum goes on to getShareContent;
                    // the popup is built now but shown only after the share content arrives.
                    buttontype = 1;
                    sharePopupWindow = new SharePopupWindow(getActivity(), this);

                } else {
                    SceneChangeUtils.viewClick(getActivity(), LoginActivity.newIntent(getContext()));
                }
                break;
        }
    }


    @Override
    public void onShare(ShareType type) {
        // Message 2 replaces this controller with a new one, but the switch below still reads this
        // instance's shareContent. Every social target gets the content text, the URL and an image
        // from the cover thumbnail URL.
        handler.sendEmptyMessage(2);
        switch (type) {
            case SINA:
                ShareUtils.getInstance().shareSina(getActivity(),
                        null,
                        shareContent.content,
                        shareContent.url,
                        new UMImage(getActivity(), shareContent.cover_photo_slt_url),
                        null);
                break;
            case WEIXIN:
                ShareUtils.getInstance().shareWeiXin(getActivity(),
                        null,
                        shareContent.content,
                        shareContent.url,
                        new UMImage(getActivity(), shareContent.cover_photo_slt_url),
                        null);
                break;
            case WEIXINCHAT:
                ShareUtils.getInstance().shareWeiXinChat(getActivity(),
                        null,
                        shareContent.content,
                        shareContent.url,
                        new UMImage(getActivity(), shareContent.cover_photo_slt_url),
                        null);
                break;
            case QQ:
                ShareUtils.getInstance().shareQQ(getActivity(),
                        null,
                        shareContent.content,
                        shareContent.url,
                        new UMImage(getActivity(), shareContent.cover_photo_slt_url),
                        null);
                break;
            case WEB:
                // The web option copies only the share URL to the clipboard.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("", shareContent.url));
                Toaster.toast(getActivity(), "已复制到剪贴板");
                break;
            case CANCEL:
                // Cancel only hides the system decor; the stage was already reset above.
                HideDecorViewUtils.hide(getActivity());
                break;

        }

    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the UI thread for
     * each page change.
     */
    public void onEventMainThread(PagePositionChangedEvent event) {
        onPagePositionChangedEvent();
    }


    /**
     * Position 0 or less is the cover (style and cover buttons), 1 is the flyleaf (style,
     * template, flyleaf text and sort), and inner pages run up to pictures.size() / 2 + 2. With 10
     * pictures the limit is 7, so positions 2 to 6 show style, template and sort, and 7 onward
     * hides them all; integer division makes 9 pictures give a limit of 6.
     */
    public void onPagePositionChangedEvent() {
        int mPagePosition = Viewstore.pagePosition;
        if (mPagePosition <= 0) {
            btStyle.setVisibility(View.VISIBLE);
            btCover.setVisibility(View.VISIBLE);
            btBanshi.setVisibility(View.GONE);
            btT.setVisibility(View.GONE);
            btSort.setVisibility(View.GONE);

        } else if (mPagePosition == 1) {
            btStyle.setVisibility(View.VISIBLE);
            btBanshi.setVisibility(View.VISIBLE);
            btT.setVisibility(View.VISIBLE);
            btSort.setVisibility(View.VISIBLE);
            btCover.setVisibility(View.GONE);

        } else if (mPagePosition < Datastore.instance.pictures.size() / 2 + 2) {
            btStyle.setVisibility(View.VISIBLE);
            btBanshi.setVisibility(View.VISIBLE);
            btSort.setVisibility(View.VISIBLE);
            btT.setVisibility(View.GONE);
            btCover.setVisibility(View.GONE);

        } else {
            btStyle.setVisibility(View.GONE);
            btBanshi.setVisibility(View.GONE);
            btT.setVisibility(View.GONE);
            btCover.setVisibility(View.GONE);
            btSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Persists the Datastore each time the fragment stops, including when another controller
        // replaces it, and does so before the superclass stops.
        Datastore.saveToLocal(getActivity());
        super.onStop();
    }

    // 缩略图生成完成，开始逐张上传
    @Override
    public void onSuccess(LinkedList<String> imgpaths) {
        waitUploads = imgpaths;
        getActivity().runOnUiThread(() -> {
            EventBus.getDefault().postSticky(new TextVisiblityEvent());
            EventBus.getDefault().postSticky(new ReLineEvent());
            btSave.setEnabled(true);
            Logger.d("生成的图片个数-->" + imgpaths.size());
            // The same dialog is handed to every request listener in the chain.
            dialog = DialogUtils.creat(getActivity(), false, "正在上传图片...");
            stringBuilder = new StringBuilder();
            ossUpload = new OssUploadImpl(getActivity(), this);
            ossUpload.start(imgpaths.getFirst());
        });

    }

    @Override
    public void onSuccess(String imgurl) {
        imgurls.add(imgurl);
        SmallImgBody smallImgBody = new SmallImgBody(imgurl);
        smallImgBodies.add(smallImgBody);
        // Adds a separator only after the first URL, so uploading a then b leaves "a,b".
        if (stringBuilder.length() > 0) {
            stringBuilder.append(",");
            stringBuilder.append(imgurl);
        } else {
            stringBuilder.append(imgurl);
        }
        setUploadState(State.SUCCESS);
    }

    @Override
    public void onFailure() {
        setUploadState(State.FAILURE);
    }

    /**
     * Third step of the share chain: posts the album body under the new id and, on success,
     * updates its pictures; any failure resets the stage through message 2.
     */
    private void postAlbum(final String id) {
        PostAlbumRequest request = new PostAlbumRequest(getAlbumBody(id));
        this.getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(getActivity(), dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                postUpdataAlbum(id);
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                handler.sendEmptyMessage(2);
                // An expired token also resets the stage before NoTokenUtils handles the token.
                NoTokenUtils.onTokenfinish(getActivity());
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                handler.sendEmptyMessage(2);
            }
        });
    }


    /**
     * Runs on message 1 once the queue is empty: asks the server for a new album id based on the
     * current album_id, then posts the album under it.
     */
    private void getNewAlbumid() {
        dialog.setMessage("正在保存...");
        PostNewAlbumIdRequest request = new PostNewAlbumIdRequest(Datastore.instance.album_id);
        this.getSpiceManager().execute(request, new BaseRequestListener<NewAlbumResponse>(getActivity(), dialog) {

            @Override
            public void onSuccess(NewAlbumResponse baseResponse) {
                postAlbum(baseResponse.album_id);
            }

            @Override
            public void onFail(NewAlbumResponse newAlbumResponse) {
                super.onFail(newAlbumResponse);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                handler.sendEmptyMessage(2);
            }
        });

    }

    private void postUpdataAlbum(final String id) {
        Logger.d("要传的图片地址--》" + GsonUtils.getInstance().toJson(smallImgBodies));
        // Sends the pictures JSON and the uploaded thumbnail list as JSON under the new id.
        PostUpdataAlbumRequest request = new PostUpdataAlbumRequest(Datastore.picturesJson(), GsonUtils.getInstance().toJson(smallImgBodies), id);
        getSpiceManager().execute(request, new BaseRequestListener<BaseResponse>(getActivity(), dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                switch (buttontype) {

                    case 0:
                        Toaster.toast(getActivity(), "保存成功");
                        if (HomeController.this.dialog != null) {
                            HomeController.this.dialog.cancel();
                        }
                        break;
                    case 1:// 获取分享内容
                        getShareContent(id);
                        break;
                    default:
                        break;
                }


            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                handler.sendEmptyMessage(2);

            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // A network failure posts 0, which also toasts a failure; a server-side failure
                // above posts 2 and resets silently.
                handler.sendEmptyMessage(0);
            }

        });
    }


    /**
     * Last step of the share chain: stores the share data, then anchors the popup on the share
     * button.
     */
    private void getShareContent(String id) {
        GetShareContentRequest request = new GetShareContentRequest(id);
        this.getSpiceManager().execute(request, new BaseRequestListener<ShareResponse>(getActivity(), dialog) {
            @Override
            public void onSuccess(ShareResponse baseResponse) {
                super.onSuccess(baseResponse);
                shareContent = baseResponse.data;
                if (sharePopupWindow != null) {
                    sharePopupWindow.show(btShare);
                }

            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(ShareResponse shareResponse) {
                super.onFail(shareResponse);
                handler.sendEmptyMessage(2);
            }
        });
    }


    private PostAlbumRequest.AlbumBody getAlbumBody(String newalbumid) {
        // Starts from the Datastore's body and overrides only the id and cover thumbnail; imgurls
        // must hold at least one URL.
        PostAlbumRequest.AlbumBody albumBody = Datastore.makeAlbumBody(getContext());
        albumBody.setAlbum_id(newalbumid);
        albumBody.setCover_photo_slt_url(imgurls.get(0));
        return albumBody;
    }

    /**
     * Drives the upload queue. With paths A, B and C: A starts, its success removes A and starts
     * B, then C, and the success of C finds the queue empty and posts message 1. Each callback
     * recurses only once, from SUCCESS to CHECK_WAIT_LIST.
     */
    private void setUploadState(State state) {
        this.state = state;
        switch (state) {
            case CHECK_WAIT_LIST:
                if (!waitUploads.isEmpty()) {
                    ossUpload.start(waitUploads.getFirst());
                } else {
                    Logger.d("-上传到阿里云的图片个数-->" + imgurls.size());

                    handler.sendEmptyMessage(1);

                }
                break;
            case SUCCESS:
                waitUploads.removeFirst();
                setUploadState(State.CHECK_WAIT_LIST);
                break;
            case FAILURE:
                // Posts the failure reset and closes the progress dialog.
                handler.sendEmptyMessage(0);
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
            case PROGRESS:
                break;
        }
    }

    /**
     * Renders all thumbnails under a "save" plus time file name, then writes an Album2 row with
     * is_choose false to the local database; nothing is uploaded.
     */
    private void saveLocationAlbum() {
        final String filename = "save" + System.currentTimeMillis();
        final CreateSmallThreadPoolImpl threadPool = new CreateSmallThreadPoolImpl(getActivity(), Viewstore.organizeThumbNeededViews(getActivity()), filename);
        threadPool.setOnTaskListener(imgpaths -> {
            // Message 4 restores the UI before the record is built on the UI thread.
            handler.sendEmptyMessage(4);
            getActivity().runOnUiThread(() -> {
                final Album2 album2 = new Album2();
                album2.setUser_id(UserInfo.getInstance().getUserId(getActivity()));
                // The file path comes from the pool's getPath, not from the local filename.
                album2.setAlbum_file_path(threadPool.getPath());
                album2.setAlbum_id("0");
                album2.setAlbum_info(Datastore.instance.info());
                if (Datastore.instance.isShowTitleAndTime && !TextUtils.isEmpty(Datastore.instance.title)) {
                    album2.setCover_vice_title(Datastore.instance.time);
                    album2.setCover_title(Datastore.instance.title);
                    album2.setAlbum_name(TextUtils.isEmpty(Datastore.instance.title) ? Datastore.instance.album_name : Datastore.instance.title);
                } else {
                    album2.setAlbum_name(Datastore.instance.album_name);
                    album2.setCover_title("");
                    album2.setCover_vice_title("");
                }
                album2.setAlbum_price(String.valueOf(Datastore.instance.price()));
                album2.setBig_img_data(Datastore.picturesJson());
                Logger.d("保存的所有图片数据-》" + album2.getBig_img_data());
                album2.setCover_img_url(imgpaths.get(0));
                album2.setSmall_img_urls(StringUtils.getList2String(imgpaths));
                album2.setIs_choose(false);
                album2.setNum(1);
                album2.setIs_share(false);
                album2.setTime(TimeUtils.getLong2String(System.currentTimeMillis(), "yyyy.MM.dd HH:mm:ss"));
                album2.setC_id(Datastore.instance.currentCover().getC_id());
                album2.setCover_photo_url(Datastore.coverPicturesJson());
                Logger.d("保存的封面图-》" + album2.getCover_photo_url());
                album2.setFlyleaf_title(Datastore.instance.flyLeaf);
                album2.setGoods_id(Datastore.instance.goods.id);
                album2.setStyle_id(Datastore.instance.style().getStyle_id());
                album2.setT_id(Datastore.instance.templateId());
                DBDaoImpl.getInstance(getActivity()).setAlbum2(album2);
                Toaster.toast(getActivity(), "保存成功");
                HideDecorViewUtils.hide(getActivity());
            });
        });
        // A cancelled render only restores the UI; no record is written.
        threadPool.setOnTaskCancelListener(() -> handler.sendEmptyMessage(4));
        threadPool.start();
    }

    /**
     * setUploadState acts on these values; PROGRESS does nothing there and STOP has no case.
     */
    private static enum State {
        CHECK_WAIT_LIST, PROGRESS, SUCCESS, FAILURE, STOP,
    }
}

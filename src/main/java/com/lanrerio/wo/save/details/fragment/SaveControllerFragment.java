/*
 * Drives the controls over an album preview: going back, ordering prints of the album, and sharing
 * it. Sharing has two paths. An album already marked as shared goes straight to fetching its share
 * content. Any other album is first uploaded, marked shared and saved locally, then takes the same
 * fetch. Only after the fetch succeeds is the share popup shown. The chosen share type then reads
 * the fetched content, so the popup cannot act before the content exists.
 */
package com.lanrerio.wo.save.details.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.customs.CustomProgressDialog;
import com.common.umeng.utils.ShareUtils;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.ShareResponse;
import com.selviza.lanrerio.network.request.albums.GetShareContentRequest;
import com.umeng.socialize.media.UMImage;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.popupwindows.SharePopupWindow;
import com.lanrerio.popupwindows.ShareType;
import com.lanrerio.utils.CreatNewAlbumTaskImpl;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.utils.OnUploadAlbumListener;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseFragment;
import com.lanrerio.wo.share.CreateOrderActivity2;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;

public class SaveControllerFragment extends BaseFragment implements View.OnClickListener, SharePopupWindow.OnClickShareListener {
    /**
     * Bundle key under which newInstance stores the album and init reads it back.
     */
    private static final String DATA = "data";
    private View btBack;
    private View btSave;
    private View btOrder;
    private View btShare;
    private View savingLayout;
    private SharePopupWindow sharePopupWindow;
    private CustomProgressDialog dialog;
    private Album2 album2;
    private ShareResponse.Data shareContent;

    /**
     * Build the fragment through this factory, since init expects the album argument to be present
     * and would get null otherwise.
     */
    public static Fragment newInstance(Album2 data) {
        SaveControllerFragment fragment = new SaveControllerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_preview_controller_home, container, false);
    }

    @Override
    protected void init() {
        // Holds the local album record that the order and share actions update and persist.
        album2 = getArguments().getParcelable(DATA);
    }

    @Override
    protected void findViews(View view) {
        btBack = view.findViewById(R.id.btBack);
        btSave = view.findViewById(R.id.btSave);
        btOrder = view.findViewById(R.id.btOrder);
        btShare = view.findViewById(R.id.btShare);
        savingLayout = view.findViewById(R.id.savingLayout);
        btBack.setOnClickListener(this);
        btSave.setOnClickListener(this);
        btOrder.setOnClickListener(this);
        btShare.setOnClickListener(this);
        // Consume all touches so the views beneath the saving layout don't receive them
        savingLayout.setOnTouchListener((view1, event) -> true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
                getActivity().finish();
                break;
            case R.id.btOrder:
                ArrayList<Album2> results = new ArrayList<>();
                // Marks the album as chosen and saves that to the database before the order screen
                // opens, so the stored record matches the one-item selection.
                album2.setIs_choose(true);
                DBDaoImpl.getInstance(getActivity()).updataAlbum2(album2);
                results.add(album2);
                // Hands the selection to the order flow through a static field, set before the
                // launch so it is in place when the next screen starts.
                SaveShareCompat2.chooseAblums = results;
                SceneChangeUtils.viewClick(getActivity(), v, CreateOrderActivity2.newIntent(getActivity()));
                break;
            case R.id.btShare:
                // Each share click creates a new popup; getShareContent shows it only after a
                // successful fetch.
                sharePopupWindow = new SharePopupWindow(getActivity(), this);
                // An album already uploaded for sharing skips the upload and only fetches its
                // share content.
                if (album2.getIs_share())
                    getShareContent(album2.getAlbum_id());
                else onShare();
                break;
        }
    }

    private void onShare() {
        // Creates the loading dialog here; getShareContent then reuses it instead of making a
        // second one.
        dialog = DialogUtils.creat(getActivity(), false, "正在加载中...");
        CreatNewAlbumTaskImpl creatNewAlbumTask = new CreatNewAlbumTaskImpl(getActivity(), getSpiceManager(), album2, true);
        creatNewAlbumTask.setOnUploadAlbumListener(new OnUploadAlbumListener() {
            @Override
            public void onSuccess(Album2 album) {
                // After the upload, the album takes the server's id and is flagged as shared, then
                // saved, so later share clicks take the direct fetch path.
                album2.setIs_share(true);
                album2.setAlbum_id(album.getAlbum_id());
                DBDaoImpl.getInstance(getActivity()).updataAlbum2(album2);
                // Continues into the fetch, which uses the still-open dialog from onShare.
                getShareContent(album2.getAlbum_id());
            }

            @Override
            public void onFailure(String msg) {
                Toaster.toast(getActivity(), msg);
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onTokenFail(String msg) {
                if (dialog != null)
                    dialog.dismiss();
                Toaster.toast(getActivity(), msg);
                // A token failure logs the user out locally, besides dismissing the dialog and
                // showing the message.
                UserInfo.getInstance().setIsLogin(getActivity(), false);
            }
        });
        creatNewAlbumTask.onStart();
    }

    private void getShareContent(String id) {
        // Only creates a dialog when this is reached directly from a share click, not through
        // onShare.
        if (dialog == null)
            dialog = DialogUtils.creat(getActivity(), false, "正在加载中...");
        GetShareContentRequest request = new GetShareContentRequest(id);
        // The dialog is passed to the base listener, which receives the request result along with
        // it.
        getSpiceManager().execute(request, new BaseRequestListener<ShareResponse>(getActivity(), dialog) {
            @Override
            public void onSuccess(ShareResponse baseResponse) {
                super.onSuccess(baseResponse);
                // Stores the content before showing the popup, because every share type reads
                // these fields.
                shareContent = baseResponse.data;
                if (sharePopupWindow != null)
                    sharePopupWindow.show(btShare);
            }
        });
    }

    @Override
    public void onShare(ShareType shareType) {
        // Hides the activity's decor views again before each action.
        HideDecorViewUtils.hide(getActivity());
        switch (shareType) {
            case SINA:
                // Every social target gets the same text, link and cover thumbnail; only the
                // ShareUtils method differs.
                ShareUtils.getInstance().shareSina(getActivity(), null, shareContent.content, shareContent.url, new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
                break;
            case WEIXIN:
                ShareUtils.getInstance().shareWeiXin(getActivity(), null, shareContent.content, shareContent.url, new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
                break;
            case WEIXINCHAT:
                ShareUtils.getInstance().shareWeiXinChat(getActivity(), null, shareContent.content, shareContent.url, new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
                break;
            case QQ:
                ShareUtils.getInstance().shareQQ(getActivity(), null, shareContent.content, shareContent.url, new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
                break;
            case WEB:
                // The web option does not post anywhere; it copies the share URL to the clipboard
                // and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("", shareContent.url));
                Toaster.toast(getActivity(), "已复制到剪贴板");
                break;
            case CANCEL:
                // Cancel only repeats the hide call, leaving the fetched content in place for the
                // next popup.
                HideDecorViewUtils.hide(getActivity());
                break;
        }
    }
}

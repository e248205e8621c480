/*
 * Shows the preview's home controls: back closes the activity, order starts a chain of requests
 * that ends in the order screen, and share checks that the album is ready before opening the share
 * popup. The album comes in through the fragment arguments and is read in init. Ordering fetches
 * the order album, copies its fields into that album, publishes it through a static in
 * SaveShareCompat2, then swaps in a new album id. Sharing runs loadImg, then getShareContent, then
 * the popup, then onShare, which reads the share content stored one step earlier. One progress
 * dialog is carried through each chain.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.customs.CustomProgressDialog;
import com.common.umeng.utils.ShareUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.NewAlbumResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.entity.ShareResponse;
import com.selviza.lanrerio.network.request.albums.GetShareContentRequest;
import com.selviza.lanrerio.network.request.albums.PostNewAlbumIdRequest;
import com.selviza.lanrerio.network.request.order.GetOrderAblumsRequest;
import com.umeng.socialize.media.UMImage;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.popupwindows.SharePopupWindow;
import com.lanrerio.popupwindows.ShareType;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.share.CreateOrderActivity2;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.DownloadResult;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeController extends BaseFragment
		implements View.OnClickListener, SharePopupWindow.OnClickShareListener {


	private static final String DATA = "data";
	private PreviewActivity main;
	/**
	 * The same object becomes SaveShareCompat2.orderAlbum2 when ordering, so changes made through
	 * either reference show in both.
	 */
	private Album2 data;

	private View btBack;
	private View btSave;
	private View btOrder;
	private View btShare;
	private View savingLayout;


	private SharePopupWindow sharePopupWindow;
	/**
	 * onShare reads this; it works because the popup only opens after getShareContent assigns it.
	 */
	private ShareResponse.Data shareContent;


	/**
	 * The album is stored as a Parcelable under DATA so that init can read it back from
	 * getArguments.
	 */
	public static Fragment newInstance(Album2 data) {
		HomeController fragment = new HomeController();
		Bundle bundle = new Bundle();
		bundle.putParcelable(DATA, data);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		main = (PreviewActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.zhaojunjie_album_preview_controller_home, container, false);
	}

	@Override
	protected void findViews() {
		if (getView() != null) {
			btBack = getView().findViewById(R.id.btBack);
			btSave = getView().findViewById(R.id.btSave);
			btOrder = getView().findViewById(R.id.btOrder);
			btShare = getView().findViewById(R.id.btShare);
			savingLayout = getView().findViewById(R.id.savingLayout);
		}
	}

	@Override
	protected void registerEvents() {
		btBack.setOnClickListener(this);
		btSave.setOnClickListener(this);
		btOrder.setOnClickListener(this);
		btShare.setOnClickListener(this);
		// Returning true consumes every touch on the saving overlay, so touches don't reach the
		// views behind it.
		savingLayout.setOnTouchListener((v, event) -> true);
	}

	@Override
	protected void init() {
		data = getArguments().getParcelable(DATA);
		sharePopupWindow = new SharePopupWindow(getActivity(), this);
		// Each dismissal of the share popup hides the activity's decor views again.
		sharePopupWindow.setOnDismissListener(() -> HideDecorViewUtils.hide(getActivity()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btBack:
				getActivity().finish();
				break;

			case R.id.btOrder:
				getAblumsPrice();
				break;

			case R.id.btShare:
				loadImg();
				break;
		}
	}

	/**
	 * 获取订单相册
	 */
	private void getAblumsPrice() {

		CustomProgressDialog dialog = DialogUtils.creat(getActivity(), false, "正在加载中...");
		dialog.setOnDismissListener(dismissedDialog -> HideDecorViewUtils.hide(getActivity()));
		// First of two chained requests sharing one dialog: it fetches the order album, and on a
		// non-empty result getNewId runs with the same dialog.
		GetOrderAblumsRequest request = new GetOrderAblumsRequest(
				UserInfo.getInstance().getUserId(getActivity()),
				UserInfo.getInstance().getToken(getActivity()),
				data.getAlbum_id()
		);
		getSpiceManager().execute(request, new BaseRequestListener<SaveShareResponse>(getActivity(), dialog) {

			@Override
			public void onSuccess(SaveShareResponse baseResponse) {
				ArrayList<SaveShareResponse.Data> result = new ArrayList<>();
				result.addAll(baseResponse.data);
				// An empty list ends the flow here, so no album is prepared and no order screen
				// opens.
				if (result.size() > 0) {

					// 将相册封装为下单的相册
					data.setAlbum_price(result.get(0).price);
					data.setAlbum_name(result.get(0).ab_name);
					data.setIs_choose(true);
					data.setCover_img_url(result.get(0).cover_photo_slt_url);
					// album_info also receives the price, and num is fixed to 1.
					data.setAlbum_info(result.get(0).price);
					data.setNum(1);
					// Publishing data through this static lets getNewId update the id on the very
					// same object.
					SaveShareCompat2.orderAlbum2 = data;
					getNewId(dialog, data.getAlbum_id());
				}
			}

			@Override
			public void noToken2Login(String msg) {
				super.noToken2Login(msg);
				NoTokenUtils.onTokenfinish(getActivity());
			}
		});
	}

	// 获取最新id
	private void getNewId(CustomProgressDialog dialog,
	                           String oldid) {
		PostNewAlbumIdRequest request = new PostNewAlbumIdRequest(oldid);
		getSpiceManager().execute(request, new BaseRequestListener<NewAlbumResponse>(getActivity(), dialog) {

			@Override
			public void onSuccess(NewAlbumResponse newAlbumResponse) {
				super.onSuccess(newAlbumResponse);
				// Replaces the old id on the shared order album, which is also this fragment's
				// data, before the order screen intent is launched.
				SaveShareCompat2.orderAlbum2.setAlbum_id(newAlbumResponse.album_id);
				SceneChangeUtils.viewClick(getActivity(), CreateOrderActivity2.newIntent(getContext()));

			}
		});
	}

	private void getShareContent(String id, CustomProgressDialog dialog) {
		// The dialog comes from loadImg and is still open; its dismissal hides the decor views
		// again.
		dialog.setOnDismissListener(dismissedDialog -> HideDecorViewUtils.hide(getActivity()));

		GetShareContentRequest request = new GetShareContentRequest(id);
		getSpiceManager().execute(request, new BaseRequestListener<ShareResponse>(getActivity(), dialog) {

			@Override
			public void onSuccess(ShareResponse baseResponse) {
				super.onSuccess(baseResponse);
				HideDecorViewUtils.hide(getActivity());
				// Assigned before the popup is shown so that onShare, triggered from the popup,
				// finds it set.
				shareContent = baseResponse.data;
				if (sharePopupWindow != null) {
					sharePopupWindow.show(btShare);
				}
			}

		});
	}

	@Override
	public void onShare(ShareType shareType) {
		HideDecorViewUtils.hide(getActivity());
		switch (shareType) {
			case SINA:
				// Each platform branch passes the same text, link and cover thumbnail to
				// ShareUtils; only the target method differs.
				ShareUtils.getInstance().shareSina(getActivity(), null, shareContent.content, shareContent.url
						, new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
				break;
			case WEIXIN:
				ShareUtils.getInstance().shareWeiXin(getActivity(), null, shareContent.content, shareContent.url
						, new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
				break;
			case WEIXINCHAT:
				ShareUtils.getInstance().shareWeiXinChat(getActivity(), null, shareContent.content, shareContent.url
						, new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
				break;
			case QQ:
				ShareUtils.getInstance().shareQQ(getActivity(), null, shareContent.content, shareContent.url,
						new UMImage(getActivity(), shareContent.cover_photo_slt_url), null);
				break;
			case WEB:
				//获取剪贴板管理器：
				ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("", shareContent.url);
				// 将ClipData内容放到系统剪贴板里。
				cmb.setPrimaryClip(mClipData);
				Toaster.toast(getActivity(), "已复制到剪贴板");
				break;

			case CANCEL:
				// The decor views were already hidden at the top of this method; this case only
				// repeats that.
				HideDecorViewUtils.hide(getActivity());
				break;
		}
	}


	private void loadImg() {
		CustomProgressDialog dialog = DialogUtils.creat(getActivity(), false, "正在加载中...");
		// Downloads the album's picture list and continues to sharing only when the server has
		// finished composing it. On success the dialog stays open into getShareContent.
		RequestApi.downloadImage(data.getAlbum_id(), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

				String json = new String(arg2);
				DownloadResult result = GsonUtils.getInstance().fromJson(json, DownloadResult.class);
				// photo_slt_url holds a JSON string itself, so it is parsed a second time into the
				// picture list.
				List<Picture> pictures = GsonUtils.getInstance().fromJson(result.data.photo_slt_url, new TypeToken<List<Picture>>() {
				}.getType());

				if (pictures == null || pictures.isEmpty()) {
					Toaster.toast(getActivity(), "等待后台合成，请稍后再试!");
					dialog.dismiss();
					HideDecorViewUtils.hide(getActivity());
					return;
				}

				// The null/empty check above must come first because size() on null would throw.
				// Requiring at least 9 entries also keeps get(2) below in range. For example, 8
				// pictures stop here, while 9 pictures with an empty url at index 2 stop at the
				// next check.
				if (pictures.size() < 9) {
					Toaster.toast(getActivity(), "等待后台合成，请稍后再试!");
					dialog.dismiss();
					HideDecorViewUtils.hide(getActivity());
					return;
				}

				if (TextUtils.isEmpty(pictures.get(2).url)) {
					Toaster.toast(getActivity(), "等待后台合成，请稍后再试!");
					dialog.dismiss();
					HideDecorViewUtils.hide(getActivity());
					return;
				}
				// Reached only when all three checks pass, and it reuses the still-open dialog.
				getShareContent(data.getAlbum_id(), dialog);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed download closes the dialog and hides the decor views, the same as the
				// not-ready paths.
				Toaster.toast(getActivity(), "网络异常，请稍后再试!");
				dialog.dismiss();
				HideDecorViewUtils.hide(getActivity());
			}

		});
	}
}

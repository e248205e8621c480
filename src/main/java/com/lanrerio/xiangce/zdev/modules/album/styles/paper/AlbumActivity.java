/*
 * Hosts the paper-style album editor, with one container showing a stage fragment (full view or
 * cover editing) and another showing a controller fragment that controllers swap through
 * setController. Stage fragments are kept in the static Viewstore, so switching stages reuses the
 * same instances. The activity talks to the rest of the editor over the default EventBus: init
 * posts a CoverChangedEvent that this activity handles itself to paint a blurred cover background,
 * and onResume posts sticky refresh events after a reorder. Each pause writes the album Datastore
 * to local storage.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.umeng.utils.ShareUtils;
import com.common.utils.MetricsUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.umeng.socialize.sso.UMSsoHandler;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.utils.StateCompat;
import com.lanrerio.wo.holder.LoadHolder;
import com.lanrerio.xiangce.view.FastBlur;
import com.lanrerio.xiangce.zdev.base.BaseFragmentActivity;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.ReLineEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TextVisiblityEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.cover.CoverStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.FullStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class AlbumActivity extends BaseFragmentActivity {


	private View contentView;
	private View stage;
	private View controller;

	private Fragment mStage;
	private Fragment mController;
	private ImageView blurBg;
	public View grayBg;
	private LoadHolder loadHolder;
	private View stageview;
	private PowerManager.WakeLock wakeLock = null;

	@Override
	protected void findViews() {
		// Keeps the display awake for as long as this window is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getLayoutInflater();
		contentView = LayoutInflater.from(this).inflate(R.layout.zhaojunjie_album_activity, null);
		setContentView(contentView);
		stageview = contentView.findViewById(R.id.stageContainer);
		loadHolder = new LoadHolder(contentView);
		loadHolder.setPbtext("正在初始化...");
		nextPro = findViewById(R.id.lanrerio_album_details_pb_view);
		pb_text = (TextView) findViewById(R.id.yb_album_details_pb_text);

		// The layout must tag these views "stage" and "controller"; otherwise findViewWithTag
		// returns null and setting the stage height below throws.
		stage = contentView.findViewWithTag("stage");
		controller = contentView.findViewWithTag("controller");
		//设置舞台高度
		int h = MetricsUtils.getHeight(getContext());
		RelativeLayout.LayoutParams stageparam = (RelativeLayout.LayoutParams) stage.getLayoutParams();
		stageparam.height = h;
		stage.setLayoutParams(stageparam);
		// Called again in onResume, so the decor is hidden each time the activity returns to the
		// foreground.
		HideDecorViewUtils.hide(this);

		blurBg = (ImageView) findViewById(R.id.blurBg);
		grayBg = findViewById(R.id.grayBg);

	}

	protected void registerEvents() {
	}

	@Override
	protected void init() {
		// Closes the activity when there is no album data or no pictures, before it registers with
		// EventBus or shows any fragment. Everything below assumes at least one picture, for
		// example the cover lookup in the CoverChangedEvent handler.
		if (Datastore.instance == null) {
			finish();
			return;
		} else if (Datastore.instance.pictures == null) {
			finish();
			return;
		} else if (Datastore.instance.pictures.isEmpty()) {
			finish();
			return;
		}

		// Registration has to come before the CoverChangedEvent post below, or this activity would
		// miss its own event and start without a background.
		EventBus.getDefault().register(this);
		Viewstore.clear();
		EventBus.getDefault().post(new CoverChangedEvent());
		showFullStage();
		setController(new HomeController());
		loadHolder.ininView();

	}

	/**
	 * Called by EventBus whenever a CoverChangedEvent is posted. It loads the cover's small image
	 * at a 100x100 target size, passes the decoded bitmap through FastBlur.doBlura as a
	 * post-processor, and puts the result on blurBg when loading completes.
	 */
	public void onEventMainThread(CoverChangedEvent event) {
		DisplayImageOptions coverbg = new DisplayImageOptions.Builder().postProcessor(new BitmapProcessor() {
			@Override
			public Bitmap process(Bitmap bmp) {
				return FastBlur.doBlura(bmp, 10, false);
			}
		}).build();

		ImageLoader.getInstance().loadImage("file://" + Datastore.instance.coverPicture().path_small,
				new ImageSize(100, 100), coverbg, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
						blurBg.setImageBitmap(loadedImage);
					}
				});
	}

	/**
	 * Records the fragment as the current stage, then displays it in stageContainer.
	 */
	private void showStage(Fragment stage) {
		mStage = stage;
		showFragment(R.id.stageContainer, mStage);
	}

	public void showFullStage() {
		grayBg.setVisibility(View.GONE);
		if (Viewstore.fullStage == null) {
			Viewstore.fullStage = new FullStage();
		}
		showStage(Viewstore.fullStage);
	}

	/**
	 * Same as showFullStage except that mStage is not updated, so it keeps the stage last shown
	 * through showStage.
	 */
	public void showReFullStage() {
		grayBg.setVisibility(View.GONE);
		if (Viewstore.fullStage == null) {
			Viewstore.fullStage = new FullStage();
		}
		showFragment(R.id.stageContainer, Viewstore.fullStage);
	}

	public void showCoverStage() {
		// The gray overlay is visible only on the cover stage; both full-stage methods hide it.
		grayBg.setVisibility(View.VISIBLE);
		if (Viewstore.coverStage == null) {
			Viewstore.coverStage = new CoverStage();
		}
		showStage(Viewstore.coverStage);
	}

	public void setController(Fragment ctrl) {
		mController = ctrl;
		// replace removes whichever controller was in the container, so only one controller is
		// attached at a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.controllerContainer, mController).commit();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the Umeng SSO handler registered for this request code, if there is
		// one, to finish a social login.
		UMSsoHandler ssoHandler = ShareUtils.getInstance().getmController().getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		HideDecorViewUtils.hide(this);
		//设置图片排序后，刷新文字和分割线的位置
		if(StateCompat.isOrder){
			// Sticky posts stay cached on the bus, so fragments that register later still receive
			// them. Clearing the flag means each reorder triggers only one refresh.
			EventBus.getDefault().postSticky(new TextVisiblityEvent());
			EventBus.getDefault().postSticky(new ReLineEvent());
			StateCompat.isOrder = false;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, including before destruction, so edits are persisted and the album
		// is no longer marked new.
		Datastore.isNew = false;
		Datastore.saveToLocal(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets shared static state so the next AlbumActivity starts from zero. The unregister
		// pairs with the register done in init.
		Viewstore.leftsize = 0;
		Viewstore.clear();
		EventBus.getDefault().unregister(this);
		ImageLoader.getInstance().clearDiskCache();
	}

	public void setHideStage(boolean ishide) {
		// INVISIBLE, unlike GONE, keeps the stage's space in the layout.
		stageview.setVisibility(ishide ? View.INVISIBLE : View.VISIBLE);
	}

	public View nextPro;
	private TextView pb_text;

	/**
	 * Only shows the progress view; this method never hides it again.
	 */
	public void setPbtext(String text) {
		nextPro.setVisibility(View.VISIBLE);
		pb_text.setText(text);
	}

}

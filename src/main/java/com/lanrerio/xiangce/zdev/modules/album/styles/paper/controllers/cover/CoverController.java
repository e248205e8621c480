/*
 * Button bar used while the album cover is edited. While attached it sets
 * Viewstore.handleRectTouch, and every button does nothing until Viewstore.isChoosePhoto is true.
 * Back and OK both snapshot the cover rectangle view, crop the cover from that bitmap off the UI
 * thread, post a sticky CoverCroppedEvent, and return to the full stage with the home controller.
 * The style button moves to the next cover template and posts sticky template and title events.
 * The photo and text buttons swap in their sub-controllers.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.photo.CoverPhotoController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.cover.text.CoverTextController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverCroppedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverTemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TitleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.CropProcessHelper;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class CoverController extends BaseFragment implements View.OnClickListener {

	private AlbumActivity main;

	private View btBack;
	private View btStyle;
	private View btPhoto;
	private View btT;
	private View btOk;
	private View proLayout;

	private AsyncTask<Void, Void, Void> cropTask;
	private Bitmap rectBitmap;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The cast means this fragment can only be attached to an AlbumActivity; any other host
		// throws ClassCastException.
		this.main = (AlbumActivity) activity;
		Viewstore.handleRectTouch = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.zhaojunjie_album_controller_cover, container, false);
		return contentView;
	}

	@Override
	protected void findViews() {
		// If getView is null these fields stay null, and registerEvents would throw when it sets
		// the listeners.
		if (null != getView()) {
			btBack = getView().findViewById(R.id.btBack);
			btStyle = getView().findViewById(R.id.btStyle);
			btPhoto = getView().findViewById(R.id.btPhoto);
			btT = getView().findViewById(R.id.btT);
			btOk = getView().findViewById(R.id.btOk);
			proLayout = getView().findViewById(R.id.proLayout);
		}
	}

	@Override
	protected void registerEvents() {
		btBack.setOnClickListener(this);
		btStyle.setOnClickListener(this);
		btPhoto.setOnClickListener(this);
		btT.setOnClickListener(this);
		btOk.setOnClickListener(this);
		// A clickable overlay consumes touches while it is visible, so the views under it stop
		// getting taps during the crop.
		proLayout.setClickable(true);
	}

	@Override
	protected void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btBack:
			// Back and OK follow the same path, so leaving the cover editor always saves the crop.
			case R.id.btOk: {
				if (!Viewstore.isChoosePhoto) {
					return;
				}

				// Kept in a field so onDetach can cancel it.
				this.cropTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						proLayout.setVisibility(View.VISIBLE);
						// onPreExecute runs on the UI thread, so the view's drawing cache is
						// captured here. doInBackground then only works with the captured bitmap.
						Viewstore.coverRectLayout.invalidate();
						Viewstore.coverRectLayout.buildDrawingCache();
						rectBitmap = Viewstore.coverRectLayout.getDrawingCache();
					}

					@Override
					protected Void doInBackground(Void... params) {
						CropProcessHelper.cropCoverPicture(rectBitmap);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Sticky, so stage fragments that register after this point still receive
						// the crop result.
						EventBus.getDefault().postSticky(new CoverCroppedEvent());
						proLayout.setVisibility(View.VISIBLE);
						main.showFullStage();// 返回第一层
						main.setController(new HomeController());
					}

				}.execute();

				break;
			}
			case R.id.btStyle: { // 切换封面样式

				if (!Viewstore.isChoosePhoto) {
					return;
				}

				// Updates the album data first; the two events then tell the views to redraw the
				// template and title from it.
				Datastore.instance.nextCover(getContext());

				EventBus.getDefault().postSticky(new CoverTemplateEvent());

				EventBus.getDefault().postSticky(new TitleChangedEvent());

				break;
			}
			case R.id.btPhoto:
				if (!Viewstore.isChoosePhoto) {
					return;
				}
				main.setController(new CoverPhotoController());
				break;

			case R.id.btT:
				if (!Viewstore.isChoosePhoto) {
					return;
				}
				main.setController(new CoverTextController());
				break;

			default:
				break;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Viewstore.handleRectTouch = false;
		// A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a detached
		// controller never switches the activity's stage.
		if (null != cropTask)
			cropTask.cancel(true);
	}

}

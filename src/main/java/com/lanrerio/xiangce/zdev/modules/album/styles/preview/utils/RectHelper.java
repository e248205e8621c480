/*
 * Lets the user drag and pinch-zoom an image inside a container view, then snaps it back into
 * place. The static attach builds a helper and posts setup to the container's message queue, so
 * the container has been laid out first. Setup finds the child tagged "img", fits it, and installs
 * a touch listener. Touch handling edits the image's FrameLayout margins and size directly.
 * Lifting the last finger runs scaleCoverImage again to re-clamp or re-fit the image.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore;

public class RectHelper {
	private FrameLayout.LayoutParams params;
	private int     centerX, centerY;
	private float   downX, downY;
	private float   dis          = 0, newDis;
	/**
	 * Finger spacing at the previous zoom step; each move compares against it and then replaces
	 * it.
	 */
	private double  oriDis       = 1.0;

	private String tag = "zjjzoom";

	private int mode = NONE;
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private Picture  picture;
	private View     rectLayout;
	private ImageView ivImage;


	public RectHelper(View mPreviewParentLayout, Picture picture) {
		rectLayout = mPreviewParentLayout;
		this.picture = picture;
	}

	private void attach() {
		rectLayout.post(new Runnable() {
			@Override
			public void run() {
				onAttach();
			}
		});
	}

	private void onAttach() {
		ivImage = (ImageView) rectLayout.findViewWithTag("img");
		scaleCoverImage();
		setUpRectCoverImageTouchEvents();
	}

	public void scaleCoverImage() {
		rectLayout.post(new Runnable() {
			@Override
			public void run() {
				params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();

				// An image larger than the container on either axis keeps its size, and its
				// margins are clamped so no gap shows at the edges; e.g. height 1200 in a 1000
				// container limits topMargin to [-200, 0].
				if (params.width > rectLayout.getWidth() || params.height > rectLayout.getHeight()) {
					params.topMargin = (int) clamp(params.topMargin, -(params.height - rectLayout.getHeight()), 0);
					params.leftMargin = (int) clamp(params.leftMargin, -(params.width - rectLayout.getWidth()), 0);
					ivImage.requestLayout();
				} else {
					// Otherwise the image is fitted by the smaller ratio, keeping its aspect, and
					// centred; e.g. container 1000x800 and original 2000x1000 give ratios 0.5 and
					// 0.8, so 1000x500, topMargin 150, leftMargin 0.
					float scaleX = (float) rectLayout.getWidth() / picture.oriWidth;
					float scaleY = (float) rectLayout.getHeight() / picture.oriHeight;
					float scale = Math.min(scaleX, scaleY);
					params.width = (int) (picture.oriWidth * scale);
					params.height = (int) (picture.oriHeight * scale);
					params.topMargin = (rectLayout.getHeight() - params.height) / 2;
					params.leftMargin = (rectLayout.getWidth() - params.width) / 2;
					ivImage.requestLayout();
				}
			}
		});
	}

	private void setUpRectCoverImageTouchEvents() {
		rectLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!Viewstore.handleRectTouch) {
					return false;
				}
				// Masking keeps only the action kind, so second-finger down and up events match
				// the POINTER cases.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					downY = event.getY();
					mode = DRAG;
					// The params fetched here are the ones later move events change.
					params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
					centerX = params.leftMargin + params.width / 2;
					centerY = params.topMargin + params.height / 2;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					mode = ZOOM;
					oriDis = distance(event);
					break;
				case MotionEvent.ACTION_UP:
					mode = NONE;
					scaleCoverImage();
					break;
				// Lifting one of two fingers ends zooming, and the remaining finger does not drag
				// until a new ACTION_DOWN arrives.
				case MotionEvent.ACTION_POINTER_UP:
					mode = NONE;
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						// Deltas are measured from the previous move event, because downX and
						// downY are reset below, so each step moves the image only by the new
						// offset.
						float dx = event.getX() - downX;
						float dy = event.getY() - downY;

						// An axis where the image exactly matches the container size is locked
						// against dragging.
						if (params.width != rectLayout.getWidth()) {
							params.leftMargin += dx;
						}
						if (params.height != rectLayout.getHeight()) {
							params.topMargin += dy;
						}
						ivImage.requestLayout();
						downX = event.getX();
						downY = event.getY();
					} else if (mode == ZOOM) {
						double newDist = distance(event);

						// The change in finger spacing is added to the width in pixels; e.g. width
						// 500 and spacing grown by 50 give mRate 1.1 and width 550. Width is then
						// kept within half to double the container width, height follows the
						// original aspect, and margins shift by half the size change, here -25, so
						// the centre stays put.
						double applyDist = newDist - oriDis;

						int preWidth = params.width;
						int preHeight = params.height;
						double mRate = (params.width + applyDist) / params.width;

						params.width = (int) clamp((float) (params.width * mRate), rectLayout.getWidth() / 2.0f, rectLayout.getWidth() * 2.0f);
						params.height = (int) (picture.oriHeight * ((float) params.width / picture.oriWidth));
						params.leftMargin += (preWidth - params.width) / 2;
						params.topMargin += (preHeight - params.height) / 2;
						Log.d(tag, mRate + ":" + params.width + "," + params.height);
						ivImage.requestLayout();
						oriDis = newDist;
					}
					break;
				}
				return true;
			}
		});
	}
	/**
	 * When min exceeds max the result is min, because max is applied last.
	 */
	private static float clamp(float val, float min, float max) {
		return Math.max(min, Math.min(val, max));
	}

	/**
	 * 使用两点之间间隔的距离
	 */
	private double spacing(MotionEvent event) {
		// Straight-line distance between the first two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return Math.sqrt(x * x + y * y);
	}

	private double distance(MotionEvent event) {
		return spacing(event);
	}

	/**
	 * Entry point: the returned helper is already scheduled to set itself up once the view's queue
	 * runs.
	 */
	public static RectHelper attach(View content, Picture picture) {
		RectHelper helper = new RectHelper(content, picture);
		helper.attach();
		return helper;
	}
}

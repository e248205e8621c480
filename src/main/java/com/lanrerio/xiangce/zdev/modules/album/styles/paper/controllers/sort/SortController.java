/*
 * A fragment for reordering album pictures by dragging a thumbnail from a horizontal strip onto
 * the open page. onAttach sets the Viewstore touch flags and shows the gray background, and
 * onDetach reverses both and unregisters the page subscriber. A touch listener on the RecyclerView
 * chooses between scrolling and dragging. A 150 ms hold with little movement starts a drag: a
 * floating copy in a WindowManager overlay follows the finger. Releasing it over the middle region
 * swaps the pressed picture with the left or right page picture in Datastore and posts a sticky
 * PictureSortEvent. The arrow buttons flip pages through Viewstore.flipListener, guarded by
 * Viewstore.isCanFlip.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.sort;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PagePositionChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PictureSortEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

/**
 * 排序
 */
public class SortController extends BaseFragment implements View.OnClickListener {

	private AlbumActivity main;
	private View btOk;
	private RecyclerView recylerView;
	private MyAdapter adapter;
	private View btLeft;
	private View btRight;
	private LinearLayoutManager layoutManager;
	/**
	 * The last processed touch point; in drag mode it is reset after every move, so disX and disY
	 * become per-event deltas.
	 */
	private float downX;
	private float downY;

	private WindowManager windowManager;
	private int mSlop;
	/**
	 * oriX is the x at ACTION_DOWN and stays fixed for the gesture; lastX is the latest x, which
	 * the timer reads to decide on dragging.
	 */
	private float oriX;
	private float lastX;
	private Object pageSubscriber;
	private WindowManager.LayoutParams params;

	String TAG = "SortController";
	/**
	 * The floating overlay copy; it stays null until the first move in drag mode, and every
	 * ACTION_DOWN resets it to null.
	 */
	private MyViewHolder holder;
	/**
	 * The adapter position of the pressed item, captured when the overlay is created; it is one
	 * side of the swap.
	 */
	private int position;
	private Boolean isDragMode = null;

	private int flag = -1;
	/**
	 * Holds MODE_NONE, DRAG_MODE or LIST_MODE, and is reset to MODE_NONE on each ACTION_DOWN.
	 */
	private int mode;
	private int MODE_NONE = 0;
	private int DRAG_MODE = 1;
	private int LIST_MODE = 2;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		main = (AlbumActivity) context;

		// Rect touches are on and page-flip touches are off while sorting; onDetach reverses both
		// flags.
		Viewstore.handleRectTouch = true;
		Viewstore.handleFlipTouch = false;

		main.grayBg.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.zhaojunjie_album_cover_sort_controller, container, false);
	}

	@Override
	protected void findViews() {
		if (this.getView() != null) {
			btOk = getView().findViewById(R.id.btOk);
			recylerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
			btLeft = getView().findViewById(R.id.btLeftArrow);
			btRight = getView().findViewById(R.id.btRightArrow);
		}
	}

	@Override
	protected void registerEvents() {
		btOk.setOnClickListener(this);
		btLeft.setOnClickListener(this);
		btRight.setOnClickListener(this);

		pageSubscriber = new Object() {
			public void onEventMainThread(PagePositionChangedEvent event) {

				// Arrow visibility: page 1 or below hides the left arrow, and a page at or past
				// pictures.size()/2 + 1 hides the right arrow. With 10 pictures the limit is 6, so
				// page 6 shows only the left arrow.
				if (Viewstore.pagePosition <= 1) {
					btLeft.setVisibility(View.GONE);
					btRight.setVisibility(View.VISIBLE);
				} else if (Viewstore.pagePosition >= Datastore.instance.pictures.size() / 2 + 1) {
					btLeft.setVisibility(View.VISIBLE);
					btRight.setVisibility(View.GONE);
				} else {
					btLeft.setVisibility(View.VISIBLE);
					btRight.setVisibility(View.VISIBLE);
				}

				// 更新完毕后可操作
				Viewstore.isCanFlip = true;
				btRight.setEnabled(true);
				btLeft.setEnabled(true);
			}
		};
		// Being sticky, the subscriber also receives the last PagePositionChangedEvent already
		// posted, so the arrows are set straight away.
		EventBus.getDefault().registerSticky(pageSubscriber);
	}

	@Override
	protected void init() {
		// Kept as a field because the drag code maps the pressed view to its adapter position
		// through it.
		layoutManager = new LinearLayoutManager(main);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recylerView.setLayoutManager(layoutManager);
		recylerView.setAdapter(new MyAdapter());
		windowManager =
				(WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);

		event();
	}

	CountDownTimer timer;

	@SuppressLint("NewApi")
	private void event() {
		ViewConfiguration vc = ViewConfiguration.get(main);
		// 获取触发移动事件的最小距离
		mSlop = vc.getScaledTouchSlop();
		// Consumes every event unless the gesture has become a list scroll. In that case the event
		// is forwarded to the RecyclerView's own onTouchEvent, so the strip only scrolls once that
		// decision is made.
		recylerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, final MotionEvent event) {

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Viewstore.isCanFlip = false;
						mode = MODE_NONE;
						holder = null;
						downX = event.getX();
						downY = event.getY();
						oriX = event.getX();
						lastX = event.getX();

						// Cancels any earlier press's timer so a stale one cannot switch this
						// gesture into drag mode.
						if (timer != null) {
							timer.cancel();
						}
						// 按住150ms内未明显移动则进入拖拽模式
						timer = new CountDownTimer(150, 150) {
							@Override
							public void onTick(long millisUntilFinished) {
								Log.d(TAG, "onTick: " + millisUntilFinished);
							}

							@Override
							public void onFinish() {
								// The drag starts only if the mode is still NONE and the total x
								// movement is under 5 px. Movement between 5 and 15 px leaves the
								// mode NONE, and a later move past 15 px still turns it into a
								// scroll. No item under the press point also leaves the mode NONE.
								if (mode == MODE_NONE) {
									Log.d(TAG, "finish");

									float disX = lastX - oriX;

									if (Math.abs(disX) < 5) {
										pView = recylerView.findChildViewUnder(downX, downY);
										if (pView == null) {
											return;
										}
										mode = DRAG_MODE;
										ivImage = (ImageView) pView.findViewById(R.id.ivImage);

										FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
										// The 15 px margins shrink the pressed image as a cue;
										// they are restored to 0 on UP or CANCEL.
										newParams.leftMargin = 15;
										newParams.topMargin = 15;
										newParams.rightMargin = 15;
										newParams.bottomMargin = 15;
										ivImage.requestLayout();
									}
								}
							}
						};
						timer.start();

						break;

					case MotionEvent.ACTION_MOVE:
						float newX = event.getX();
						float newY = event.getY();
						float disX = newX - downX;
						float disY = newY - downY;
						float disX1 = newX - oriX;
						lastX = newX;


						// Once x drifts more than 15 px from oriX before a drag starts, the timer
						// is cancelled and the rest of the gesture scrolls the list.
						if (mode == MODE_NONE && Math.abs(disX1) > 15) {
							timer.cancel();
							mode = LIST_MODE;
						}

						if (mode == DRAG_MODE) {
							if (holder == null) {
								position = layoutManager.getPosition(pView);

								// 拖拽视图的初始位置与尺寸取自被按下的条目
								int[] gvImgLocation = new int[2];
								pView.getLocationInWindow(gvImgLocation);

								int gvImgLeftMargin = gvImgLocation[0];
								int gvImgTopMargin = gvImgLocation[1];

								int width = pView.getWidth();
								int height = pView.getHeight();

								holder = new MyViewHolder(View.inflate(getContext(), R.layout.zhaojunjie_album_recyleview_item_trans, null));
								// The overlay loads the full path at 100x100, while the strip uses
								// path_small.
								ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path, holder.ivImage, new ImageSize(100, 100));

								params = new WindowManager.LayoutParams();
								params.type = WindowManager.LayoutParams.TYPE_PHONE;
								params.format = PixelFormat.RGBA_8888;
								// Not focusable and not touchable, so the overlay never takes the
								// touches that keep arriving at the RecyclerView.
								params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
										| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
										| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
								params.gravity = Gravity.LEFT | Gravity.TOP;

								// 窗口初始x坐标为图片左侧，y坐标固定；宽高与图片一致
								params.width = width;
								params.height = height;
								params.x = gvImgLeftMargin;
								params.y = 10;

								windowManager.addView(holder.itemView, params);
							}


							// Adds the per-event delta to the window position. For example, from
							// downX 100 to 108 moves params.x by 8. The compound assignment
							// truncates the float, so fractional parts are dropped on each event.
							params = (WindowManager.LayoutParams) holder.itemView.getLayoutParams();

							params.x += disX;
							params.y += disY;
							windowManager.updateViewLayout(holder.itemView, params);

							downX = newX;
							downY = newY;
						}
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						if (timer != null) {
							timer.cancel();
						}
						// 开始时候是拖拽模式，且该视图不为空
						if (event.getAction() == MotionEvent.ACTION_UP && mode == DRAG_MODE && holder != null && event.getY() > 100) {
							try {
								// The size of the first page view defines the drop zone: from
								// middleLine's y to y + h, and within w on either side of
								// middleLine's x. Exceptions are caught so the cleanup below still
								// runs.
								View view = Viewstore.views.get(0);
								int h = view.getHeight();
								int w = view.getWidth();

								// 判断是否落在了中间
								if (event.getY() > Viewstore.middleLine.getY() && event.getY() < Viewstore.middleLine.getY() + h
										&& event.getX() > Viewstore.middleLine.getX() - w && event.getX() < Viewstore.middleLine.getX() + w) {

									int pos0 = position;
									// Right of the middle line targets rightImgPos, otherwise
									// leftImgPos; the local name is used for both.
									int rightImgPos = event.getX() > Viewstore.middleLine.getX() ? Viewstore.rightImgPos : Viewstore.leftImgPos;

									Log.d("SortController", "交换：" + pos0 + ", " + rightImgPos);

									Picture p0 = Datastore.instance.pictures.get(pos0);
									Picture p1 = Datastore.instance.pictures.get(rightImgPos);

									// Swaps in place and refreshes both rows. If both indices are
									// equal, the list is unchanged.
									Datastore.instance.pictures.set(pos0, p1);
									Datastore.instance.pictures.set(rightImgPos, p0);

									recylerView.getAdapter().notifyItemChanged(pos0);
									recylerView.getAdapter().notifyItemChanged(rightImgPos);

									EventBus.getDefault().postSticky(new PictureSortEvent(pos0, rightImgPos));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// ivImage keeps the last pressed image across gestures, so its margins are
						// reset here.
						if (ivImage != null) {
							FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
							newParams.leftMargin = 0;
							newParams.topMargin = 0;
							newParams.rightMargin = 0;
							newParams.bottomMargin = 0;
							ivImage.requestLayout();
						}

						if (holder != null) {
							windowManager.removeView(holder.itemView);
						}

						// Flipping is re-enabled at the end of every gesture, whether or not a
						// swap happened.
						Viewstore.isCanFlip = true;
						break;
				}


				if (mode == LIST_MODE) {
					return recylerView.onTouchEvent(event);
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btOk:
				// OK and both arrows do nothing while isCanFlip is false. It is cleared during a
				// touch gesture and set again by the page subscriber.
				if (Viewstore.isCanFlip) {
					main.setController(new HomeController());
				}
				break;

			case R.id.btLeftArrow:
				if (Viewstore.isCanFlip) {
					// The disabled arrow is re-enabled only when the page subscriber receives the
					// next PagePositionChangedEvent.
					Viewstore.flipListener.prePage();

					// block other operation
					btLeft.setEnabled(false);
				}
				break;

			case R.id.btRightArrow:
				if (Viewstore.isCanFlip) {
					btRight.setEnabled(false);
					Viewstore.flipListener.nextPage();
				}
				break;
		}
	}

	@Override
	public void onDetach() {
		// Reverses onAttach and unregisters the subscriber once; the null check keeps a second
		// detach from unregistering again.
		main.grayBg.setVisibility(View.GONE);

		Viewstore.handleRectTouch = false;
		Viewstore.handleFlipTouch = true;
		if (pageSubscriber != null) {
			EventBus.getDefault().unregister(pageSubscriber);
			pageSubscriber = null;
		}
		super.onDetach();
	}

	/**
	 * The pressed item view and its image, set by the timer's onFinish and read by the move and
	 * release branches.
	 */
	View pView;
	ImageView ivImage;

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView ivImage;

		public MyViewHolder(View itemView) {
			super(itemView);
			ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
		}
	}

	/**
	 * The adapter reads Datastore.instance.pictures directly, so any change to that list must be
	 * followed by a notify call.
	 */
	class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(
					main.getLayoutInflater().inflate(R.layout.zhaojunjie_album_recyleview_item, parent, false));
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// Thumbnails are decoded from path_small at 100x100.
			ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path_small, holder.ivImage, new ImageSize(100, 100));
		}

		@Override
		public int getItemCount() {
			return Datastore.instance.pictures.size();
		}
	}

	Object obj = new Object();
}

/*
 * A fragment that shows every picture in the shared Datastore.instance.pictures list as a
 * horizontal strip, where the user reorders pictures by pressing and dragging. While it is
 * attached, it switches the shared Viewstore touch flags and shows the gray background. A touch
 * listener on the list tracks each gesture through three modes. A press starts a 300 ms timer.
 * Moving more than 5 px first turns the gesture into a list scroll; otherwise the timer enters
 * drag mode, and the first move after that floats a copy of the item in a WindowManager window
 * that follows the finger. On release the picture is swapped with the index on the side of
 * Viewstore.middleLine where it was dropped, both rows are refreshed, and a sticky
 * PictureSortEvent is posted.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.sort;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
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
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.PictureSortEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class SortController extends BaseFragment implements View.OnClickListener {
    private PreviewActivity main;
    String TAG = "SortController";
    private View btOk, btLeft, btRight;
    private RecyclerView recylerView;
    private MyAdapter adapter;
    /**
     * Adapter index of the dragged item. It is read from pView on the first drag move and used as
     * the swap source on release.
     */
    private int position;
    /**
     * Gesture state, one of MODE_NONE, LIST_MODE or DRAG_MODE. It is reset to MODE_NONE only on
     * ACTION_DOWN, so a scroll or a drag lasts until the next press.
     */
    private int mode;
    /**
     * downX and downY start at the press point. In drag mode they advance to each move's point, so
     * every move shifts the floating copy only by the change since the previous one.
     */
    private float downX;
    private float downY;
    /**
     * oriX stays at the press X for the whole gesture, while lastX follows the latest X. The timer
     * callback reads their difference to choose between drag and scroll.
     */
    private float oriX;
    private float lastX;
    private LinearLayoutManager layoutManager;
    View pView;
    private WindowManager windowManager;
    /**
     * Window layout of the floating copy; its x and y are shifted on every drag move.
     */
    private WindowManager.LayoutParams params;
    /**
     * Floating copy of the dragged item. It is null from ACTION_DOWN until the first drag move
     * adds it to the window manager, and the release branch uses that null to tell a still press
     * from a moved drag.
     */
    private MyViewHolder holder;
    private Boolean isDragMode = null;
    private int flag = -1;
    private int mSlop;

    private int MODE_NONE = 0;
    private int DRAG_MODE = 1;
    private int LIST_MODE = 2;
    CountDownTimer timer;

    Object obj = new Object();
    /**
     * Image of the pressed row, shrunk by margins when drag mode starts and restored afterwards.
     */
    ImageView ivImage;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PreviewActivity or this cast throws; main is later used to build the
        // list and to switch controllers.
        main = (PreviewActivity) context;
        // onDetach sets these shared flags and the gray background back the other way, so the two
        // methods must stay paired.
        Viewstore.handleRectTouch = true;
        Viewstore.handleFlipTouch = false;
        Viewstore.grayBg.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_cover_sort_controller, container, false);
    }

    @Override
    protected void findViews() {
        // registerEvents and init dereference these fields, so they rely on this having run while
        // a view exists.
        if (getView() != null) {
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
    }

    @Override
    protected void init() {
        layoutManager = new LinearLayoutManager(main);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylerView.setLayoutManager(layoutManager);
        recylerView.addItemDecoration(new ItemDecoration());
        // The adapter reads Datastore.instance.pictures directly, so any change to that list must
        // be followed by notify calls, as the drop does.
        recylerView.setAdapter(new MyAdapter());

        // Used to add, move and remove the floating copy during a drag.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        event();
    }



    private void event() {
        ViewConfiguration vc = ViewConfiguration.get(main);
        mSlop = vc.getScaledTouchSlop();
        // A press held still for 300 ms starts dragging the item; horizontal movement before that scrolls the list
        recylerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Every release cancels the pending timer, so a press shorter than 300 ms
                        // never reaches drag mode.
                        if(timer != null) {
                            timer.cancel();
                        }
                        // Drag mode with no holder means the timer fired but the finger never
                        // moved, so only the 15 px marking margins are cleared.
                        if (mode == DRAG_MODE && holder == null) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
                            lp.setMargins(0, 0, 0, 0);
                            ivImage.requestLayout();
                        }
                        // Unless a floating copy exists, nothing is swapped or removed.
                        if (mode != DRAG_MODE||holder==null) break;
                        // A cancelled gesture only removes the floating copy.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            try {
                                int from = position;
                                int to;
                                // Example: with Viewstore.leftImgPos 2 and rightImgPos 3, dragging
                                // item 7 and releasing to the right of middleLine swaps pictures 7
                                // and 3.
                                if (event.getX() > Viewstore.middleLine.getX()) {
                                    to = Viewstore.rightImgPos;
                                } else {
                                    to = Viewstore.leftImgPos;
                                }
                                Log.d("SortController", "交换：" + from + ", " + to);

                                // The swap edits the shared list in place. An index out of range
                                // throws in one of the two get calls, before any set runs, so the
                                // list is left unchanged and the catch below only logs.
                                Picture pFrom = Datastore.instance.pictures.get(from);
                                Picture pTo = Datastore.instance.pictures.get(to);
                                Datastore.instance.pictures.set(from, pTo);
                                Datastore.instance.pictures.set(to, pFrom);

                                recylerView.getAdapter().notifyItemChanged(from);
                                recylerView.getAdapter().notifyItemChanged(to);
                                // The event is sticky, so a subscriber that registers after this
                                // post still receives the last swap.
                                EventBus.getDefault().postSticky(new PictureSortEvent(from, to));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // This runs for both UP and CANCEL, so a drop and a cancelled gesture
                            // both take the floating copy off screen.
                            windowManager.removeView(holder.itemView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // Each press starts over with no mode, no floating copy, and every
                        // reference point at the touch point.
                        mode = MODE_NONE;
                        holder = null;
                        downX = event.getX();
                        downY = event.getY();
                        oriX = event.getX();
                        lastX = oriX;
                        if(timer != null) {
                            timer.cancel();
                        }
                        // The timer runs 300 ms in total; its 150 ms ticks only log.
                        timer = new CountDownTimer(300, 150) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Log.d(TAG, "onTick: " + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                if (mode == MODE_NONE) {
                                    Log.d(TAG, "finish");
                                    // Moves keep lastX current, so this is the horizontal drift
                                    // during the wait. For example, a press at 200 that drifted to
                                    // 203 gives 3 and enters drag mode.
                                    float disX = lastX - oriX;
                                    if (Math.abs(disX) < 5) {
                                        // The pressed item is marked by shrinking its image with
                                        // 15 px margins; they are cleared once the floating copy
                                        // appears or the press ends without a move.
                                        mode = DRAG_MODE;
                                        pView = recylerView.findChildViewUnder(downX, downY);
                                        // If the press hit no row, the mode returns to MODE_NONE,
                                        // and a later move of more than 5 px can still turn the
                                        // gesture into a scroll.
                                        if (pView == null) {
                                            mode = MODE_NONE;
                                            return;
                                        }
                                        ivImage = (ImageView) pView.findViewById(R.id.ivImage);
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
                                        params.leftMargin = 15;
                                        params.topMargin = 15;
                                        params.rightMargin = 15;
                                        params.bottomMargin = 15;
                                        ivImage.requestLayout();
                                    }

                                }
                            }
                        };
                        timer.start();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float tmpX = event.getX(), tmpY = event.getY();
                        lastX = tmpX;
                        // disX and disY are measured from downX and downY, which only advance in
                        // drag mode, so during a drag they are deltas between moves.
                        float disX = tmpX - downX;
                        float disY = tmpY - downY;

                        float totalDisX = tmpX - oriX;
                        // More than 5 px of horizontal travel before the timer fires makes the
                        // gesture a scroll until the next press.
                        if (mode == MODE_NONE && Math.abs(totalDisX) > 5) {
                            timer.cancel();
                            mode = LIST_MODE;
                        }
                        if (mode == DRAG_MODE) {

                            // The floating copy is built on the first move in drag mode, not when
                            // the timer fires.
                            if (holder == null) {
                                position = layoutManager.getPosition(pView);
                                int[] location = new int[2];
                                pView.getLocationInWindow(location);
                                int x = location[0];
                                int y = location[1];
                                int w = pView.getWidth();
                                int h = pView.getHeight();
                                // A fresh item view with no parent, loaded with the same picture
                                // as the pressed row.
                                holder = new MyViewHolder(View.inflate(getContext(),
                                        R.layout.zhaojunjie_album_recyleview_item, null));

                                ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path, holder.ivImage);

                                params = new WindowManager.LayoutParams();
                                params.type = WindowManager.LayoutParams.TYPE_PHONE;
                                params.format = PixelFormat.RGBA_8888;
                                // The not-focusable and not-touchable flags let the following
                                // touches keep reaching the list, so this listener goes on
                                // receiving the drag.
                                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                                params.gravity = Gravity.LEFT | Gravity.TOP;
                                // The copy starts at the row's size and at its horizontal position
                                // in the window.
                                params.width = w;
                                params.height = h;
                                params.x = x;
                                params.y = 10;
                                windowManager.addView(holder.itemView, params);


                              // Once the copy is on screen, the marking margins on the original
                              // row are cleared.
                              FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
                                parms.leftMargin = 0;
                                parms.topMargin = 0;
                                parms.rightMargin = 0;
                                parms.bottomMargin = 0;
                                ivImage.requestLayout();

                            }

                            params = (WindowManager.LayoutParams) holder.itemView.getLayoutParams();
                            // Compound assignment narrows each float delta to int and drops its
                            // fraction; for example, a move of 2.6 px adds 2.
                            params.x += disX;
                            params.y += disY;
                            windowManager.updateViewLayout(holder.itemView, params);

                            Log.d(TAG, downX + "," + downY + " - " + params.x + "," + params.y);
                            // Advancing the reference point makes the next move add only its own
                            // delta: a press at 100 that moves to 112 and then to 120 adds 12,
                            // then 8.
                            downX = tmpX;
                            downY = tmpY;
                        }
                        break;
                    default:
                        break;
                }

                // The event goes to the list's own onTouchEvent only in LIST_MODE, so the list
                // scrolls. In the other modes the listener consumes it, and the strip stays put
                // while a press waits or a drag runs.
                if (mode == LIST_MODE) {
                    return recylerView.onTouchEvent(event);
                } else return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOk:
                // OK hands control back to a new HomeController built from main.data, which
                // replaces this fragment.
                main.setController(HomeController.newInstance(main.data));
                break;

            case R.id.btLeftArrow:
                // The arrows page the preview through the shared Viewstore.flipListener while the
                // sort strip stays open.
                Viewstore.flipListener.prePage();
                break;

            case R.id.btRightArrow:
                Viewstore.flipListener.nextPage();
                break;
        }
    }

    @Override
    public void onDetach() {
        Viewstore.grayBg.setVisibility(View.GONE);
        Viewstore.handleRectTouch = false;
        Viewstore.handleFlipTouch = true;
        super.onDetach();
    }

    /**
     * Row holder for the list, also used on its own for the floating copy during a drag.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use the same layout as the floating copy, so the two look alike.
            return new MyViewHolder(main.getLayoutInflater().inflate(R.layout.zhaojunjie_album_recyleview_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ImageLoader.getInstance().displayImage("file://" + Datastore.instance.pictures.get(position).path, holder.ivImage);
        }

        @Override
        public int getItemCount() {
            return Datastore.instance.pictures.size();
        }
    }

    public class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every position, whether first, last or in between, gets a 10 px inset on all four
            // sides.
            int position = parent.getChildPosition(view);
            if (position == 0) {
                outRect.set(10, 10, 10, 10);
            } else if (position == Datastore.instance.pictures.size() - 1) {
                outRect.set(10, 10, 10, 10);
            } else {
                outRect.set(10, 10, 10, 10);
            }
        }
    }
}

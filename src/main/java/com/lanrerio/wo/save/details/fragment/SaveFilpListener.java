/*
 * Turns touch gestures and nextPage/prePage calls into a 3D page-turn animation over the children
 * of the holder's container. A press below the middle line picks the page to turn. Right of the
 * line, it takes the topmost page that is not in the holder's left-views list. Left of the line,
 * it takes the last page in that list. The chosen view is raised to the top of the container and
 * rotated about its left edge between 0 and -180 degrees while dragging, and on release dealUp and
 * leftflip animate it to 0 or -180. When the animation ends, pages that did not end on the left go
 * back to the index recorded at construction, the shared page positions are updated and a sticky
 * event is posted.
 */
package com.lanrerio.wo.save.details.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.orhanobut.logger.Logger;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.wo.save.details.SaveViewstore;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.PagePositionChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SaveFilpListener implements View.OnTouchListener {

    private SaveFullStageHolder viewHolder;
    private long downTime;
    private View curGesturePage;

    /**
     * Child index of each page taken at construction; it is used to put a page back in its
     * original stacking slot when it ends the flip on the right.
     */
    private Map<View, Integer> originalIndexMap = new HashMap<>();

    public SaveFilpListener(SaveFullStageHolder viewHolder) {
        this.viewHolder = viewHolder;
        init();
    }

    /**
     * The middle line is only made invisible: its top and x are still the reference points for
     * hit-testing in onTouch. The index snapshot must be taken here, before any flip moves views
     * to the end of the container.
     */
    private void init() {
        SaveViewstore.middleLine.setVisibility(View.INVISIBLE);
        int count = viewHolder.container.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewHolder.container.getChildAt(i);
            int index = viewHolder.container.indexOfChild(v);
            originalIndexMap.put(v, index);
        }
    }

    /**
     * Set on press and updated after every move event, so a move yields the change since the
     * previous event rather than since the press.
     */
    private float downX;
    /**
     * Press position kept for the whole gesture, for the 5 px drag threshold and the quick-flick
     * direction test.
     */
    private float oriDownX;
    private float oriDownY;

    /**
     * True when the page is being turned from the right side towards the left.
     */
    private boolean isDownRight = true;

    /**
     * Set while a flip animation runs; touches and nextPage/prePage are ignored until it ends.
     */
    private boolean isAniming = false;
    private boolean isMoved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the shared flag is off the listener does not consume the event, so other handlers
        // can take it.
        if (!SaveViewstore.handleFlipTouch) {
            return false;
        }
        if (isAniming) {
            return false;
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            curGesturePage = null;
            View tmpGesturePage = null;
            float rotationY = 0;
            float disX = 0f;
            if (viewHolder.context instanceof Activity) {
                HideDecorViewUtils.hide((Activity) viewHolder.context);
            }
            downTime = System.currentTimeMillis();
            oriDownX = event.getX();
            isMoved = false;
            try {
                downX = event.getX();
                float downY = event.getY();

                // Presses above the top of the middle line are not consumed here.
                if (downY < SaveViewstore.middleLine.getTop()) {
                    return false;
                }

                disX = downX - SaveViewstore.middleLine.getX(); // disX < 0 = 左，disX > 0 = 右

                if (disX > 0) { // 向左翻页
                    isDownRight = true;
                    // Pages turned to the left sit at the end of the container, so this is the
                    // topmost right-side page: with 6 children and 2 left views it is index 3. A
                    // page tagged "pe" is never turned.
                    View child = viewHolder.container.getChildAt(viewHolder.container.getChildCount() - viewHolder.getLeftViews().size() - 1);
                    if (!"pe".equalsIgnoreCase((String) child.getTag())) {
                        tmpGesturePage = child;
                    }
                } else { // 向右翻页
                    isDownRight = false;
                    tmpGesturePage = viewHolder.getLeftViews().getLast();
                }
                // The event is consumed with no page picked, so the following move and up events
                // do nothing because curGesturePage stays null.
                if (tmpGesturePage == null) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Removing and re-adding the page puts it last, so it draws above the others while
                // it rotates. The large camera distance keeps the perspective mild. The pivot is
                // the left edge at mid-height, which acts as the spine.
                if (tmpGesturePage != null) {
                    viewHolder.container.removeView(tmpGesturePage);
                    viewHolder.container.addView(tmpGesturePage);
                    tmpGesturePage.setCameraDistance(25000);

                    ViewHelper.setPivotX(tmpGesturePage, 0);
                    ViewHelper.setPivotY(tmpGesturePage, tmpGesturePage.getHeight() / 2f);
                    if (isDownRight) {
                        // The page jumps to the finger: disX 100 on a 400 px page gives (1 - 0.25)
                        // * -90 = -67.5, limited to the right half [-90, 0].
                        rotationY = (1-disX / tmpGesturePage.getWidth()) * -90;
                        rotationY = clamp(rotationY, -90, 0);
                    } else {
                        // disX -100 on a 400 px page gives -90 - 0.25 * 90 = -112.5, limited to
                        // the left half [-180, -90].
                        rotationY = -90 - Math.abs(disX) / tmpGesturePage.getWidth() * 90;
                        rotationY = clamp(rotationY, -180, -90);
                    }
                    ViewHelper.setRotationY(tmpGesturePage, rotationY);


                    this.curGesturePage = tmpGesturePage;
                    onRotationY(rotationY);
                }
            }

            break;
        case MotionEvent.ACTION_UP:
            long upTime = System.currentTimeMillis();
            float upX = event.getX();
            Log.d("FullStage", ""+(upTime-downTime));
            if (curGesturePage != null) {
                float start = ViewHelper.getRotationY(curGesturePage);
                // A release within 300 ms that moved towards the page's far side counts as a tap,
                // so dealUp applies its tap rules instead of settling to the nearer side.
                if (upTime - downTime < 300 && ((start > -90 && (upX - oriDownX < 0))
                        || (start < -90 && upX - oriDownX > 0))) {
                    isMoved = false ;
                }
                dealUp(isMoved);
            }

            break;
        case MotionEvent.ACTION_MOVE:
            // Each pixel since the previous event turns the page 0.2 degrees: a 50 px move left
            // subtracts 10 degrees, and the result stays within [-180, 0].
            float movedX = downX - event.getX();

            // The gesture counts as a drag once the finger is 5 px or more from the press.
            if (!isMoved) {
                if (Math.abs(oriDownX - event.getX()) >= 5) {
                    isMoved = true;
                }
            }
            if (curGesturePage != null) {
                float rotationY1 = curGesturePage.getRotationY();
                rotationY1 = rotationY1 - 0.2f * movedX;
                rotationY1 = clamp(rotationY1, -180, 0);

                ViewHelper.setRotationY(curGesturePage, rotationY1);
                onRotationY(rotationY1);
            }
            downX = event.getX();
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is settled like a drag, towards whichever side the page is
            // nearer.
            dealUp(true);
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * After a drag, the page settles by its side of -90: -120 goes to -180, and -60 or exactly -90
     * go to 0. For a tap, a right-side page at or above -90 turns to -180. A left-side page at or
     * below -90 goes to 0 if it is below -90, or to -180 if it is exactly -90. Any other tap
     * leaves the page as it is.
     */
    public void dealUp(boolean isMoved) {
        if (curGesturePage != null) {

            float start = ViewHelper.getRotationY(curGesturePage);
            float end = 0;
            Logger.d("-保存翻页-》" + start);
            if (!isMoved) {
                // 不是滑动
                if (isDownRight) {
                    if (!(start < -90)) {
                        leftflip(start, -180);
                    }
                } else { // 向右翻页
                    if (!(start > -90)) {
                        leftflip(start, start < -90 ? 0 : -180);
                    }
                }
            } else {
                if (start < -90) {
                    end = -180;
                }
                else {
                    end = 0;
                }
                leftflip(start, end);
            }
        }
    }

    /**
     * Uses the same page choice as a right-side press but sets no starting angle, so the page
     * turns from its current rotation to -180. The early return still runs the finally block,
     * which does nothing when no page was found.
     */
    public void nextPage() {
        if (!isAniming) {

            View tmpGesturePage = null;
            try {
                View child = viewHolder.container.getChildAt(viewHolder.container.getChildCount() - viewHolder.getLeftViews().size() - 1);
                if (!"pe".equalsIgnoreCase((String) child.getTag())) {
                    tmpGesturePage = child;
                }

                if (tmpGesturePage == null) return ;
                isDownRight = true;
            } catch (Exception e) {
                // no page to flip
            } finally {
                if (tmpGesturePage != null) {
                    viewHolder.container.removeView(tmpGesturePage);
                    viewHolder.container.addView(tmpGesturePage);
                    tmpGesturePage.setCameraDistance(25000);

                    ViewHelper.setPivotX(tmpGesturePage, 0);
                    ViewHelper.setPivotY(tmpGesturePage, tmpGesturePage.getHeight() / 2f);
                    this.curGesturePage = tmpGesturePage;
                    dealUp(false);
                }
            }
        }
    }

    /**
     * Takes the last left page, and dealUp(false) with isDownRight false sends a page at -180 back
     * to 0.
     */
    public void prePage() {
        if (!isAniming) {

            View tmpGesturePage = null;

            try {
                tmpGesturePage = viewHolder.getLeftViews().getLast();
                if (tmpGesturePage == null) return ;
                isDownRight = false;
            } catch (Exception e) {
                // no page to flip
            } finally {
                if (tmpGesturePage != null) {
                    viewHolder.container.removeView(tmpGesturePage);
                    viewHolder.container.addView(tmpGesturePage);
                    tmpGesturePage.setCameraDistance(25000);

                    ViewHelper.setPivotX(tmpGesturePage, 0);
                    ViewHelper.setPivotY(tmpGesturePage, tmpGesturePage.getHeight() / 2f);
                    this.curGesturePage = tmpGesturePage;
                    dealUp(false);
                }
            }
        }
    }

    /**
     * Animates the current page's Y rotation from start to end.
     */
    public void leftflip(float start, float end) {
        ViewHelper.setPivotX(curGesturePage, 0);
        ViewHelper.setPivotY(curGesturePage, curGesturePage.getHeight() / 2);

        // The left-views list is updated before the animation starts, so it already holds the
        // target state. An end of -180 adds the page once, and any other end removes it.
        if (end == -180) {
            if (!viewHolder.getLeftViews().contains(curGesturePage)) {
                viewHolder.getLeftViews().add(curGesturePage);
            }
        } else {
            viewHolder.getLeftViews().remove(curGesturePage);
        }

        PropertyValuesHolder pHolder = PropertyValuesHolder.ofFloat("RotationY", start, end);

        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(curGesturePage, pHolder);
        // The duration grows with the angle: 90 degrees takes 500 ms and a full 180 takes 1000 ms.
        animator.setDuration((long) (1000 * (Math.abs(end - start) / 180f)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onRotationY(null);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // A page that ended on the right leaves the top of the container and returns to
                // the index it had at construction.
                if (!viewHolder.getLeftViews().contains(curGesturePage)) {
                    try {
                        viewHolder.container.removeView(curGesturePage);
                        viewHolder.container.addView(curGesturePage, originalIndexMap.get(curGesturePage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                onRotationY(null);
                isAniming = false;
                // Derived from the number of left pages: with 3 left pages, pagePosition is 3,
                // rightImgPos is 4 and leftImgPos is 3.
                SaveViewstore.pagePosition = viewHolder.getLeftViews().size();
                SaveViewstore.rightImgPos = viewHolder.getLeftViews().size()*2 - 2;
                SaveViewstore.leftImgPos = viewHolder.getLeftViews().size()*2 - 3;
                EventBus.getDefault().postSticky(new PagePositionChangedEvent());
            }

            @Override
            public void onAnimationStart(Animator arg0) {
                isAniming = true;
            }

        });
        animator.start();
    }

    /**
     * 处理翻页过程中的阴影和正反面显示。
     *
     * @param rotationY_ rotation to apply, or null to use the page's current rotation
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void onRotationY(Float rotationY_) {
        // A null argument, as sent from the animator callbacks, reads the angle the animation has
        // already applied.
        float rotationY = rotationY_ == null ? curGesturePage.getRotationY() : rotationY_;
        // Beyond -90 the page's back faces the viewer, so the front is hidden and the back is
        // shown.
        boolean hideFront = rotationY < -90;

        View front = curGesturePage.findViewWithTag("front");
        View back = curGesturePage.findViewWithTag("back");

        if (front != null) {
            int visible = hideFront ? View.GONE : View.VISIBLE;
            front.setVisibility(visible);

            View vAlpha = front.findViewWithTag("vAlpha");
            if (vAlpha != null) {
                vAlpha.setVisibility(visible);
                // Darkening grows as the page turns: at -45 the front overlay alpha is 45 / 180 *
                // 0.3 = 0.075. The back overlay works the other way, also 0.075 at -135.
                ViewHelper.setAlpha(vAlpha, Math.abs(rotationY) / 180 * 0.3f);
            }
        }

        if (back != null) {
            int visible = hideFront ? View.VISIBLE : View.GONE;
            back.setVisibility(visible);

            View vAlpha = back.findViewWithTag("vAlpha");
            if (vAlpha != null) {
                vAlpha.setVisibility(visible);
                ViewHelper.setAlpha(vAlpha, (1f - Math.abs(rotationY) / 180) * 0.3f);
            }
        }

        View shaddow_0 = curGesturePage.findViewWithTag("shaddow_0");
        View shaddow_1 = curGesturePage.findViewWithTag("shaddow_1");

        // The edge shadows show only while the page is between its two resting angles.
        int visibility = rotationY == 0 || rotationY == -180 ? View.GONE : View.VISIBLE;

        if (shaddow_0 != null) {
            shaddow_0.setVisibility(visibility);
        }
        if (shaddow_1 != null) {
            shaddow_1.setVisibility(visibility);
        }

        View shaddow1 = curGesturePage.findViewWithTag("shaddow1");
        View shaddow2 = curGesturePage.findViewWithTag("shaddow2");
        View shaddow99 = curGesturePage.findViewWithTag("shaddow99");
        View shaddow100 = curGesturePage.findViewWithTag("shaddow100");

        View frontshaddow = viewHolder.frontSpineLayout.findViewWithTag("frontshaddow");
        View backshaddow = viewHolder.backSpineLayout.findViewWithTag("backshaddow");


        if (shaddow1 != null) {
            // The shadow windows overlap around the spine: shaddow1 shows in [-90, -5), and the
            // front spine shadow stays visible down to -100.
            shaddow1.setVisibility(rotationY >= -90 && rotationY < -5 ? View.VISIBLE : View.GONE);
            if (frontshaddow != null) {
                frontshaddow.setVisibility(rotationY < -100 ? View.GONE : View.VISIBLE);
            }
        }

        if (shaddow2 != null) {
            shaddow2.setVisibility(rotationY < -90 ? View.VISIBLE : View.GONE);
        }

        if (shaddow99 != null) {
            shaddow99.setVisibility(rotationY <= -90 ? View.GONE : View.VISIBLE);
        }

        if (shaddow100 != null) {
            // shaddow100 shows strictly between -175 and -90, while the back spine shadow appears
            // once the angle passes -80.
            shaddow100.setVisibility(rotationY > -175 && rotationY < -90 ? View.VISIBLE : View.GONE);
            if (backshaddow != null) {
                backshaddow.setVisibility(rotationY < -80 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];

        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    private float clamp(float val, float min, float max) {
        // Limits a value to [min, max]: clamp(-200, -180, 0) gives -180.
        return Math.max(min, Math.min(val, max));
    }

}

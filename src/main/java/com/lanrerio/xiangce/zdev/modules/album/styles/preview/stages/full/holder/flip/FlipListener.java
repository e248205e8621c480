/*
 * Turns touch drags and the nextPage/prePage calls into a 3D turn of one child of the holder's
 * container at a time, rotating it about its left edge between 0 and -180 degrees. A touch down
 * picks the page, moves it to the top of the container and sets its starting angle; moves change
 * that angle, and release or cancel goes through dealUp to leftflip, which animates to 0 or -180.
 * The holder's left-views list records the turned pages and is updated before each animation. When
 * an animation ends, Viewstore's page positions are recomputed and a sticky
 * PagePositionChangedEvent is posted. onRotationY keeps the faces and shadow views in step with
 * the angle.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.holder.flip;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.PagePositionChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.holder.ViewHolder;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Touch listener that owns the gesture state for one holder. Only one page is in play at a time,
 * held in curGesturePage.
 */
@SuppressLint("NewApi")
public class FlipListener implements View.OnTouchListener{
    /**
     * Set by the animator's start callback and cleared by its end callback. While it is true,
     * touches are not consumed and nextPage/prePage return at once.
     */
    private boolean isAniming;
    /**
     * X of the previous event. It is reset on every move, so each move applies only the change
     * since the last event.
     */
    private float downX;
    /**
     * X at touch down. It is kept for the whole gesture for the 5 px drag test and the release
     * direction test.
     */
    private float oriDownX;
    private float oriDownY;
    /**
     * True when the gesture works on the page right of the middle line (turning forward), false
     * for the last turned page (turning back). dealUp uses it to decide whether an unmoved release
     * flips the page.
     */
    private boolean isDownRight=true;
    /**
     * Page being rotated, or null when the touch down chose nothing. Move and release do nothing
     * while it is null.
     */
    private View curGesturePage;
    private ViewHolder viewHolder;
    private boolean isMoved;

    private long downTime;
    /**
     * Each child's index as it was at construction. It is used to put an unturned page back in its
     * stacking place, so children added later have no entry.
     */
    private Map<View, Integer> originalIndexMap = new HashMap<>();

    public FlipListener(ViewHolder viewHolder){
        this.viewHolder=viewHolder;
        init();
    }

    /**
     * Must run while the container already holds its pages, since the map is filled only once
     * here.
     */
    private void init(){
        int count = viewHolder.container.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewHolder.container.getChildAt(i);
            int index = viewHolder.container.indexOfChild(v);
            originalIndexMap.put(v,index);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed. This happens when flip handling is switched
        // off globally or an animation is running.
        if (!Viewstore.handleFlipTouch)return false;
        if (isAniming)return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                curGesturePage = null;

                downTime = System.currentTimeMillis();

                oriDownX = event.getX();
                isMoved = false;
                float disX=0;

                boolean flag=false;
                View tmpGesturePage=null;
                    try {
                    downX = event.getX();
                    float downY = event.getY();
                    // The finally block still runs on this early return and on the "pe" return
                    // below, but flag is still false there, so no page is touched.
                    if(downY < Viewstore.middleLine.getTop()) return false;

                    // The sign picks the side. For a positive distance the page is the topmost
                    // unturned one; for a negative one it is the last turned page.
                    disX = downX - Viewstore.middleLine.getX();
                    if (disX > 0) {
                        isDownRight = true;
                        // Turned pages stay at the end of the child list, so the child just below
                        // them is the topmost unturned page. Example: 5 children with 2 turned
                        // gives index 5 - 2 - 1 = 2.
                        View child = viewHolder.container.getChildAt(viewHolder.container.getChildCount()- viewHolder.getLeftViews().size() - 1);
                        // A page tagged "pe" is never turned. The gesture is consumed with no page
                        // chosen, so its moves and release do nothing.
                        if (!"pe".equalsIgnoreCase((String) child.getTag()))flag=true;
                        else return true;
                        tmpGesturePage = child;
                    } else {
                        isDownRight = false;
                        tmpGesturePage = viewHolder.getLeftViews().getLast();
                        // Any exception while looking up the page is caught below and leaves flag
                        // false, so nothing is moved.
                        flag = tmpGesturePage != null;
                    }
                }
                 catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if(flag) {
                        // Removing and re-adding puts the page last, so it draws above the others
                        // while it rotates.
                        viewHolder.container.removeView(tmpGesturePage);
                        viewHolder.container.addView(tmpGesturePage);

                        tmpGesturePage.setCameraDistance(25000);
                        // The pivot sits at the left edge, halfway down, so the page swings about
                        // its left side. A large camera distance keeps the perspective mild.
                        ViewHelper.setPivotX(tmpGesturePage, 0);
                        ViewHelper.setPivotY(tmpGesturePage, tmpGesturePage.getHeight() / 2f);

                        float rotationY = 0;
                        if(isDownRight){
                            // Starting angle from where the finger lands. With page width w, a
                            // touch w/2 right of the line gives -90 * 0.5 = -45. A touch on the
                            // line gives -90. Left of the line, |disX| = w/4 gives -90 - 22.5 =
                            // -112.5.
                            rotationY = clamp(-90 * (1 - disX / tmpGesturePage.getWidth()), -90, 0);
                        } else {
                            rotationY = clamp(-90 - (Math.abs(disX) / tmpGesturePage.getWidth()) * 90, -180, -90);
                        }
                        ViewHelper.setRotationY(tmpGesturePage, rotationY);
                        curGesturePage = tmpGesturePage;
                        onRotationY(rotationY);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // This is the change since the previous event, because downX is reset below. The
                // 5 px test measures from oriDownX, so it applies to the whole drag.
                float movedX = downX - event.getX();

                // Once the finger is 5 px from the down point the gesture counts as a drag, and it
                // stays one for the rest of the gesture.
                if(!isMoved && Math.abs(oriDownX - event.getX()) >= 5){
                    isMoved = true;
                }

                if(curGesturePage != null){
                    float rotationY = curGesturePage.getRotationY();
                    rotationY = clamp(rotationY - movedX * 0.2f, -180, 0);
                    ViewHelper.setRotationY(curGesturePage, rotationY);
                    onRotationY(rotationY);
                }
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                float upX = event.getX();
                Log.d("FullStage",""+(upTime - downTime) );
                if(curGesturePage != null){
                    float start = ViewHelper.getRotationY(curGesturePage);
                    // A release within 300 ms whose net motion points away from the page's current
                    // half counts as a fling. Such a release is treated as unmoved, so dealUp
                    // completes the turn instead of snapping back. Examples: left of -90 while
                    // moving left, or right of -90 while moving right.
                    if(upTime - downTime < 300){
                        if(start > -90 && upX - oriDownX < 0 || start < -90 && upX -oriDownX > 0){
                            isMoved = false;
                        }
                    }
                    dealUp(isMoved);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a drag release, so the page settles on whichever side
                // of -90 it is on.
                dealUp(true);
                break;
        }

        return true;
    }

    /**
     * A dragged page (isMoved true) snaps to the nearer end: below -90 it goes to -180, otherwise
     * to 0. An unmoved page still on its starting half flips to the other end, e.g. forward at -45
     * animates to -180. Any other unmoved case starts no animation. The parameter shadows the
     * field.
     */
    public void dealUp(boolean isMoved){
        if (curGesturePage != null) {
            float start = ViewHelper.getRotationY(curGesturePage);
            if(isMoved || (isDownRight ? start >= -90: start <= -90)) {
                if(isMoved){
                    leftflip(start, start < -90? -180f : 0);
                }else {
                    leftflip(start, start < -90? 0 : -180f);
                }

            }
        }
    }

    /**
     * Turns the topmost unturned page forward without a touch. It reuses the touch-down selection
     * and the "pe" rule, then calls dealUp(false) with the page's current angle.
     */
    public void nextPage() {
        if (isAniming) return;
        isDownRight = true;
        boolean flag = false;
        View tmpGesturePage = null;
        try {
                View child = viewHolder.container.getChildAt(viewHolder.container.getChildCount()- viewHolder.getLeftViews().size() - 1);
                if (!"pe".equalsIgnoreCase((String) child.getTag())) flag = true;
                tmpGesturePage = child;
                if(tmpGesturePage == null)return;
            }
        catch (Exception e) {
            // no page to flip
        }
        finally {
            if(flag) {
                viewHolder.container.removeView(tmpGesturePage);
                viewHolder.container.addView(tmpGesturePage);

                tmpGesturePage.setCameraDistance(25000);
                ViewHelper.setPivotX(tmpGesturePage, 0);
                ViewHelper.setPivotY(tmpGesturePage, tmpGesturePage.getHeight() / 2f);

                curGesturePage = tmpGesturePage;
                dealUp(false);
            }
        }
    }

    /**
     * Turns the last turned page back. dealUp(false) with isDownRight false animates it from its
     * current angle (at or below -90) to 0.
     */
    public void prePage() {
        if (isAniming) return;
        isDownRight = false;
        boolean flag = false;
        View tmpGesturePage = null;
        try {
            tmpGesturePage = viewHolder.getLeftViews().getLast();
            if(tmpGesturePage == null)return;
            flag = true;
        }
        catch (Exception e) {
            // no page to flip
        }
        finally {
            if(flag) {
                viewHolder.container.removeView(tmpGesturePage);
                viewHolder.container.addView(tmpGesturePage);

                tmpGesturePage.setCameraDistance(25000);
                ViewHelper.setPivotX(tmpGesturePage, 0);
                ViewHelper.setPivotY(tmpGesturePage, tmpGesturePage.getHeight() / 2f);

                curGesturePage = tmpGesturePage;
                dealUp(false);
            }
        }
    }
    /**
     * @param start 从哪个角度开始旋转
     * @param end 旋转到的角度
     * */
    public void leftflip(float start, final float end){
        ViewHelper.setPivotX(curGesturePage, 0);
        ViewHelper.setPivotY(curGesturePage, curGesturePage.getHeight() / 2);

        // The left-views list changes before the animation runs. From here on, page counts and the
        // child index used for the next page already reflect the finished turn.
        if(end == -180){
            if(!viewHolder.getLeftViews().contains(curGesturePage)){
                viewHolder.getLeftViews().add(curGesturePage);
            }
        } else {
            viewHolder.getLeftViews().remove(curGesturePage);
        }

        PropertyValuesHolder rotationY = PropertyValuesHolder.ofFloat("RotationY", start, end);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(curGesturePage, rotationY);
        // Time scales with the angle: a full 180 degrees takes 1000 ms, so going from -45 to -180
        // takes 750 ms.
        animator.setDuration((long)(1000 * (Math.abs(end - start) / 180f)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Passing null makes onRotationY read the animated angle from the page itself.
                onRotationY(null);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A page that ended unturned goes back to its index from construction, under the
                // turned pages. A turned page stays at the top. Failures during reinsertion are
                // caught and printed.
                if(!viewHolder.getLeftViews().contains(curGesturePage)){
                    try {
                        viewHolder.container.removeView(curGesturePage);
                        viewHolder.container.addView(curGesturePage,originalIndexMap.get(curGesturePage));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                onRotationY(null);

                isAniming = false;
                // Positions derive from the number of turned pages n: with n = 2, pagePosition is
                // 2, rightImgPos is 2, and leftImgPos is 1.
                Viewstore.pagePosition = viewHolder.getLeftViews().size();
                Viewstore.rightImgPos = viewHolder.getLeftViews().size() * 2 - 2;
                Viewstore.leftImgPos = viewHolder.getLeftViews().size() * 2 - 3;
                EventBus.getDefault().postSticky(new PagePositionChangedEvent());

            }

            @Override
            public void onAnimationStart(Animator animation) {
                isAniming = true;
            }
        });
        animator.start();
    }

    @TargetApi(11)
    private void onRotationY(Float roationY){
        if(roationY == null){
            roationY = curGesturePage.getRotationY();
        }
        boolean shouldShowBack = roationY < (-90);

        View front = curGesturePage.findViewWithTag("front");
        View back = curGesturePage.findViewWithTag("back");


        if(front != null) {
            front.setVisibility(shouldShowBack? View.GONE : View.VISIBLE);
            View vAlpha = front.findViewWithTag("vAlpha");
            if(vAlpha != null){
                ViewHelper.setAlpha(vAlpha, (Math.abs(roationY) / 180f) * .3f);
                vAlpha.setVisibility(shouldShowBack? View.GONE : View.VISIBLE);
            }
        }
        if(back != null) {
            back.setVisibility(shouldShowBack? View.VISIBLE : View.GONE);
            View vAlpha = back.findViewWithTag("vAlpha");
            if(vAlpha != null){
                ViewHelper.setAlpha(vAlpha, (1 - (Math.abs(roationY) / 180f)) * .3f);
                vAlpha.setVisibility(shouldShowBack? View.VISIBLE : View.GONE);
            }
            Log.d("zjjalpha",back.getRotationY()+"...................");
        }
        View shaddow_0 = curGesturePage.findViewWithTag("shaddow_0");
        View shaddow_1 = curGesturePage.findViewWithTag("shaddow_1");

        // The "shaddow_0" and "shaddow_1" views show only while the page is between the two
        // resting angles, 0 and -180.
        int visiblity = (roationY != 0 && roationY != -180)? View.VISIBLE : View.GONE;
        if(shaddow_0 != null) shaddow_0.setVisibility(visiblity);
        if(shaddow_1 != null) shaddow_1.setVisibility(visiblity);

        View shaddow1 = curGesturePage.findViewWithTag("shaddow1");
        View shaddow2 = curGesturePage.findViewWithTag("shaddow2");

        View shaddow99 = curGesturePage.findViewWithTag("shaddow99");
        View shaddow100 = curGesturePage.findViewWithTag("shaddow100");

        View frontshaddow = viewHolder.frontSpineLayout.findViewWithTag("frontshaddow");
        View backshaddow = viewHolder.backSpineLayout.findViewWithTag("backshaddow");

        // The spine views are updated only when the page holds the matching shadow view.
        // "frontshaddow" hides below -100 and "backshaddow" shows below -80, so both show between
        // -100 and -80.
        if(shaddow1 != null) {
            shaddow1.setVisibility(roationY >= -90 && roationY < -5? View.VISIBLE : View.GONE);
            if(frontshaddow != null) frontshaddow.setVisibility(roationY < -100? View.GONE : View.VISIBLE);

        }
        if(shaddow2 != null) shaddow2.setVisibility(roationY < -90? View.VISIBLE : View.GONE);

        if(shaddow99 != null) shaddow99.setVisibility(roationY < -90? View.GONE : View.VISIBLE);
        if(shaddow100 != null) {
            shaddow100.setVisibility(roationY > -175 && roationY < -90? View.VISIBLE : View.GONE);
            if(backshaddow != null) backshaddow.setVisibility(roationY < -80? View.VISIBLE : View.GONE);
        }
    }


    private boolean inRangeOfView(View view, MotionEvent ev){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // True when the event's x and y fall within the rectangle from the view's on-screen
        // top-left corner to that corner plus its width and height. The edges count as inside.
        return !(ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight()));
    }

    /**
     * Limits val to the range from min to max. Example: clamp(-200, -180, 0) gives -180.
     */
    private float clamp(float val, float min, float max){
        return Math.max(min, Math.min(val, max));
    }
}

/*
 * Turns pages of a book-style layout by rotating each page view around its left edge on the Y
 * axis, from 0 (resting on the right) to -180 (turned onto the left). Pages resting on the left
 * are kept in Viewstore.leftViews, and the page on top of the right stack is the container child
 * just below them. A touch picks one page (curGesturePage), brings it to the front and steers its
 * rotation while the finger moves. On release, dealUp and leftflip animate it to 0 or -180, and
 * the pass through onRotationY on each step keeps faces, shadows and dimming overlays in step with
 * the angle. When the animation ends, the page positions in Viewstore are updated and a sticky
 * PagePositionChangedEvent is posted.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.holder.flip;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanrerio.utils.HideDecorViewUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PagePositionChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.holder.ViewHolder;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

@TargetApi(12) public class FlipListener implements View.OnTouchListener {
  private ViewHolder viewHolder;
  /**
   * Time of ACTION_DOWN; a release within 300 ms of it can count as a fling.
   */
  private long downTime;
  /**
   * X at ACTION_DOWN, never updated during the gesture, unlike downX.
   */
  private float oriDownX;

  private boolean isMoved;

  private float oriDownY;
  /**
   * True when the gesture or call turns a right-hand page leftward, false when it brings a
   * left-hand page back.
   */
  boolean isDownRight = true;
  /**
   * X of the last handled event, so each ACTION_MOVE adds only the change since the previous one.
   */
  private float downX;
  /**
   * Page being rotated now; onRotationY and the animation callbacks all read it, so it must be set
   * before they run.
   */
  private View curGesturePage;

  /**
   * Each child's index at construction time, used to put a page that returns to the right stack
   * back at its stacking position.
   */
  private Map<View, Integer> originalIndexMap = new HashMap<>();

  public FlipListener(ViewHolder holder) {
    viewHolder = holder;
    init();
  }

  /**
   * Set while a flip animation runs; touches and nextPage/prePage are ignored until onAnimationEnd
   * clears it.
   */
  private boolean isAniming;

  private void init() {
    Viewstore.middleLine.setVisibility(View.INVISIBLE);
    int childCount = viewHolder.container.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = viewHolder.container.getChildAt(i);
      // This equals i here; the map keeps the order as it was before any page gets moved to the
      // front.
      int originalIndex = viewHolder.container.indexOfChild(child);
      originalIndexMap.put(child, originalIndex);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (viewHolder.getContext() instanceof Activity) {
      HideDecorViewUtils.hide((Activity)viewHolder.getContext());
    }
    // With flip handling turned off, the event is still consumed so nothing else reacts to it.
    if (!Viewstore.handleFlipTouch) {
      return true;
    } else {
      if (isAniming) {
        return true;
      }
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          curGesturePage = null;
          if (viewHolder.getContext() instanceof Activity) {
            HideDecorViewUtils.hide((Activity)viewHolder.getContext());
          }
          downTime = System.currentTimeMillis();
          oriDownX = event.getX();
          oriDownY = event.getY();
          isMoved = false;
          try {

            downX = event.getX();
            float downY = event.getY();
            // A press above the middle line's top returns false and is not handled as a page turn.
            if (downY < Viewstore.middleLine.getTop()) {
              return false;
            }

            // The sign gives the side of the spine: positive is the right page, zero or negative
            // the last left page.
            float distanceX = downX - Viewstore.middleLine.getX();
            View tmp = null;
            if (distanceX > 0) {
              isDownRight = true;
              // The top right page sits just below the left pages at the end of the child list; if
              // none remain, the index falls out of range, getChildAt gives null, and the
              // exception is caught below.
              tmp = viewHolder.container.getChildAt(viewHolder.container.getChildCount()
                  - Viewstore.leftViews.size()
                  - 1);

              String tag = (String)tmp.getTag();
              // A right page tagged "pe" is not flipped.
              if ("pe".equalsIgnoreCase(tag)) {
                tmp = null;
              }
            } else {
              isDownRight = false;
              tmp = Viewstore.leftViews.getLast();
            }
            if (tmp == null) {
              break;
            }
            // Removing and adding again makes the page the last child, so it is drawn above all
            // others while it turns.
            viewHolder.container.removeView(tmp);
            viewHolder.container.addView(tmp);
            // A large camera distance keeps the 3D rotation from looking heavily stretched in
            // perspective.
            tmp.setCameraDistance(250 * 100);
            ViewHelper.setPivotX(tmp, 0.0F);
            ViewHelper.setPivotY(tmp, tmp.getHeight() / 2.0F);
            float startRotationY;
            if (isDownRight) {
              // Starts the page so its edge is near the finger: with distanceX at 80% of the
              // width, (1 - 0.8) * -90 = -18 degrees.
              startRotationY = (1 - distanceX / tmp.getWidth()) * -90;
              startRotationY = clamp(startRotationY, -90, 0);
            } else {
              // Left pages start between -90 (finger at the spine) and -180; a finger 20% of a
              // width left of the spine gives -108.
              startRotationY = -90 - Math.abs(distanceX) / tmp.getWidth() * 90;
              startRotationY = clamp(startRotationY, -180, -90);
            }
            ViewHelper.setRotationY(tmp, startRotationY);
            curGesturePage = tmp;
            onRotationY(startRotationY);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          break;
        case MotionEvent.ACTION_MOVE:
          float curX = event.getX();
          // Positive when the finger moved left since the last event.
          float offsetX = downX - curX;
          // isMoved becomes true only after the finger has travelled at least 5 px from the
          // original press.
          if (!isMoved && Math.abs(curX - oriDownX) >= 5) {
            isMoved = true;
          }
          if (curGesturePage != null) {
            float startRotationY = curGesturePage.getRotationY();
            // Each pixel changes the angle by 0.2 degrees: moving 10 px left turns the page 2
            // degrees further toward -180.
            startRotationY -= (offsetX * 0.2f);
            startRotationY = clamp(startRotationY, -180, 0);
            ViewHelper.setRotationY(curGesturePage, startRotationY);
            onRotationY(startRotationY);
          }
          downX = event.getX();
          break;
        case MotionEvent.ACTION_UP:
          try {
            long upTime = System.currentTimeMillis();
            float upX = event.getX();
            float startRotationY = ViewHelper.getRotationY(curGesturePage);
            // A release within 300 ms that moves toward the far side (leftward on a page still on
            // the right half, rightward on one past -90) counts as a fling, so isMoved is cleared
            // and dealUp completes the turn.
            if (upTime - downTime < 300 && ((startRotationY > -90 && upX - oriDownX < 0) || (
                startRotationY
                    < -90 && upX - oriDownX
                    > 0))) {
              isMoved = false;
            }
            dealUp(isMoved);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          break;
        case MotionEvent.ACTION_CANCEL:
          // A cancelled gesture is treated as a drag, so the page settles on whichever side it is
          // nearer.
          dealUp(true);
          break;
      }
      return true;
    }
  }

  public void dealUp(boolean isMoved) {
    if (curGesturePage != null) {
      float startRotationY = ViewHelper.getRotationY(curGesturePage);
      // For a tap or fling, a page already past the middle in its own direction is left where it
      // is.
      if ((!isMoved)) {
        if (isDownRight && startRotationY < -90) {
          return;
        } else if (!isDownRight && startRotationY > -90) {
          return;
        }
      }
      if (isMoved) {
        // After a drag the page snaps to the nearer end: -120 goes to -180, -60 back to 0.
        startRotationY = startRotationY < -90 ? -180 : 0;
        leftflip(ViewHelper.getRotationY(curGesturePage), startRotationY);
      } else {
        // A tap or fling completes the turn instead: a right page at -18 goes to -180, a left page
        // at -108 goes to 0.
        startRotationY = startRotationY < -90 ? 0 : -180;
        leftflip(ViewHelper.getRotationY(curGesturePage), startRotationY);
      }
    }
  }

  public void nextPage() {
    if (isAniming) {
      return;
    }
    isDownRight = true;
    Viewstore.isCanFlip = true;
    View tmp;
    try {

      // Same choice of page as a press right of the spine; a missing or "pe" page makes this a
      // no-op.
      tmp = viewHolder.container.getChildAt(viewHolder.container.getChildCount()
          - Viewstore.leftViews.size()
          - 1);

      String tag = (String)tmp.getTag();
      if ("pe".equalsIgnoreCase(tag)) {
        tmp = null;
      }
      if (tmp == null) {
        return;
      }
    } catch (Exception ex) {
      // no page available to flip
      return;
    }
    viewHolder.container.removeView(tmp);
    viewHolder.container.addView(tmp);
    tmp.setCameraDistance(250 * 100);
    ViewHelper.setPivotX(tmp, 0.0F);
    ViewHelper.setPivotY(tmp, tmp.getHeight() / 2.0F);
    curGesturePage = tmp;
    // The page rests at 0, so dealUp(false) animates it to -180 as a full forward turn.
    dealUp(false);
  }

  public void prePage() {
    if (isAniming) {
      return;
    }
    isDownRight = false;
    Viewstore.isCanFlip = false;
    View tmp;
    try {

      tmp = Viewstore.leftViews.getLast();
      if (tmp == null) {
        return;
      }
    } catch (Exception ex) {
      // no page available to flip
      return;
    }
    viewHolder.container.removeView(tmp);
    viewHolder.container.addView(tmp);
    tmp.setCameraDistance(250 * 100);
    ViewHelper.setPivotX(tmp, 0.0F);
    ViewHelper.setPivotY(tmp, tmp.getHeight() / 2.0F);
    curGesturePage = tmp;
    // The last left page rests at -180, so dealUp(false) animates it back to 0.
    dealUp(false);
  }

  /**
   * Moves the top num children to the left stack without visible motion, hiding their fronts first
   * and re-reading the child count on each pass.
   */
  public void initView(int num) {
    for (int i = 0; i < num; i++) {
      int index = viewHolder.container.getChildCount() - i - 1;
      View container = viewHolder.container.getChildAt(index);
      curGesturePage = container;
      Viewstore.container.removeView(container);
      View front = container.findViewWithTag("front");
      if (front != null) {
        front.setVisibility(View.INVISIBLE);
      }
      Viewstore.container.addView(container);
      container.setCameraDistance(250 * 100);
      ViewHelper.setPivotX(container, 0.0F);
      ViewHelper.setPivotY(container, container.getHeight() / 2.0F);
      initView(container);
    }
    Viewstore.reLineFengge();
  }

  private void initView(View view) {
    if (view != null) {
      float startRotationY = ViewHelper.getRotationY(view);
      // The check keeps leftViews free of duplicates if a page is set up twice.
      if (!Viewstore.leftViews.contains(view)) {
        Viewstore.leftViews.add(view);
      }
      PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("RotationY", startRotationY, -180);
      ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, p2);
      // A 1 ms animation effectively jumps the page to -180.
      objectAnimator.setDuration(1);
      objectAnimator.setInterpolator(new DecelerateInterpolator());
      objectAnimator.start();
    }
  }

  public void leftflip(float startRotationY, float finalRotationY) {
    // leftViews is updated before the animation starts, so a page heading to 0 is already off the
    // left stack.
    if (finalRotationY == -180) {
      if (!Viewstore.leftViews.contains(curGesturePage)) {
        Viewstore.leftViews.add(curGesturePage);
      }
    } else {
      Viewstore.leftViews.remove(curGesturePage);
    }
    PropertyValuesHolder p2 =
        PropertyValuesHolder.ofFloat("RotationY", startRotationY, finalRotationY);
    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(curGesturePage, p2);
    // Duration is scaled by the angle left to cover: -120 to -180 takes 700 * 60 / 180 = 233 ms, a
    // full turn 700 ms.
    objectAnimator.setDuration(
        (long)(700 * (Math.abs(finalRotationY - startRotationY) / 180.0f)));
    objectAnimator.setInterpolator(new DecelerateInterpolator());
    // Passing null makes onRotationY read the angle the animator just wrote to the view.
    objectAnimator.addUpdateListener(animation -> onRotationY(null));
    objectAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // A page that ended on the right goes back to its recorded index so the right stack keeps
        // its original order.
        if (!Viewstore.leftViews.contains(curGesturePage)) {
          try {
            viewHolder.container.removeView(curGesturePage);
            viewHolder.container.addView(curGesturePage, originalIndexMap.get(curGesturePage));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
        onRotationY(null);
        // With 3 pages on the left, pagePosition is 3, rightImgPos 4 and leftImgPos 3.
        Viewstore.pagePosition = Viewstore.leftViews.size();
        Viewstore.rightImgPos = Viewstore.leftViews.size() * 2 - 2;
        Viewstore.leftImgPos = Viewstore.leftViews.size() * 2 - 3;
        // Sticky posting keeps the latest event available to subscribers that register later.
        EventBus.getDefault().postSticky(new PagePositionChangedEvent());
        isAniming = false;
      }

      @Override public void onAnimationStart(Animator animation) {
        isAniming = true;
      }
    });
    objectAnimator.start();
  }

  @TargetApi(11) private void onRotationY(Float degree) {
    float currentDegree;
    if (degree == null) {
      currentDegree = curGesturePage.getRotationY();
    } else {
      currentDegree = degree;
    }
    // Maps the angle to 0..1: -45 gives 0.25, so the front overlay gets alpha 0.075 and the back
    // one 0.225.
    float value = Math.abs(currentDegree) / 180.0f;
    ViewHelper.setAlpha(Viewstore.shaddow0, value);
    // The front face shows up to -90, the back face beyond it, like a real page passing the spine.
    boolean showBack = currentDegree < -90;
    View front = curGesturePage.findViewWithTag("front");
    View back = curGesturePage.findViewWithTag("back");
    if (front != null) {
      int visibility = showBack ? View.INVISIBLE : View.VISIBLE;
      front.setVisibility(visibility);
      View front_vAlpha = front.findViewWithTag("vAlpha");
      if (front_vAlpha != null) {
        ViewHelper.setAlpha(front_vAlpha, value * 0.3f);
        front_vAlpha.setVisibility(visibility);
      }
    }
    if (back != null) {
      int visibility1 = showBack ? View.VISIBLE : View.INVISIBLE;
      back.setVisibility(visibility1);
      View back_vAlpha = back.findViewWithTag("vAlpha");
      if (back_vAlpha != null) {
        ViewHelper.setAlpha(back_vAlpha, (1 - value) * 0.3f);
        back_vAlpha.setVisibility(visibility1);
      }
    }
    View shaddow_0 = curGesturePage.findViewWithTag("shaddow_0");
    View shaddow_1 = curGesturePage.findViewWithTag("shaddow_1");
    // These two shadows show only while the page is between its resting angles, not exactly at 0
    // or -180.
    int visibility1 =
        currentDegree != 0 && currentDegree != -180 ? View.VISIBLE : View.GONE;
    if (shaddow_0 != null) {
      shaddow_0.setVisibility(visibility1);
    }
    if (shaddow_1 != null) {
      shaddow_1.setVisibility(visibility1);
    }
    View endshaddow = curGesturePage.findViewWithTag("endshaddow");
    View shaddow1 = curGesturePage.findViewWithTag("shaddow1");
    View shaddow0 = curGesturePage.findViewWithTag("shaddow0");
    View endshaddow99 = curGesturePage.findViewWithTag("endshaddow99");
    View frontshaddow = Viewstore.frontSpineLayout.findViewWithTag("frontshaddow");
    View backshaddow = Viewstore.backSpineLayout.findViewWithTag("backshaddow");
    // The spine's back shadow is updated only for pages that have an "endshaddow" view.
    if (endshaddow != null) {
      endshaddow.setVisibility((currentDegree < -90 && currentDegree > -175) ? View.VISIBLE
          : View.GONE);
      if (backshaddow != null) {
        backshaddow.setVisibility(currentDegree < -80 ? View.VISIBLE : View.GONE);
      }
    }
    if (shaddow1 != null) {
      shaddow1.setVisibility(currentDegree < -90 ? View.VISIBLE : View.GONE);
    }
    if (shaddow0 != null) {
      // The front spine shadow is updated only for pages that have a "shaddow0" view.
      shaddow0.setVisibility((currentDegree< -5&&currentDegree>=-90)?View.VISIBLE:View.GONE);
      if (frontshaddow != null) {
        frontshaddow.setVisibility(currentDegree< -100 ? View.GONE : View.VISIBLE);
      }
    }
    if (endshaddow99 != null) {
      endshaddow99.setVisibility(currentDegree >= -90 ? View.VISIBLE : View.GONE);
    }
  }

  private boolean inRangeOfView(View view, MotionEvent ev) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int x = location[0];
    int y = location[1];
    return !(ev.getX() < x
        || ev.getX() > (x + view.getWidth())
        || ev.getY() < y
        || ev.getY() > (y + view.getHeight()));
  }

  /**
   * Bounds val to the range from min to max; flipListener calls keep rotations within -180 and 0.
   */
  private float clamp(float val, float min, float max) {
    return Math.max(min, Math.min(val, max));
  }
}

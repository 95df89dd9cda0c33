/*
 * A RecyclerView whose rows can be dragged sideways to reveal a menu. A row takes part when it is
 * a ViewGroup with exactly two children, and the second child's width sets how far the row can
 * slide. onInterceptTouchEvent picks the touched row on ACTION_DOWN and claims the gesture once
 * horizontal motion dominates. onTouchEvent then scrolls that row with the finger and, on release,
 * starts a settle animation in the Scroller, which computeScroll advances frame by frame. The two
 * handlers share slidingView, slidingPosition, menuWidth, isSliding and the velocity tracker, and
 * the layout manager is cast to LinearLayoutManager.
 */
package com.oblatec.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    public Rect hitRect;
    public int slidingPosition;
    public int touchSlop;
    public float lastX;
    public Scroller scroller;
    public float downX;
    public boolean isSliding;
    public VelocityTracker velocityTracker;
    public float downY;
    public ViewGroup slidingView;
    public int menuWidth;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.scroller = new Scroller(context);
    }

    /**
     * Children are walked from last to first and tested against their hit rects in this view's
     * coordinates. Child index i is taken to be adapter position first + i; for example, with
     * first visible item 5, a hit on child 2 returns 7. Returns -1 if there is no layout manager
     * or nothing is hit.
     */
    public int findPositionAt(int x, int y) {
        if (getLayoutManager() == null) {
            return -1;
        }
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (this.hitRect == null) {
            // The rect is reused across calls, so a touch does not allocate a new one.
            this.hitRect = new Rect();
        }
        Rect rect = this.hitRect;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view.getVisibility() == VISIBLE) {
                view.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return first + i;
                }
            }
        }
        return -1;
    }

    public void closeMenu() {
        if (!(this.slidingView == null || this.slidingView.getScrollX() == 0)) {
            // scrollTo closes the row at once, without animation.
            this.slidingView.scrollTo(0, 0);
        }
    }

    public final void trackVelocity(MotionEvent event) {
        if (this.velocityTracker == null) {
            // The tracker is obtained lazily on the first tracked event and released again on up
            // or cancel.
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
    }

    public final void releaseVelocityTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.clear();
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            // computeScroll runs during drawing; invalidate requests another frame until the
            // Scroller reports it is finished. The scroll is applied to the current slidingView.
            this.slidingView.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        trackVelocity(event);
        ViewGroup preSlidingView;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_DOWN:
                if (!this.scroller.isFinished()) {
                    // Stopping a settle mid-flight leaves the row at its current offset, so the
                    // new touch continues from there.
                    this.scroller.abortAnimation();
                }
                this.lastX = x;
                this.downX = x;
                this.downY = y;
                this.slidingPosition = findPositionAt(x, y);
                if (this.slidingPosition != -1) {
                    preSlidingView = this.slidingView;
                    // The adapter position is turned back into a child index by subtracting the
                    // first visible position.
                    View row = getChildAt(this.slidingPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    if (!(row instanceof ViewGroup)) {
                        // A row that is not a ViewGroup cannot slide, as a touch between rows.
                        this.slidingPosition = -1;
                        break;
                    }
                    this.slidingView = (ViewGroup) row;
                    // Touching a different row snaps any row left open back to closed.
                    if (!(preSlidingView == null || this.slidingView == preSlidingView || preSlidingView.getScrollX() == 0)) {
                        preSlidingView.scrollTo(0, 0);
                    }
                    // Only rows with exactly two children get a menu width. A value of -1 marks
                    // the row as having no menu, and later moves and releases leave it unscrolled.
                    if (this.slidingView.getChildCount() == 2) {
                        this.menuWidth = this.slidingView.getChildAt(1).getWidth();
                    } else {
                        this.menuWidth = -1;
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With units of 1000, velocity is in pixels per second. A horizontal fling faster
                // than 600 px/s that outpaces the vertical speed is claimed even before the touch
                // slop is crossed.
                this.velocityTracker.computeCurrentVelocity(1000);
                float vX = this.velocityTracker.getXVelocity();
                float vY = this.velocityTracker.getYVelocity();
                if (Math.abs(vX) > 600.0f && Math.abs(vX) > Math.abs(vY)) {
                    this.isSliding = true;
                    return true;
                }
                // Otherwise the horizontal distance from the down point must reach touch slop and
                // also exceed the vertical distance.
                if (Math.abs(x - this.downX) >= this.touchSlop && Math.abs(x - this.downX) > Math.abs(y - this.downY)) {
                    this.isSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When no row slide is in progress, any open menu is snapped shut and the event goes to
        // normal list scrolling.
        if (!this.isSliding || this.slidingPosition == -1) {
            closeMenu();
            releaseVelocityTracker();
            this.isSliding = false;
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        trackVelocity(event);
        int duration;
        int dx;
        switch (event.getAction()) {
            // A cancelled slide settles the row as a lifted finger does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (this.menuWidth != -1) {
                    int scrollX = this.slidingView.getScrollX();
                    this.velocityTracker.computeCurrentVelocity(1000);
                    // A negative X velocity means the finger is moving left, so the row opens
                    // fully. The duration in milliseconds equals the distance in pixels. For
                    // example, at low speed with menuWidth 200 and scrollX 120, 120 >= 100, so the
                    // row moves 80 pixels open over 80 ms.
                    if (this.velocityTracker.getXVelocity() < -600.0f) {
                        this.scroller.startScroll(scrollX, 0, this.menuWidth - scrollX, 0, Math.abs(this.menuWidth - scrollX));
                    } else if (this.velocityTracker.getXVelocity() >= 600.0f) {
                        this.scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else {
                        if (scrollX >= this.menuWidth / 2) {
                            dx = this.menuWidth - scrollX;
                            duration = Math.abs(this.menuWidth - scrollX);
                        } else {
                            dx = -scrollX;
                            duration = Math.abs(scrollX);
                        }
                        this.scroller.startScroll(scrollX, 0, dx, 0, duration);
                    }
                    invalidate();
                }
                // Resetting these means the next gesture must pick its row again on ACTION_DOWN.
                this.menuWidth = -1;
                this.isSliding = false;
                this.slidingPosition = -1;
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.menuWidth != -1) {
                    // deltaX is positive when the finger moves left, which scrolls the content
                    // left to uncover the menu. A step is applied only if the new offset stays
                    // above 0 and at most menuWidth; otherwise the whole step is dropped, not
                    // clamped. For example, at scrollX 190 with menuWidth 200, a deltaX of 15
                    // would reach 205, so it is skipped, but lastX still moves on.
                    float deltaX = this.lastX - x;
                    if (deltaX + this.slidingView.getScrollX() <= this.menuWidth && deltaX + this.slidingView.getScrollX() > 0.0f) {
                        this.slidingView.scrollBy((int) deltaX, 0);
                    }
                    this.lastX = x;
                    break;
                }
                break;
        }
        // Every event of a claimed slide is consumed, so the list itself does not scroll.
        return true;
    }
}

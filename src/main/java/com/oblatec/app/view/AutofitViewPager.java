/*
 * A ViewPager that sets its own height to the natural height of one chosen child and can have
 * paging turned off. onMeasure measures the child at heightChildIndex with no height limit, stores
 * the result in childHeight, then forces the pager to exactly that height. setHeightChildIndex
 * copies the stored childHeight into the layout params. When scrollable is false, touches are
 * swallowed and never reach the paging logic.
 */
package com.oblatec.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class AutofitViewPager extends ViewPager {

    /**
     * Last measured height of the chosen child; it stays 0 until a measure pass finds that child,
     * so the pager is measured at zero height until then.
     */
    public int childHeight = 0;
    public int heightChildIndex;
    //是否可以滑动
    public boolean scrollable = true;

    public AutofitViewPager(Context context) {
        super(context);
    }

    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightChildIndex(int index) {
        this.heightChildIndex = index;
        // This uses childHeight from the previous measure pass, not the new child's height; the
        // new child's height is picked up on the next onMeasure.
        if (getChildCount() > index) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, childHeight);
            }else {
                params.height = childHeight;
            }
            setLayoutParams(params);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > heightChildIndex) {
            final View child = getChildAt(heightChildIndex);
            // UNSPECIFIED lets the child report its full content height rather than being capped
            // by the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            childHeight = child.getMeasuredHeight();
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning true consumes the event, so ViewPager never sees the drag and does not
            // page.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without this, a drag that starts over a child is still taken for paging.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    public void setScrollble(boolean scroll) {
        this.scrollable = scroll;
    }
}

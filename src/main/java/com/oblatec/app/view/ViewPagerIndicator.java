/*
 * Builds one dot per adapter page when tied to a ViewPager, then listens for page changes. On each
 * change, the newly selected dot grows its rectWidth while fading to full opacity, and the old dot
 * shrinks and fades, both over 100 ms. Dot size, spacing and gravity are read from styled
 * attributes in the constructor. updateSelection relies on currentIndex still holding the old page
 * while setSmall runs.
 */
package com.oblatec.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.oblatec.app.R;

/**
 * A row of ViewPagerItemView views, one per page. The selected dot is widened and fully opaque.
 */
public class ViewPagerIndicator extends LinearLayout {

    public int currentIndex;//当前被选中点的位置
    public int dotSpacing,dotWidth, dotHeight;
    /**
     * Passed to each dot at creation; getTargetWidth reads it back through getLocation to decide
     * how far the dot widens.
     */
    public int dotLocation;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // The defaults are used as pixel values.
        dotSpacing = (int) a.getDimension(R.styleable.ViewPagerIndicator_vpi_dot_distance, 3.0F);
        dotWidth = (int) a.getDimension(R.styleable.ViewPagerIndicator_vpi_dot_width, 12.0F);
        dotHeight = (int) a.getDimension(R.styleable.ViewPagerIndicator_vpi_dot_height, 4.0F);
        // Gravity defaults to 1 when the attribute is absent.
        dotLocation = a.getInt(R.styleable.ViewPagerIndicator_vpi_dot_gravity, 1);
        a.recycle();

    }


    /**
     * 关联ViewPager
     **/
    public void setUpWidthViewPager(ViewPager viewPager) {
        // Old dots are removed first, so calling this again rebuilds the row; with a null pager,
        // no adapter or fewer than two pages, the indicator stays empty.
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        if (viewPager.getAdapter().getCount() < 2) {
            return;
        }
        currentIndex = 0;
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ViewPagerItemView dot = new ViewPagerItemView(getContext(),dotLocation);
            LayoutParams params = new LayoutParams(dotWidth, dotHeight);
            float alpha;
            // Only dots after the first get a left margin of dotSpacing, and they start at 0.4
            // alpha, while the first dot starts fully opaque.
            if (i > 0) {
                params.setMargins(dotSpacing, 0, 0, 0);
                alpha = 0.4F;
            } else {
                params.setMargins(0, 0, 0, 0);
                alpha = 1;
            }
            dot.setAlpha(alpha);
            dot.setLayoutParams(params);
            addView(dot);
            // This sits inside the loop, so the first dot's expand animation is started once for
            // each added dot.
            setLarge(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page changes nothing.
                if (currentIndex != position) {
                    updateSelection(currentIndex, position);
                    currentIndex = position;
                }
            }

        });
    }

    private void setLarge(int index) {
        if (getChildAt(index) instanceof ViewPagerItemView) {

            AnimatorSet displaySet = new AnimatorSet();

            ValueAnimator visAnimator = createExpandAnimator((ViewPagerItemView) getChildAt(index));

            ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(getChildAt(index), "alpha",0.4F,1);

            displaySet.play(visAnimator).with(alphaObjectAnimator);
            displaySet.setDuration(100);
            displaySet.start();
        }
    }

    public final ValueAnimator createExpandAnimator(ViewPagerItemView dot) {
        return ObjectAnimator.ofFloat(dot, "rectWidth", 0, getTargetWidth(dot));
    }

    public final int getTargetWidth(ViewPagerItemView dot) {
        // Location 0 widens by half the width/height difference, locations 1 and 2 by the full
        // difference, and any other value by 0. With the defaults 12 and 4, that is 4 for location
        // 0 and 8 for locations 1 and 2; integer division rounds down, so 13 and 4 give 4.
        int targetWidth = 0;
        switch (dot.getLocation()) {
            case 0:
                targetWidth = (dotWidth - dotHeight) / 2;
                break;
            case 1:
            case 2:
                targetWidth = dotWidth - dotHeight;
                break;
        }
        return targetWidth;
    }

    public void setSmall(int index) {
        if (getChildAt(index) instanceof ViewPagerItemView) {
            AnimatorSet displaySet = new AnimatorSet();

            ValueAnimator visAnimator = createShrinkAnimator((ViewPagerItemView) getChildAt(index));

            // currentIndex still holds the old page here, because onPageSelected updates it after
            // updateSelection.
            ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(getChildAt(currentIndex), "alpha", 1,0.4F);

            displaySet.play(visAnimator).with(alphaObjectAnimator);
            displaySet.setDuration(100);
            displaySet.start();
        }
    }

    public final ValueAnimator createShrinkAnimator(ViewPagerItemView dot) {
        return ObjectAnimator.ofFloat(dot, "rectWidth", getTargetWidth(dot), 0);
    }

    public final void updateSelection(int current, int next) {
        // The new dot is expanded before the old one shrinks, and both animations start in the
        // same call.
        setLarge(next);
        setSmall(current);
    }
}

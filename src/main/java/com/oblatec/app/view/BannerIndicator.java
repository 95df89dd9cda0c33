/*
 * Measures and draws the banner page marks from the library's shared indicator config. The
 * measured width is the sum of every bar plus the gaps between them, and onDraw lays the bars left
 * to right with the same widths, so they fill the view exactly. For one page or none, both methods
 * return early and leave the base class's size and drawing.
 */
package com.oblatec.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * The banner's page marks drawn outside the banner (banner.setIndicator(indicator, false)): one
 * round-ended bar per page, the current one wider and in the selected colour.
 */
public class BannerIndicator extends BaseIndicator {
    public RectF rect = new RectF();

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Example: 4 pages, selected width 20, normal width 10 and space 6 give 20 + 30 + 18 = 68.
        int width = config.getSelectedWidth() + config.getNormalWidth() * (count - 1) + config.getIndicatorSpace() * (count - 1);
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, config.getHeight());
            // A corner radius of half the height makes both ends semicircles; the one rect field
            // is reused, so drawing allocates nothing per bar.
            canvas.drawRoundRect(rect, config.getHeight() / 2f, config.getHeight() / 2f, mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}

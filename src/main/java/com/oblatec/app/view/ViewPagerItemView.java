/*
 * Draws one black pill shape filled with anti-aliasing, placed according to location. Location 0
 * centers it, 1 aligns it to the right edge and 2 aligns it to the left edge. rectWidth stretches
 * the shape beyond a circle whose diameter is the view's height. setRectWidth triggers a redraw,
 * but setLocation does not.
 */
package com.oblatec.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerItemView extends View {
    private static final String TAG = ViewPagerItemView.class.getSimpleName();
    public RectF rect;
    public float rectWidth;
    public int location = 0;
    public Paint paint;

    /**
     * Calls the one-argument constructor first so that the paint and rect exist before location is
     * set.
     */
    public ViewPagerItemView(Context context, int location) {
        this(context);
        this.location = location;
    }

    public ViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        paint.setColor(Color.BLACK);
    }

    public ViewPagerItemView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        paint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any location other than 0, 1 or 2 leaves rect unchanged. It then keeps its last bounds,
        // or stays empty if no bounds were ever set.
        switch (location) {
            case 0:
                // The halves use integer division. For width 100, height 20 and rectWidth 5: left
                // = 50-10-5 = 35 and right = 10+50+5 = 65, a shape 30 wide centered in the view.
                rect.left = getWidth() / 2 - getHeight() / 2 - rectWidth;
                rect.right = getHeight() / 2 +  getWidth() / 2 + rectWidth;
                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case 1:
                // Anchors the shape at the right edge with a width of height plus rectWidth.
                rect.left = getWidth() - getHeight() - rectWidth;
                rect.right = getWidth();
                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case 2:
                rect.left = 0;
                rect.right = getHeight() + rectWidth;
                rect.top = 0;
                rect.bottom = getHeight();
                break;
        }
        // A corner radius of half the height makes both ends semicircles. For odd heights, integer
        // division rounds that radius down.
        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
    }

    public float getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }

    public int getLocation() {
        return location;
    }

    /**
     * The change appears only at the next redraw, for example after setRectWidth is called.
     */
    public void setLocation(int location) {
        this.location = location;
    }
}

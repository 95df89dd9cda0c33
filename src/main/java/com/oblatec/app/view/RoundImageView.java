/*
 * An ImageView that clips its drawing to a rectangle whose four corners each have their own
 * radius. Radii come from constructor arguments or from the styled XML attributes read in
 * initAttributes. onLayout records the view size, and onDraw builds the clip path from that size
 * and the four radii before letting ImageView draw. Before API 18 the view switches to a software
 * layer, since clipPath is not supported on hardware-accelerated canvases on those versions.
 */
package com.oblatec.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.oblatec.app.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    public int cornerRadius;
    public int topLeftRadius = 0;
    public int bottomLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomRightRadius = 0;

    public float viewWidth;
    public float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
    }

    /**
     * The radius constructors call this(context, null) first and only then assign their fields, so
     * their arguments overwrite whatever the attribute pass left.
     */
    public RoundImageView(Context context, int cornerRadius) {
        this(context, null);
        this.cornerRadius = cornerRadius;
        topLeftRadius = bottomLeftRadius = topRightRadius = bottomRightRadius = cornerRadius;
    }

    public RoundImageView(Context context, int topLeftRadius, int bottomLeftRadius, int topRightRadius, int bottomRightRadius) {
        this(context, null);
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    public RoundImageView(Context context, int cornerRadius, int topLeftRadius, int bottomLeftRadius, int topRightRadius, int bottomRightRadius) {
        this(context, null);
        this.cornerRadius = cornerRadius;
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // initAttributes has already run inside the three-argument constructor; on this second
        // pass the zero checks keep any corners the first pass set.
        initAttributes(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        initAttributes(context, attrs, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute, with no default style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyle, 0);
        if (a != null) {
            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case R.styleable.RoundImageView_riv_left_bottom_radius:
                        if (bottomLeftRadius == 0) {
                            // A corner is only filled while it is still zero, so an earlier
                            // non-zero value is kept; the -1 fallback is not reached, because
                            // getIndex only yields attributes that have values.
                            bottomLeftRadius = a.getDimensionPixelSize(attr, -1);
                        }
                        break;
                    case R.styleable.RoundImageView_riv_left_top_radius:
                        if (topLeftRadius == 0) {
                            topLeftRadius = a.getDimensionPixelSize(attr, -1);
                        }
                        break;
                    // A non-zero riv_radius always wins: corners read before it are overwritten
                    // here, and corners met after it are skipped by their own zero checks. If it
                    // resolves to 0, the per-corner values are left alone.
                    case R.styleable.RoundImageView_riv_radius:
                        if (cornerRadius == 0) {
                            cornerRadius = a.getDimensionPixelSize(attr, -1);
                        }
                        if (cornerRadius == 0) {
                            break;
                        }
                        topLeftRadius = cornerRadius;
                        bottomLeftRadius = cornerRadius;
                        topRightRadius = cornerRadius;
                        bottomRightRadius = cornerRadius;
                        break;
                    case R.styleable.RoundImageView_riv_right_bottom_radius:
                        if (bottomRightRadius == 0) {
                            bottomRightRadius = a.getDimensionPixelSize(attr, -1);
                        }
                        break;
                    case R.styleable.RoundImageView_riv_right_top_radius:
                        if (topRightRadius == 0) {
                            topRightRadius = a.getDimensionPixelSize(attr, -1);
                        }
                        break;
                }
            }
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path runs clockwise from the end of the top-left curve, and each corner is a
        // quadratic curve whose control point is the true corner. For example, in a 100x50 view
        // with every radius 10, the top edge runs from (10,0) to (90,0), then curves to (100,10).
        Path path = new Path();
        path.moveTo(topLeftRadius, 0);
        path.lineTo(viewWidth - topRightRadius, 0);
        path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
        path.lineTo(viewWidth, viewHeight - bottomRightRadius);
        path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
        path.lineTo(bottomLeftRadius, viewHeight);
        path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
        path.lineTo(0, topLeftRadius);
        path.quadTo(0, 0, topLeftRadius, 0);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These are stored for onDraw, which sees zero sizes, and so an empty clip, until the
        // first layout.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}

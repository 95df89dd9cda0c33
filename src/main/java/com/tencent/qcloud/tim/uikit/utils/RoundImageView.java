/*
 * Clips an ImageView to a rounded rectangle whose four corner radii are set per corner or all at
 * once, from the constructors or from the RoundImageView styleable. onLayout records the view
 * size, and onDraw builds the clip path from that size and the radii before letting ImageView draw
 * inside it.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView{
    public int left_top_radius = 0;
    public int left_bottom_radius = 0;
    public int right_top_radius = 0;
    public int right_bottom_radius = 0;
    public int radius;
    /**
     * Copied from getWidth and getHeight in onLayout; both stay 0 until the first layout.
     */
    public float width, height;

    //分别设置四个角
    public RoundImageView(Context context, int left_top_radius, int left_bottom_radius,
                          int right_top_radius, int right_bottom_radius) {
        // Every custom constructor chains down to the three-argument one, which resets radius and
        // reads attributes. Only after that does it set its own corner values, so they override
        // anything init set.
        this(context,null);
        this.left_top_radius = left_top_radius;
        this.left_bottom_radius = left_bottom_radius;
        this.right_top_radius = right_top_radius;
        this.right_bottom_radius = right_bottom_radius;
    }

    //四个角
    public RoundImageView(Context context,int radius) {
        this(context,null);
        this.radius = radius;
        left_top_radius = left_bottom_radius = right_top_radius = right_bottom_radius = radius;
    }

    //四个角
    public RoundImageView(Context context, int radius,int left_top_radius, int left_bottom_radius,
                          int right_top_radius, int right_bottom_radius) {
        this(context,null);
        this.radius = radius;
        this.left_top_radius = left_top_radius;
        this.left_bottom_radius = left_bottom_radius;
        this.right_top_radius = right_top_radius;
        this.right_bottom_radius = right_bottom_radius;
    }

    public RoundImageView(Context context) {
        this(context,null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 0;
        // Below API 18 the view is drawn in a software layer, since clipPath on a hardware canvas
        // takes effect only from that release.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView,
                defStyleAttr, 0);
        if (a == null) {
            return;
        }
        // For each attribute present, radius is read from styleable index 0 only while it is still
        // 0, and any nonzero radius is copied to all four corners. With no attributes, the corners
        // keep their values.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            if(radius == 0) {
                radius = a.getDimensionPixelSize(0, -1);
            }
            if(radius!=0){
                left_top_radius=radius;
                left_bottom_radius=radius;
                right_top_radius=radius;
                right_bottom_radius=radius;
            }
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // The path runs clockwise from the end of the top-left curve, and each corner is a
        // quadratic curve whose control point is the corner itself. For example, width 100 with
        // right_top_radius 10 gives a line to (90,0), then a curve through control (100,0) to
        // (100,10).
        path.moveTo(left_top_radius, 0);
        path.lineTo(width - right_top_radius, 0);
        path.quadTo(width, 0, width, right_top_radius);
        path.lineTo(width, height - right_bottom_radius);
        path.quadTo(width, height, width - right_bottom_radius, height);
        path.lineTo(left_bottom_radius, height);
        path.quadTo(0, height, 0, height - left_bottom_radius);
        path.lineTo(0, left_top_radius);
        path.quadTo(0, 0, left_top_radius, 0);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }
}

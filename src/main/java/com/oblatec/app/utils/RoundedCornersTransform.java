/*
 * A Glide bitmap transformation. The image is center-cropped to the requested size and redrawn
 * through a shader into a pooled ARGB bitmap as a rounded rectangle, and each corner switched off
 * is filled back in with a square patch. equals, hashCode and the disk cache key all cover the
 * radius and the four corner flags, so Glide keeps differently rounded versions apart. Changing
 * the flags after a load gives a different key.
 */
package com.oblatec.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to the target size and rounds the corners chosen with setNeedCorner (all four
 * by default) by radius pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * ID leads the hash and key text, so they differ from other transformations' keys built from
     * the same numbers.
     */
    private static final String ID = "com.oblatec.app.utils.RoundedCornersTransform";
    public float radius;
    public boolean isLeftTop = true, isRightTop = true, isLeftBottom = true, isRightBottom = true;

    /**
     * The context is not kept; radius is used directly as pixels on the cropped bitmap.
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Which corners are rounded; the others stay square.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        isLeftTop = leftTop;
        isRightTop = rightTop;
        isLeftBottom = leftBottom;
        isRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha lets the area outside the rounded shape stay transparent instead of showing as
        // black.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's pixels at their own coordinates, so every shape drawn
        // with this paint shows the image underneath it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The corners that stay square are painted over the rounding.
        if (!isLeftTop) {
            // Each patch is radius by radius, the area the rounding cut. For example, with radius
            // 20 on a 200x100 image, a square right-bottom corner refills x 180 to 200 and y 80 to
            // 100.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!isRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!isLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!isRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Glide compares transformations with equals and hashCode to decide whether two requests
        // can share a cached result, so every setting that changes the pixels is part of both.
        return radius == other.radius && isLeftTop == other.isLeftTop && isRightTop == other.isRightTop
                && isLeftBottom == other.isLeftBottom && isRightBottom == other.isRightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + radius + isLeftTop + isRightTop + isLeftBottom + isRightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text matches hashCode's text, as UTF-8 bytes. For example, radius 20 with only
        // left-bottom square gives the ID followed by "20.0truetruefalsetrue".
        messageDigest.update((ID + radius + isLeftTop + isRightTop + isLeftBottom + isRightBottom).getBytes(Charset.forName("UTF-8")));
    }
}

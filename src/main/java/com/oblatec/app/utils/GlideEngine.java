package com.oblatec.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.concurrent.ExecutionException;

/**
 * Glide-backed image loader for ImageEngine, used through one shared instance.
 */
public class GlideEngine implements ImageEngine {

    public static GlideEngine instance;

    /**
     * Lazy singleton. The lock is taken only while instance is null, and the inner check stops two
     * threads from each creating one.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片控件
     */
    @Override
    public void loadPhoto(Context context, Uri url, ImageView imageView) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 加载gif
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片控件
     */
    @Override
    public void loadGif(Context context, Uri url, ImageView imageView) {
        // asGif makes the load fail for sources that are not GIFs instead of showing them as
        // stills.
        Glide.with(context).asGif().load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 加载gif为静态图
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片控件
     */
    @Override
    public void loadGifAsBitmap(Context context, Uri url, ImageView imageView) {
        // asBitmap decodes only the first frame, so an animated GIF shows as a still image.
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    /**
     * 获取缓存的bitmap对象
     *
     * @param context 上下文
     * @param url     资源url
     * @param maxW    bitmap对象最大宽度
     * @param maxH    bitmap对象最大高度
     * @return bitmap对象
     */
    @Override
    public Bitmap getCacheBitmap(Context context, Uri url, int maxW, int maxH) throws InterruptedException, ExecutionException {
        // get() blocks until the bitmap is ready, so call this off the main thread. Interruption
        // or a failed load surfaces as the declared exceptions.
        return Glide.with(context).asBitmap().load(url).submit(maxW, maxH).get();
    }
}

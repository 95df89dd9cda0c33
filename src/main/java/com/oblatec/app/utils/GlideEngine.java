package com.oblatec.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;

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
        RequestBuilder<Drawable> load = Glide.with(context).load(url);
        // Cross-fade is applied to the same builder before into() starts the load.
        load.transition(DrawableTransitionOptions.withCrossFade());
        load.into(imageView);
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
        RequestBuilder<GifDrawable> load = Glide.with(context).asGif();
        load.load(url);
        load.transition(DrawableTransitionOptions.withCrossFade());
        load.into(imageView);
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
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
        bitmapRequestBuilder.load(url);
        bitmapRequestBuilder.into(imageView);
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
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide
                .with(context).asBitmap();
        bitmapRequestBuilder.load(url);
        return bitmapRequestBuilder.submit(maxW, maxH).get();
    }
}

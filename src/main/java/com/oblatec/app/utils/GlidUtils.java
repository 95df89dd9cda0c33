/*
 * Loads an image URL into an ImageView with Glide, cropped to a circle. The two overloads differ
 * only in whether Glide ties the request to a Context or to a Fragment's lifecycle.
 */
package com.oblatec.app.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlidUtils {
    public static void showCircle(Context context, String imgUrl, ImageView img) {
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(context).load(imgUrl).apply(options).into(img);
    }

    public static void showCircle(Fragment fragment, String imgUrl, ImageView img) {
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(fragment).load(imgUrl).apply(options).into(img);
    }
}

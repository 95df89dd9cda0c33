/*
 * Encodes a bitmap as PNG bytes in memory; PNG is lossless, so the quality argument 100 has no
 * effect.
 */
package com.oblatec.app.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Utils {
    /**
     * The bitmap as PNG bytes.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}

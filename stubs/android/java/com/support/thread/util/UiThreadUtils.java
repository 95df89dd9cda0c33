package com.support.thread.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the UI-thread helper com.support.thread.util.UiThreadUtils (which
 * can't be had): runs work on the UI thread, at once when called there, otherwise posted to the
 * main looper.
 */
public class UiThreadUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}

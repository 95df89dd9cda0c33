package face.verify.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the face SDK's thread helper (which can't be had): runs a task
 * on the UI thread, at once when already there.
 */
public class ThreadUtils {
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}

package face.verify.common.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the face SDK's log (which can't be had): while enabled, lines go
 * to android.util.Log and, once a log file is set, are appended to that file in the temp folder.
 */
public class SdkLog {
    private static boolean enabled;
    private static String prefix = "";
    private static File file;

    public static void setEnable(boolean enable, String tag) {
        enabled = enable;
        prefix = tag == null ? "" : tag + " ";
    }

    public static void setLogFile(String name) {
        file = new File(System.getProperty("java.io.tmpdir"), name + ".log");
    }

    public static void d(String tag, String msg) {
        if (write("D", tag, msg)) {
            Log.d(tag, prefix + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (write("I", tag, msg)) {
            Log.i(tag, prefix + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (write("W", tag, msg)) {
            Log.w(tag, prefix + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (write("E", tag, msg)) {
            Log.e(tag, prefix + msg);
        }
    }

    private static synchronized boolean write(String level, String tag, String msg) {
        if (!enabled) {
            return false;
        }
        if (file != null) {
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(level + "/" + tag + ": " + prefix + msg + "\n");
            } catch (IOException e) {
                file = null;
            }
        }
        return true;
    }
}

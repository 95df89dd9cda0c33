/*
 * Finds the manifest's launcher activity through the package manager and starts it under
 * Robolectric with native graphics. It idles the main looper, prints the view tree with sizes and
 * texts, and, when launch.screenshot is set and the root has been laid out, draws the root into a
 * PNG file. LaunchApp sets the system properties this method reads before running it.
 */
package com.oblatec.app.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.oblatec.app.base.Constants;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (surefire skips the name): run through {@link LaunchApp}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The intent is limited to the app's own package; if several activities match, the first
        // one is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        ActivityInfo info = found.get(0).activityInfo;
        System.out.println("launcher activity: " + info.name + ", server: " + Constants.URL);
        intent.setClassName(info.packageName, info.name);
        // The class is loaded by name and must extend Activity, or asSubclass throws.
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);

        // The controller is closed when the block ends.
        try (ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup()) {
            // Idling runs the work already posted to the main thread before the views are
            // inspected.
            shadowOf(Looper.getMainLooper()).idle();
            View root = controller.get().getWindow().getDecorView();
            dump(root, "");

            String png = System.getProperty("launch.screenshot");
            // A root with zero width or height has not been laid out, so no screenshot is drawn.
            if (png != null && root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                        Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(png)) {
                    // Quality 100 does not matter for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png + " (" + root.getWidth() + "x"
                        + root.getHeight() + ")");
            }
        }
    }

    /**
     * Prints depth-first, indenting two spaces per level, and adds the text of each TextView in
     * quotes.
     */
    private static void dump(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
                + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

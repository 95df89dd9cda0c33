package com.oblatec.app.sell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.oblatec.app.TestSupport;
import com.oblatec.app.R;
import com.ui.widget.dialog.ListDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The sell tests' shared steps: the pickers' list dialog, toasts and a photo on the device. */
public final class SellTestUtil {
    private SellTestUtil() {
    }

    /** The list dialog showing now (the newest one). */
    static ListDialog listDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ListDialog && shown.get(i).isShowing()) {
                return (ListDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Waits for the list dialog titled title and taps its row whose name is row. */
    static void pick(String title, String row) {
        TestSupport.waitFor("dialog " + title, () -> listDialog() != null
                && title.equals(((TextView) listDialog().findViewById(R.id.tv_title)).getText().toString()));
        RecyclerView rv = listDialog().findViewById(R.id.recyclerviewDialog);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = TestSupport.row(rv, i);
            if (row.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + row + " in " + title);
    }

    /** Clicks the view and waits for the next toast, which must read expected. */
    static void clickForToast(View view, String expected) {
        int before = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        TestSupport.waitFor("toast " + expected, () -> ShadowToast.shownToastCount() > before);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** A picture file on the device, as the album hands it over. */
    public static Photo photo(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(name, null, file.getPath(), 0, 40, 30, file.length(), 0, "image/png");
    }
}

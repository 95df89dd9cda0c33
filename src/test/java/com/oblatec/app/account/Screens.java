package com.oblatec.app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatec.app.TestSupport;

import org.junit.Assert;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tests' clicks, toasts and started screens.
 */
final class Screens {
    private static int nextPhone = 1;

    private Screens() {
    }

    /** A phone number that no other test of this run uses. */
    static String newPhone() {
        return String.format("1377100%04d", nextPhone++);
    }

    /** A click; the looper then runs ButterKnife's re-enabling of clicks. */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        TestSupport.waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The next screen the activity started, which must be of that class. */
    static Intent started(Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        Assert.assertNotNull("no screen started, expected " + type.getSimpleName(), next);
        Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view showing that text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

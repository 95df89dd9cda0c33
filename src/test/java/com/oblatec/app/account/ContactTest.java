/*
 * Builds ContactActivity through its full lifecycle, then checks its title text and that the
 * right-hand icon is hidden. It then clicks the back control and expects the activity to finish.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void contactPageShowsTheServiceAndCloses() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("联系我们", activity.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.ivRight.getVisibility());
        // The back control is found by its visible label anywhere in the decor view, not by id.
        click(TestSupport.findText(activity.getWindow().getDecorView(), "返回"));
        assertTrue(activity.isFinishing());
    }
}

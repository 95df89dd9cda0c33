/*
 * Rates a received order on TransactionEvaluationActivity and checks how the stub server stores
 * the three ratings and how the screen closes. The buyer is signed in before the screen opens.
 * After submit the test waits for the success dialog, reads the stored scores, then taps the
 * dialog's OK.
 */
package com.oblatec.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.TransactionEvaluationActivity;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The buyer rates a received order (TransactionEvaluationActivity). */
@RunWith(RobolectricTestRunner.class)
public class TransactionEvaluationTest {

    private TransactionEvaluationActivity open(OrderApi.Order o) {
        return Robolectric.buildActivity(TransactionEvaluationActivity.class,
                new Intent().putExtra("orderId", String.valueOf(o.id))).setup().get();
    }

    @Test
    public void ratingsAreSavedDoubled() {
        TestSupport.server();
        Store.User seller = Orders.user("13833330001");
        Store.User buyer = TestSupport.signIn("13833330002");
        OrderApi.Order o = Orders.order(buyer, seller, "轮毂", 3);
        TransactionEvaluationActivity a = open(o);
        // Each star value is saved doubled: 3.5 becomes smooth 7 and 4 becomes positive 8, while
        // the third bar, left untouched, is saved as 10.
        a.bar01.setRating(3.5f);
        a.bar02.setRating(4f);
        TestSupport.click(a.findViewById(R.id.tv_sure));
        TestSupport.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, o.isEvaluation);
        assertEquals(7, o.smooth);
        assertEquals(8, o.positive);
        assertEquals(10, o.consistency);
        // The screen stays open until OK is tapped, and only then finishes with result 200.
        assertFalse(a.isFinishing());
        dialog.getWindow().findViewById(R.id.tv_ok).performClick();
        assertTrue(a.isFinishing());
        assertEquals(200, shadowOf(a).getResultCode());
    }
}

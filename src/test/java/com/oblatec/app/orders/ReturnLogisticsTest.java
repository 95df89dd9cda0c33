/*
 * Drives ReturnLogisticsActivity through both legs of one order against the stub server. The
 * signed-in seller enters the outbound tracking number for a paid order. Later the buyer, once the
 * order is received and a return is agreed, enters the return number. The send helper opens the
 * screen with the order id and a seller flag, types the number and taps confirm; each leg then
 * checks the toast and the fields the stub changed on the same order object.
 */
package com.oblatec.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.ReturnLogisticsActivity;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.StubServer;
import com.oblatec.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seller ships an order, the buyer sends a return back (ReturnLogisticsActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReturnLogisticsTest {

    /**
     * The order id goes as a string extra; isSeller decides which number the screen submits, the
     * outbound one or the return one.
     */
    private static ReturnLogisticsActivity send(OrderApi.Order o, boolean isSeller, String no) {
        Intent intent = new Intent().putExtra("orderId", String.valueOf(o.id)).putExtra("isSeller", isSeller);
        ReturnLogisticsActivity a = Robolectric.buildActivity(ReturnLogisticsActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_logisticNo)).setText(no);
        TestSupport.click(a, R.id.tv_sure);
        return a;
    }

    @Test
    public void sellerShipsAndBuyerSendsTheReturnBack() {
        StubServer server = TestSupport.server();
        Store.User buyer = Orders.user("13855550002");
        Store.User seller = TestSupport.signIn("13855550001");
        OrderApi.Order o = Orders.order(buyer, seller, "轮毂", 1);
        ReturnLogisticsActivity a = send(o, true, "SF2002");
        assertEquals("发货成功", TestSupport.toast());
        // the toast is posted first; setResult and finish follow on the network thread
        TestSupport.waitFor("the screen closed", a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(200, shadowOf(a).getResultCode());
        // Status 1, paid through Orders.order, moves to 2 once the order is shipped.
        assertEquals(2, o.status);
        assertEquals("SF2002", o.logisticNo);
        assertEquals("顺丰速运", server.orders.parcels.get("SF2002").shipperName);

        // Status 3 plus an agreed return (after-sale type 2, result 2) is the state the return leg
        // starts from.
        o.status = 3;
        Orders.afterSale(o, buyer, 2, 2);
        TestSupport.signIn(buyer.phone);
        a = send(o, false, "YT3003");
        assertEquals("提交成功", TestSupport.toast());
        assertEquals(8, o.status);
        assertEquals("YT3003", o.returnLogisticNo);
        // The return number is kept apart, so the outbound number is unchanged.
        assertEquals("SF2002", o.logisticNo);
    }
}

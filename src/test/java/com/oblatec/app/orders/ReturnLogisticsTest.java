package com.oblatec.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

/** Job C5: the seller ships an order, the buyer sends a return back (ReturnLogisticsActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReturnLogisticsTest {

    private static ReturnLogisticsActivity send(OrderApi.Order o, boolean isSeller, String no) {
        Intent intent = new Intent().putExtra("orderId", String.valueOf(o.id)).putExtra("isSeller", isSeller);
        ReturnLogisticsActivity a = Robolectric.buildActivity(ReturnLogisticsActivity.class, intent).setup().get();
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.et_logisticNo)).setText(no);
        a.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    @Test
    public void sellerShipsAndBuyerSendsTheReturnBack() {
        StubServer server = TestSupport.server();
        Store.User buyer = Orders.user("13855550002");
        Store.User seller = TestSupport.signIn("13855550001");
        OrderApi.Order o = Orders.order(buyer, seller, "轮毂", 1);
        ReturnLogisticsActivity a = send(o, true, "SF2002");
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // the toast is posted first; setResult and finish follow on the network thread
        TestSupport.waitFor("the screen closed", a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals(2, o.status);
        assertEquals("SF2002", o.logisticNo);
        assertEquals("顺丰速运", server.orders.parcels.get("SF2002").shipperName);

        o.status = 3;
        Orders.after(o, buyer, 2, 2);
        TestSupport.signIn(buyer.phone);
        a = send(o, false, "YT3003");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, o.status);
        assertEquals("YT3003", o.returnLogisticNo);
        assertEquals("SF2002", o.logisticNo);
    }

    @Test
    public void noShippingWhileARefundIsOpenOrWithoutANumber() {
        TestSupport.server();
        Store.User buyer = Orders.user("13855550004");
        Store.User seller = TestSupport.signIn("13855550003");
        OrderApi.Order o = Orders.after(Orders.order(buyer, seller, "轮毂", 1), buyer, 1, 1);
        ReturnLogisticsActivity a = send(o, true, "SF1");
        assertEquals("订单售后处理中，不能发货", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        o.afterResults = 3;
        send(o, true, " ");
        assertEquals("logisticNo不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, o.status);
        TestSupport.signIn(buyer.phone);
        send(o, false, "YT1");
        assertEquals("当前订单状态不能填写物流单号", ShadowToast.getTextOfLatestToast());
    }
}

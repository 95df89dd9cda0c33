/*
 * Opens one order's details screen as its buyer or its seller on the stub server and checks, state
 * by state, the status text and the two bottom buttons' labels each side sees. The open helper
 * signs in as that user, tells the screen which side it is on, and waits for the order to load.
 * Actions that change the order make the screen finish and start itself again, which reloaded
 * checks before the test reopens it. The first test walks one order through its actions; the
 * second sets each later state directly on fresh orders.
 */
package com.oblatec.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.ApplicationForArbitrationActivity;
import com.oblatec.app.activity.ChatActivity;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.PayWayActivity;
import com.oblatec.app.activity.ReturnLogisticsActivity;
import com.oblatec.app.activity.TransactionDetailsActivity;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.StubServer;
import com.oblatec.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One order's details (TransactionDetailsActivity) for its buyer and its seller. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsTest {
    /**
     * Set anew for each test in setUp; the two users are looked up by phone in the stub store.
     */
    private StubServer server;
    private Store.User seller;
    private Store.User buyer;

    @Before
    public void setUp() {
        server = TestSupport.server();
        seller = Orders.user("13822220001");
        buyer = Orders.user("13822220002");
    }

    /**
     * Signs in first, then passes from as buy or sell, which decides whose labels the screen
     * shows; the wait covers the order arriving off the main thread, with both the bean and the
     * status text filled.
     */
    private TransactionDetailsActivity open(OrderApi.Order o, Store.User as) {
        TestSupport.signIn(as.phone);
        Intent intent = new Intent().putExtra("orderId", String.valueOf(o.id))
                .putExtra("from", as == buyer ? "buy" : "sell");
        TransactionDetailsActivity activity = Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor("the order", () -> activity.dataBean != null && activity.tvOrderStatus.length() > 0);
        return activity;
    }

    /**
     * Returns null for a hidden view, whether invisible or gone, so a missing button compares as
     * null.
     */
    private static String label(View v) {
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /** Status text, then the cancel and the sure buttons' labels (null: not shown). */
    private void assertLabels(TransactionDetailsActivity a, String status, String cancel, String sure) {
        assertEquals(status, a.tvOrderStatus.getText().toString());
        assertEquals(cancel, label(a.tvCancel));
        assertEquals(sure, label(a.tvSure));
    }

    /**
     * After an action the screen finishes and starts a fresh copy of itself rather than refreshing
     * in place.
     */
    private static void reloaded(TransactionDetailsActivity a) {
        TestSupport.waitFor("the reload", a::isFinishing);
        assertEquals(TransactionDetailsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyerAndSellerWorkOneOrderThroughItsLabels() {
        OrderApi.Order o = Orders.order(buyer, seller, "轮毂", 0);
        TransactionDetailsActivity a = open(o, seller);
        assertLabels(a, "买家未付款", null, "修改价格");
        TestSupport.click(a.tvSure);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no price typed is refused with a message naming the newPrice field; it
        // arrives as a toast, hence the wait.
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("the refusal", () -> "newPrice不能为空".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(a.tvSure);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("150");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        reloaded(a);
        assertEquals(150.0, o.price, 0);

        a = open(o, buyer);
        assertLabels(a, "未付款", "取消订单", "付款");
        assertEquals("¥150.0", a.tvPayAmount.getText().toString());
        TestSupport.click(a.findViewById(R.id.tv_copy));
        assertEquals(o.orderNo, a.cmb.getText().toString());
        TestSupport.click(a.findViewById(R.id.rl_goods));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(90001L, goods.getLongExtra("goodsId", 0));
        TestSupport.click(a.tvIm);
        // The chat screen is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        TestSupport.click(a.tvSure);
        assertEquals(PayWayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Pay only opens the payment screen; the order stays unpaid.
        assertEquals(0, o.status);

        TestSupport.setPaid(o);
        a = open(o, buyer);
        assertLabels(a, "已付款", "申请退款", null);
        TestSupport.click(a.tvCancel);
        reloaded(a);
        // The buyer's refund request sets the after-sale result to 1, the state in which the
        // seller answers it.
        assertEquals(1, o.afterResults);

        a = open(o, seller);
        assertLabels(a, "买家申请退款", "拒绝退款", "同意退款");
        TestSupport.click(a.tvCancel);
        reloaded(a);
        assertEquals(3, o.afterResults);

        a = open(o, buyer);
        assertEquals("申请仲裁", label(a.tvCancel));
        assertEquals("申请结果：商家拒绝退款", a.tvAfterSalesResult.getText().toString());
        TestSupport.click(a.tvCancel);
        // Arbitration is opened for a result; it gets the order id as an int, the order number,
        // and the buyer's phone as contact.
        Intent arbitration = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ApplicationForArbitrationActivity.class.getName(), arbitration.getComponent().getClassName());
        assertEquals(o.id, arbitration.getIntExtra("orderId", 0));
        assertEquals(o.orderNo, arbitration.getStringExtra("orderSalesId"));
        assertEquals(buyer.phone, arbitration.getStringExtra("contactTel"));
    }

    @Test
    public void eachStateGivesBuyerAndSellerTheirLabels() {
        OrderApi.Order shipped = Orders.order(buyer, seller, "已发", 2);
        assertLabels(open(shipped, buyer), "已发货", null, "确认收货");
        TransactionDetailsActivity a = open(shipped, seller);
        // Once the order is shipped the seller has no actions: the bottom bar is invisible, and
        // the tracking number is shown after a prefix.
        assertEquals(View.INVISIBLE, a.llBottom.getVisibility());
        assertEquals("物流单号:" + shipped.logisticNo, a.tvWuliu.getText().toString());

        OrderApi.Order received = Orders.order(buyer, seller, "已收", 3);
        assertLabels(open(received, buyer), "交易成功", "申请退货", "评价");
        received.isEvaluation = 1;
        received.smooth = 7;
        a = open(received, buyer);
        assertEquals("已评价", label(a.tvSure));
        assertEquals(View.VISIBLE, a.llEvaluation.getVisibility());
        // Ratings are stored doubled and shown halved, so smooth 7 shows as 3.5 stars.
        assertEquals(3.5f, a.bar01.getRating(), 0);

        Orders.afterSale(received, buyer, 2, 1);
        // A pending return (type 2, result 1) gives the seller refuse and agree, and the buyer
        // only withdraw.
        assertLabels(open(received, seller), "申请退货中", "拒绝退货", "同意退货");
        assertLabels(open(received, buyer), "申请退货中", "取消退货申请", null);
        received.afterResults = 2;
        a = open(received, buyer);
        assertEquals("退货中", a.tvOrderStatus.getText().toString());
        assertEquals("填写退货物流信息", a.tvWuliu.getHint().toString());
        TestSupport.click(a.llWuliu);
        // With the return agreed (result 2) the logistics row opens ReturnLogisticsActivity for a
        // result as the buyer; the default of true in getBooleanExtra shows that false was really
        // sent.
        Intent ship = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ReturnLogisticsActivity.class.getName(), ship.getComponent().getClassName());
        assertFalse(ship.getBooleanExtra("isSeller", true));
        assertEquals("取消退货申请", label(a.tvCancel));
        TestSupport.click(a.tvCancel);
        reloaded(a);
        assertEquals(0, received.afterId);

        // Type 1 is a cancel request; made here by the seller, it is the buyer who answers it.
        OrderApi.Order cancel = Orders.afterSale(Orders.order(buyer, seller, "卖家取消", 1), seller, 1, 1);
        assertLabels(open(cancel, buyer), "卖家申请取消订单", "拒绝取消订单", "同意取消订单");
        assertLabels(open(cancel, seller), "卖家申请取消订单", "取消申请取消订单", null);

        // A refusal (result 3) taken to arbitration by the buyer: only the one who filed it can
        // withdraw it.
        OrderApi.Order arbitrated = Orders.afterSale(Orders.order(buyer, seller, "仲裁", 1), buyer, 1, 3);
        arbitrated.arbId = 1;
        arbitrated.arbUserId = buyer.userId;
        a = open(arbitrated, buyer);
        assertEquals("取消仲裁", label(a.tvCancel));
        assertEquals("仲裁结果：待仲裁处理", a.tvArbitrationResult.getText().toString());
        assertNull(label(open(arbitrated, seller).tvCancel));
    }
}

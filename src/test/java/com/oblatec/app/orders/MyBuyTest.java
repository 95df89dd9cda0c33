/*
 * Tests MyBuyActivity, the list of orders the signed-in buyer made, against the stub server's
 * orders. setUp clears those orders and signs the buyer in before each test, and open builds the
 * activity and waits for an exact number of loaded rows. The first test covers paging by ten, a
 * load-more that fails once, the search round trip through MyBuySearchActivity and opening an
 * order's details. The second maps each order state to its status label and action button, then
 * fires those actions and checks their effect on the server's orders.
 */
package com.oblatec.app.orders;

import static com.oblatec.app.TestSupport.findText;
import static com.oblatec.app.TestSupport.row;
import static com.oblatec.app.orders.Orders.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.LogisticsInfoActivity;
import com.oblatec.app.activity.MyBuyActivity;
import com.oblatec.app.activity.MyBuySearchActivity;
import com.oblatec.app.activity.TransactionDetailsActivity;
import com.oblatec.app.activity.TransactionEvaluationActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.response.GoodsListResponse;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.StubServer;
import com.oblatec.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The orders the user bought (MyBuyActivity), its paging, search and each row's action. */
@RunWith(RobolectricTestRunner.class)
public class MyBuyTest {
    /**
     * Set afresh in setUp: the seller is a plain user and the buyer is the one signed in, so
     * orders made buyer-to-seller are the ones listed.
     */
    private StubServer server;
    private Store.User seller;
    private Store.User buyer;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Clearing the orders keeps the exact row counts in open and the waits true: only this
        // test's orders are listed.
        server.orders.orders.clear();
        seller = Orders.user("13811110001");
        buyer = TestSupport.signIn("13811110002");
    }

    private MyBuyActivity open(int rows) {
        MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class).setup().get();
        // Waits on the loaded list, not the adapter, since rows arrive from a background request.
        TestSupport.waitFor(rows + " rows", () -> activity.listBeans.size() == rows);
        return activity;
    }

    @Test
    public void pagesSearchesKeepingTheQueryAndOpensAnOrder() {
        // Fifteen orders by this buyer fill one page of ten and a second of five, while the order
        // the seller bought must never appear.
        for (int i = 1; i <= 12; i++) {
            Orders.order(buyer, seller, "刹车片" + i, 1);
        }
        for (int i = 1; i <= 3; i++) {
            Orders.order(buyer, seller, "大灯" + i, 2);
        }
        Orders.order(seller, buyer, "别人买的刹车片", 1);
        MyBuyActivity activity = open(10);
        // The last order made, 大灯3, heads the first page.
        assertEquals("大灯3", activity.listBeans.get(0).getGoodsName());
        // a page that fails is asked for again by the next pull
        assertEquals(Constants.NET_ERROR, TestSupport.loadMoreAfterAFailure(activity.smartrefresh));
        // After the failure the next pull brings the remaining five, giving 15.
        TestSupport.waitFor("page 2", () -> activity.listBeans.size() == 15);

        TestSupport.click(activity.findViewById(R.id.llsearch));
        // The search screen is started for a result, and that result is handed back by hand with
        // receiveResult below.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyBuySearchActivity.class.getName(), search.getComponent().getClassName());
        MyBuySearchActivity searchActivity = Robolectric.buildActivity(MyBuySearchActivity.class, search).setup().get();
        searchActivity.etSearch.setText("刹车片");
        // The search key alone finishes the search screen with the query as its result.
        searchActivity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(searchActivity.isFinishing());
        shadowOf(activity).receiveResult(search, shadowOf(searchActivity).getResultCode(),
                shadowOf(searchActivity).getResultIntent());
        // Only the 12 orders named 刹车片 match: the first page holds ten, with 刹车片12 first.
        TestSupport.waitFor("the search", () -> activity.listBeans.size() == 10
                && activity.listBeans.get(0).getGoodsName().equals("刹车片12"));
        // The second page keeps the query: it adds the last two matches, for 12, and every row
        // still matches.
        activity.smartrefresh.autoLoadMore();
        TestSupport.waitFor("page 2 of the search", () -> activity.listBeans.size() == 12);
        for (GoodsListResponse.DataBean.ListBean bean : activity.listBeans) {
            assertTrue(bean.getGoodsName(), bean.getGoodsName().startsWith("刹车片"));
        }
        // A refresh also keeps the query and goes back to a first page of ten.
        activity.smartrefresh.autoRefresh();
        TestSupport.waitFor("the refresh", () -> activity.listBeans.size() == 10);
        assertTrue(activity.listBeans.get(9).getGoodsName().startsWith("刹车片"));

        // Opening a row passes its order id and from=buy to TransactionDetailsActivity, for a
        // result.
        row(activity.recyclerview, "刹车片12").performClick();
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(activity.listBeans.get(0).getOrderId(), details.getStringExtra("orderId"));
        assertEquals("buy", details.getStringExtra("from"));
    }

    @Test
    public void eachStateGivesItsLabelAndTheLabelItsAction() {
        // Seven orders, one per label checked below; afterSale returns the order it was given, so
        // fields can be set on it directly.
        OrderApi.Order unpaid = Orders.order(buyer, seller, "未付", 0);
        OrderApi.Order paid = Orders.order(buyer, seller, "已付", 1);
        OrderApi.Order shipped = Orders.order(buyer, seller, "已发", 2);
        OrderApi.Order received = Orders.order(buyer, seller, "已收", 3);
        Orders.afterSale(Orders.order(buyer, seller, "已退款", 1), buyer, 1, 2);
        OrderApi.Order returning = Orders.order(buyer, seller, "退货", 8);
        Orders.afterSale(returning, buyer, 2, 2).returnLogisticNo = "YT1";
        Orders.afterSale(Orders.order(buyer, seller, "卖家要取消", 1), seller, 1, 1);
        MyBuyActivity activity = open(7);

        View row = row(activity.recyclerview, "未付");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "待付款"));
        assertNotNull(findText(row.findViewById(R.id.tv_logistics), "取消订单"));
        // An unpaid order shows no bottom bar.
        assertFalse(shown(row, R.id.ll_bottom));
        assertNotNull(findText(row(activity.recyclerview, "已付").findViewById(R.id.tv_status), "待发货"));
        assertNotNull(findText(row(activity.recyclerview, "已付").findViewById(R.id.tv_logistics), "申请退款"));
        row = row(activity.recyclerview, "已发");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "待收货"));
        assertNotNull(findText(row.findViewById(R.id.tv_logistics), "确认收货"));
        assertNotNull(findText(row.findViewById(R.id.tv_blue_02), "查看物流"));
        assertNotNull(findText(row(activity.recyclerview, "已收").findViewById(R.id.tv_logistics), "待评价"));
        row = row(activity.recyclerview, "已退款");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "退款成功"));
        // Once the refund is done the row offers no action.
        assertFalse(shown(row, R.id.tv_logistics));
        row = row(activity.recyclerview, "卖家要取消");
        // When the seller asked for the after-sale, the buyer sees that note and no action.
        assertNotNull(findText(row.findViewById(R.id.tv_bottom), "卖家申请售后"));
        assertFalse(shown(row, R.id.tv_logistics));
        row = row(activity.recyclerview, "退货");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "退货中"));
        // For a return the action button opens the logistics screen without a result, with the
        // return's number and type 2.
        row.findViewById(R.id.tv_logistics).performClick();
        Intent logistics = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsInfoActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("YT1", logistics.getStringExtra("logisticNo"));
        assertEquals(2, logistics.getIntExtra("type", 0));

        // For a received order the same button opens the evaluation for a result, with the order
        // id as a string.
        row(activity.recyclerview, "已收").findViewById(R.id.tv_logistics).performClick();
        Intent evaluate = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TransactionEvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(String.valueOf(received.id), evaluate.getStringExtra("orderId"));

        row(activity.recyclerview, "未付").findViewById(R.id.tv_logistics).performClick();
        // Cancelling an unpaid order sets its status to 4 and reloads the list without it, so 7
        // rows become 6.
        TestSupport.waitFor("the cancel", () -> unpaid.status == 4 && activity.listBeans.size() == 6);
        // Asking for a refund on a paid order gives it one after-sale result with the buyer as its
        // user, and the reloaded row shows the pending note.
        row(activity.recyclerview, "已付").findViewById(R.id.tv_logistics).performClick();
        TestSupport.waitFor("the reload", () -> findText(row(activity.recyclerview, "已付").findViewById(R.id.tv_bottom), "申请售后中") != null);
        assertEquals(1, paid.afterResults);
        assertEquals(buyer.userId, paid.afterUserId);

        // Receipt goes through a dialog: the click alone leaves status 2, and only the dialog's
        // confirm moves it to 3.
        row(activity.recyclerview, "已发").findViewById(R.id.tv_logistics).performClick();
        assertEquals(2, shipped.status);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("the receipt", () -> shipped.status == 3);
    }
}

/*
 * Tests MySellActivity, the seller's screen with counts above a ViewPager2 of pages: sold orders,
 * goods on sale and goods to review. Each test puts orders and goods into the stub server, builds
 * the activity, then calls layout after each tab switch so the shown page gets a real size before
 * its rows are read. The tests cover the counts, each sold order's label and action, paging after
 * a failed load-more, a row's buttons after a refresh, and pages restored when the activity is
 * re-created.
 */
package com.oblatec.app.orders;

import static com.oblatec.app.TestSupport.findText;
import static com.oblatec.app.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.DraftsDetailsActivity;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.MySellActivity;
import com.oblatec.app.activity.ReturnLogisticsActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.fragment.MySellListFragment;
import com.oblatec.app.fragment.MySoldListFragment;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The seller's goods (MySellActivity): counts, tabs, the sold orders' actions, the goods lists. */
@RunWith(RobolectricTestRunner.class)
public class MySellTest {

    /**
     * Lets posted work run for half a second of looper time, then measures and lays out the whole
     * window at exactly 1080 by 1920; a RecyclerView with no size binds no rows, so row() would
     * find nothing.
     */
    private static void layout(MySellActivity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @Test
    public void countsTabsAndTheSoldOrdersActions() {
        StubServer server = TestSupport.server();
        Store.User buyer = Orders.user("13877770002");
        Store.User seller = TestSupport.signIn("13877770001");
        // One order to ship, one with the buyer's refund request, one good on sale and one to
        // review.
        OrderApi.Order toShip = Orders.order(buyer, seller, "待发货件", 1);
        OrderApi.Order refund = Orders.afterSale(Orders.order(buyer, seller, "退款件", 1), buyer, 1, 1);
        SellApi.Goods onSale = TestSupport.goods(seller.userId, "在售件", 300);
        SellApi.Goods toReview = TestSupport.goods(seller.userId, "审核件", 300);
        toReview.status = SellApi.TO_REVIEW;
        // Two footprints of the same good and one collection give the browse count 2 and the
        // collection count 1 checked on its row.
        server.buy.footprints.put(buyer.userId, new ArrayList<>(List.of(onSale.goodsId, onSale.goodsId)));
        server.buy.collections.put(buyer.userId, new LinkedHashSet<>(Set.of(onSale.goodsId)));

        MySellActivity a = Robolectric.buildActivity(MySellActivity.class).setup().get();
        // The sold count 2 covers both orders; waiting on it means the counts have arrived.
        TestSupport.waitFor("the counts", () -> "2".equals(a.tvSoldCount.getText().toString()));
        assertEquals(View.VISIBLE, a.tvSoldCount.getVisibility());
        assertEquals("1", a.tvOnSaleCount.getText().toString());
        assertEquals("1", a.tvTobeReviewedCount.getText().toString());
        // No good is off the shelf, and a zero count hides its badge.
        assertEquals(View.GONE, a.tvOffTheShelfCount.getVisibility());

        layout(a);
        // The sold page is the first page and is shown at start.
        TestSupport.waitFor("the sold orders", () -> a.soldFragment.listBeans.size() == 2);
        View row = row(a.soldFragment.recyclerview, "待发货件");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "待发货"));
        assertNotNull(findText(row.findViewById(R.id.tv_logistics), "立即发货"));
        // Shipping opens ReturnLogisticsActivity without a result, with the order id as a string
        // and isSeller true.
        row.findViewById(R.id.tv_logistics).performClick();
        Intent ship = shadowOf(a).getNextStartedActivity();
        assertEquals(ReturnLogisticsActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals(String.valueOf(toShip.id), ship.getStringExtra("orderId"));
        assertTrue(ship.getBooleanExtra("isSeller", false));

        row = row(a.soldFragment.recyclerview, "退款件");
        assertNotNull(findText(row.findViewById(R.id.tv_bottom), "买家申请售后"));
        assertNotNull(findText(row.findViewById(R.id.tv_logistics), "确认退款"));
        // Confirming the refund adds one refund to the order and sets its after-sale result to 2.
        row.findViewById(R.id.tv_logistics).performClick();
        TestSupport.waitFor("the refund", () -> refund.refunds.size() == 1);
        assertEquals(2, refund.afterResults);

        row = row(a.soldFragment.recyclerview, "待发货件");
        assertNotNull(findText(row.findViewById(R.id.tv_blue_02), "取消订单"));
        // The second button on an order to ship asks to cancel: the seller becomes the after-sale
        // user with result 1.
        row.findViewById(R.id.tv_blue_02).performClick();
        TestSupport.waitFor("the seller's cancel request", () -> seller.userId.equals(toShip.afterUserId));
        assertEquals(1, toShip.afterResults);

        // The on-sale tab moves the pager to page 1 and swaps the tab indicators.
        TestSupport.click(a.findViewById(R.id.ll_onSale));
        assertEquals(1, a.viewPager2.getCurrentItem());
        assertEquals(View.VISIBLE, a.ivOnSale.getVisibility());
        assertEquals(View.GONE, a.ivSold.getVisibility());
        layout(a);
        TestSupport.waitFor("the goods on sale", () -> a.onSaleFragment.listBeans.size() == 1);
        row = row(a.onSaleFragment.recyclerview, "在售件");
        assertNotNull(findText(row.findViewById(R.id.tv_browseCount), "2"));
        assertNotNull(findText(row.findViewById(R.id.tv_collectionCount), "1"));
        // A good on sale opens its details with goodsId as a long extra.
        row.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(onSale.goodsId, details.getLongExtra("goodsId", 0));

        TestSupport.click(a.findViewById(R.id.ll_tobe_reviewed));
        layout(a);
        TestSupport.waitFor("the goods to review", () -> a.tobeReviewedFragment.listBeans.size() == 1);
        // A good to review opens the draft screen with type tobeReviewed and goodsId as an int
        // extra, not a long as for the details.
        row(a.tobeReviewedFragment.recyclerview, "审核件").performClick();
        Intent draft = shadowOf(a).getNextStartedActivity();
        assertEquals(DraftsDetailsActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals("tobeReviewed", draft.getStringExtra("type"));
        assertEquals(toReview.goodsId, draft.getIntExtra("goodsId", 0));
    }

    @Test
    public void eachSoldStateGivesTheSellerItsLabelAndAction() {
        TestSupport.server();
        Store.User buyer = Orders.user("13877770004");
        Store.User seller = TestSupport.signIn("13877770003");
        // Four sold orders, one for each state checked below.
        Orders.order(buyer, seller, "待付", 0);
        OrderApi.Order shipped = Orders.order(buyer, seller, "待收", 2);
        OrderApi.Order asked = Orders.afterSale(Orders.order(buyer, seller, "退货申请", 3), buyer, 2, 1);
        Orders.afterSale(Orders.order(buyer, seller, "退货中", 8), buyer, 2, 2).returnLogisticNo = "YT9";
        MySellActivity a = Robolectric.buildActivity(MySellActivity.class).setup().get();
        layout(a);
        TestSupport.waitFor("the sold orders", () -> a.soldFragment.listBeans.size() == 4);

        View row = row(a.soldFragment.recyclerview, "待付");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "待付款"));
        // An unpaid order gives the seller no action button.
        assertEquals(View.GONE, row.findViewById(R.id.tv_logistics).getVisibility());
        row = row(a.soldFragment.recyclerview, "待收");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "待收货"));
        // For a shipped order the button opens the logistics with the order's own number and type
        // 1; for a return it passes the return's number and type 2.
        row.findViewById(R.id.tv_logistics).performClick();
        Intent logistics = shadowOf(a).getNextStartedActivity();
        assertEquals(shipped.logisticNo, logistics.getStringExtra("logisticNo"));
        assertEquals(1, logistics.getIntExtra("type", 0));
        row = row(a.soldFragment.recyclerview, "退货中");
        assertNotNull(findText(row.findViewById(R.id.tv_status), "退货中"));
        row.findViewById(R.id.tv_logistics).performClick();
        logistics = shadowOf(a).getNextStartedActivity();
        assertEquals("YT9", logistics.getStringExtra("logisticNo"));
        assertEquals(2, logistics.getIntExtra("type", 0));

        row = row(a.soldFragment.recyclerview, "退货申请");
        assertNotNull(findText(row.findViewById(R.id.tv_bottom), "买家申请售后"));
        assertNotNull(findText(row.findViewById(R.id.tv_logistics), "确认退货"));
        // Agreeing to the return sets the order's after-sale result to 2.
        row.findViewById(R.id.tv_logistics).performClick();
        TestSupport.waitFor("the return agreed", () -> asked.afterResults == 2);
    }

    @Test
    public void aLoadMoreThatFailedAsksForItsPageAgain() {
        TestSupport.server();
        Store.User buyer = Orders.user("13877770006");
        Store.User seller = TestSupport.signIn("13877770005");
        // 31 sold orders fill a first page of 30 and leave one for page 2; 11 goods fill a page of
        // 10 and leave one.
        for (int i = 0; i < 31; i++) {
            Orders.order(buyer, seller, "已售件" + i, 2);
        }
        for (int i = 0; i < 11; i++) {
            TestSupport.goods(seller.userId, "在售件" + i, 300);
        }
        MySellActivity a = Robolectric.buildActivity(MySellActivity.class).setup().get();
        layout(a);
        TestSupport.waitFor("the first page of sold orders", () -> a.soldFragment.listBeans.size() == 30);
        // One load-more fails with the network error, and the next pull must ask for the same page
        // again, so the one remaining order still arrives for 31.
        assertEquals(Constants.NET_ERROR, TestSupport.loadMoreAfterAFailure(a.soldFragment.smartrefresh));
        TestSupport.waitFor("the second page of sold orders", () -> a.soldFragment.listBeans.size() == 31);

        TestSupport.click(a.findViewById(R.id.ll_onSale));
        layout(a);
        TestSupport.waitFor("the first page on sale", () -> a.onSaleFragment.listBeans.size() == 10);
        // The same rule holds on the on-sale page: 10 become 11.
        assertEquals(Constants.NET_ERROR, TestSupport.loadMoreAfterAFailure(a.onSaleFragment.smartrefresh));
        TestSupport.waitFor("the second page on sale", () -> a.onSaleFragment.listBeans.size() == 11);
    }

    @Test
    public void aRowThatShowedADoneOrderOffersTheCancelOfAnOrderToShip() {
        TestSupport.server();
        Store.User buyer = Orders.user("13877770008");
        Store.User seller = TestSupport.signIn("13877770007");
        Orders.order(buyer, seller, "已完成件", 3);
        MySellActivity a = Robolectric.buildActivity(MySellActivity.class).setup().get();
        layout(a);
        TestSupport.waitFor("the done order", () -> a.soldFragment.listBeans.size() == 1);
        // A done order's row hides the cancel button.
        assertEquals(View.GONE, row(a.soldFragment.recyclerview, "已完成件").findViewById(R.id.tv_blue_02).getVisibility());

        // A refresh binds the rows again with a new order to ship; its cancel button must show
        // even where a view earlier held the done order, whose button was hidden.
        Orders.order(buyer, seller, "新待发货件", 1);
        assertTrue(a.soldFragment.smartrefresh.autoRefresh());
        TestSupport.waitFor("the new order", () -> a.soldFragment.listBeans.size() == 2);
        View cancel = row(a.soldFragment.recyclerview, "新待发货件").findViewById(R.id.tv_blue_02);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertNotNull(findText(cancel, "取消订单"));
    }

    @Test
    public void theListsComeBackWhenTheScreenIsRecreated() {
        TestSupport.server();
        Store.User buyer = Orders.user("13877770010");
        Store.User seller = TestSupport.signIn("13877770009");
        Orders.order(buyer, seller, "重建已售件", 2);
        TestSupport.goods(seller.userId, "重建在售件", 300);
        TestSupport.goods(seller.userId, "重建审核件", 300).status = SellApi.TO_REVIEW;
        // The controller is kept so the same activity can be re-created later.
        ActivityController<MySellActivity> controller = Robolectric.buildActivity(MySellActivity.class).setup();
        // Opening the review tab before re-creation makes its page one of those restored.
        TestSupport.click(controller.get().findViewById(R.id.ll_tobe_reviewed));
        layout(controller.get());
        TestSupport.waitFor("the goods to review", () -> controller.get().tobeReviewedFragment.listBeans.size() == 1);

        // a rotation: the system re-creates the pages that were shown
        MySellActivity again = controller.recreate().get();
        layout(again);
        // ViewPager2's fragment adapter tags each page's fragment f plus its item id, so f2 is the
        // review page and f0 the sold page, and the restored fragments are found by those tags.
        MySellListFragment review = (MySellListFragment) again.getSupportFragmentManager().findFragmentByTag("f2");
        // The restored page loads its list again after re-creation.
        TestSupport.waitFor("the goods to review again", () -> review.listBeans.size() == 1);
        assertNotNull(findText(row(review.recyclerview, 0), "重建审核件"));
        // Switching back to the sold tab must show the restored sold page's list as well.
        TestSupport.click(again.findViewById(R.id.ll_sold));
        layout(again);
        MySoldListFragment sold = (MySoldListFragment) again.getSupportFragmentManager().findFragmentByTag("f0");
        TestSupport.waitFor("the sold orders again", () -> sold.listBeans.size() == 1);
        assertNotNull(findText(row(sold.recyclerview, 0), "重建已售件"));
    }
}

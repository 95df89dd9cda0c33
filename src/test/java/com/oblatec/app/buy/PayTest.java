/*
 * Runs the order confirmation and payment screens against StubServer. placeOrder places a real
 * order through GoodsDetailsActivity and returns the intent that screen started, so every test
 * begins from an order the server knows; the same intent is then used to build PayActivity or
 * PayWayActivity directly. Results that other screens would send back are fed in with
 * receiveResult. The tests check shown amounts, started intents and order status on the server.
 * The last test counts the status polls waiting in the main looper queue.
 */
package com.oblatec.app.buy;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.findText;
import static com.oblatec.app.TestSupport.started;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.AddressActivity;
import com.oblatec.app.activity.ChatActivity;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.PayActivity;
import com.oblatec.app.activity.PayWayActivity;
import com.oblatec.app.activity.SelectCouponActivity;
import com.oblatec.app.response.AddressListResponse;
import com.oblatec.app.response.PlaceOrderResponse;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.StubServer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirming the order and paying (amounts, coupon, the billing stand-in, which
 * answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Kept so tests can read order status straight from server.orders.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000002");
    }

    /** The order screen's intent, as the goods details screen sends it after placing the order. */
    private Intent placeOrder() {
        // The goods is priced 800 under seller 1001, the amount the later checks start from.
        SellApi.Goods goods = TestSupport.goods("1001", "支付测试水箱", 800);
        // Set before the details screen is built so the flag is already stored when rl_buy is
        // clicked.
        SPUtils.putBoolean("paymentBindingCheck", true);
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goodsId", goods.goodsId).putExtra("price", "800")).setup().get();
        click(details, R.id.rl_buy);
        // The details screen finishes once the order is placed, so waiting on isFinishing makes
        // sure the PayActivity intent has already been started.
        TestSupport.waitFor("the order", details::isFinishing);
        return started(details, PayActivity.class);
    }

    @Test
    public void confirmTheOrderChangeTheAddressCopyChatPayOrCancel() {
        Intent intent = placeOrder();
        PlaceOrderResponse.DataBean order = ((PlaceOrderResponse) intent.getSerializableExtra("bean")).getData();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertNotNull(findText(pay.findViewById(R.id.tv_payAmount), "¥810"));
        assertNotNull(findText(pay.findViewById(R.id.tv_address), "广东省 深圳市 南山区 科技园南路1号"));

        // Copy puts the order number into the clipboard manager held in cmb and shows a toast.
        click(pay, R.id.tv_copy);
        assertEquals("复制成功", toast());
        assertEquals(order.getOrderNo(), pay.cmb.getText().toString());

        // The address picker is opened with type "pay", and the result is fed back with code 200.
        // The address line joins province, city, county and street with single spaces.
        click(pay, R.id.ll_address);
        Intent pick = started(pay, AddressActivity.class);
        assertEquals("pay", pick.getStringExtra("type"));
        AddressListResponse.DataBean other = new AddressListResponse.DataBean();
        other.setReceiverName("李明");
        other.setReceiverTel("13800000002");
        other.setProvince("广东省");
        other.setCity("广州市");
        other.setCounty("天河区");
        other.setAddress("天河路2号");
        shadowOf(pay).receiveResult(pick, 200, new Intent().putExtra("AddressListResponse", other));
        assertNotNull(findText(pay.findViewById(R.id.tv_address), "广东省 广州市 天河区 天河路2号"));

        click(pay, R.id.tv_im);
        assertEquals("13800000001", ((ChatInfo)
                started(pay, ChatActivity.class).getSerializableExtra("chatInfo")).getId());

        // The bean passed to the pay-way screen carries the newly picked street, which shows the
        // pick was written into the order.
        click(pay, R.id.rl_buy);
        assertEquals("天河路2号", ((PlaceOrderResponse) started(pay, PayWayActivity.class)
                .getSerializableExtra("bean")).getData().getAddress());

        // A fresh PayActivity is built from the same intent because the first one has already
        // moved on to paying. After cancelling, the server holds the order at status 4, looked up
        // by its id parsed to int.
        PayActivity again = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        click(again, R.id.rl_cancel);
        // Clears the cancel toast, whose text is not checked.
        toast();
        TestSupport.waitFor("the order closed", again::isFinishing);
        assertEquals(4, server.orders.orders.get(Integer.parseInt(order.getId())).status);
    }

    @Test
    public void amountsCouponAndTheBillingStandInLeavesTheOrderUnpaid() {
        Intent intent = placeOrder();
        PlaceOrderResponse.DataBean order = ((PlaceOrderResponse) intent.getSerializableExtra("bean")).getData();
        ActivityController<PayWayActivity> controller = Robolectric.buildActivity(PayWayActivity.class, intent).setup();
        PayWayActivity way = controller.get();
        // The payable ¥760 fits 810 less the default coupon's 50, and the wait also needs
        // buyGoodsPaymentResponse, so both have come back.
        TestSupport.waitFor("the amounts", () -> way.buyGoodsPaymentResponse != null
                && findText(way.findViewById(R.id.tv_payAmount), "¥760") != null);
        assertNotNull(findText(way.findViewById(R.id.tv_couponAmount), "-¥50"));
        assertEquals("7002", way.couponId);

        click(way, R.id.ll_select_coupon);
        Intent coupon = started(way, SelectCouponActivity.class);
        // The coupon page's url ends with the order's id as orderSalesId.
        assertTrue(coupon.getStringExtra("url").endsWith("orderSalesId=" + order.getId()));
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, coupon).setup().get();
        // Calls the page's JavaScript bridge directly with the chosen coupon's JSON, which sets
        // result 200; that result is then handed back to the pay-way screen. Coupon 7001 is worth
        // 20, so the payable becomes 810 − 20 = 790.
        select.new MyJavascriptInterface().selectCoupon("{\"id\":\"7001\",\"couponPrice\":\"20\"}");
        assertEquals(200, shadowOf(select).getResultCode());
        shadowOf(way).receiveResult(coupon, 200, shadowOf(select).getResultIntent());
        // Shown as "790.0" against "760" before, so the amount recomputed after a coupon change is
        // formatted from a floating value.
        assertNotNull(findText(way.findViewById(R.id.tv_payAmount), "¥790.0"));
        assertEquals("7001", way.couponId);

        // With no pay method checked, buying only shows a toast; checking Alipay then opens an
        // ACTION_VIEW page whose url carries the order id and the 790 amount.
        click(way, R.id.btn_buy);
        assertEquals("请选择支付方式", toast());
        way.cb_zfb.setChecked(true);
        click(way, R.id.btn_buy);
        TestSupport.waitFor("the pay page", () -> shadowOf(way).peekNextStartedActivity() != null);
        assertTrue(way.isZFB);
        Intent page = shadowOf(way).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("billing/pay?orderId=" + way.orderId + "&amount=790"));

        // Pausing and resuming acts like a return from the pay page; the resume checks the order,
        // the server answers unpaid, and the order stays at status 0.
        controller.pause().resume();
        assertEquals("未支付", toast());
        OrderApi.Order placed = server.orders.get(way.orderId);
        assertEquals(0, placed.status);

        // The two pay-method boxes exclude each other: checking one clears the other.
        way.cb_wx.setChecked(true);
        assertFalse(way.cb_zfb.isChecked());
    }

    @Test
    public void withoutAnAddressTheAmountsAreRefused() {
        // This account has no delivery address, so the amount request is refused with the address
        // toast as soon as the screen starts.
        TestSupport.signIn("13900005004");
        Robolectric.buildActivity(PayWayActivity.class, placeOrder()).setup();
        assertEquals("收货地址不能为空", toast());
    }

    @Test
    public void backAgainFromPayingKeepsOnePollingLoopAndLeavingStopsIt() {
        ActivityController<PayWayActivity> controller = Robolectric.buildActivity(PayWayActivity.class, placeOrder()).setup();
        PayWayActivity way = controller.get();
        TestSupport.waitFor("the amounts", () -> way.couponId != null);
        way.cb_zfb.setChecked(true);
        click(way, R.id.btn_buy);
        TestSupport.waitFor("the pay page", () -> way.isZFB);
        // Each resume while waiting on payment starts polling, and two round trips must not stack
        // two loops.
        controller.pause().resume().pause().resume();
        // the main queue holds one next poll, not one per resume
        assertEquals(1, polls(way));
        // away again (to the pay page), nothing polls
        controller.pause();
        assertEquals(0, polls(way));
    }

    /** The status polls waiting in the main queue. */
    private static long polls(PayWayActivity way) {
        List<String> queue = new ArrayList<>();
        Looper.getMainLooper().dump(queue::add, "");
        String poll = "callback=" + way.mTimeCounterRunnable.getClass().getName() + " ";
        return queue.stream().filter(line -> line.contains(poll)).count();
    }
}

/*
 * Tests how TPNSReceiver routes a clicked push into InformationActivity, and what the message
 * pages' JavaScript bridge starts. pushClick feeds the receiver a clicked-push broadcast and
 * returns the intent it started. InformationActivity holds two FullWebFragment pages, system and
 * discount. The tests check the page chosen by the intent's type, the URL each page loads, and
 * that both pages reload their own URLs after recreation. They also check how goToTradeDetails
 * picks a screen from sysInfoStatus and operType.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.DraftsDetailsActivity;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.InformationActivity;
import com.oblatec.app.activity.LogisticsInfoActivity;
import com.oblatec.app.activity.ReturnLogisticsActivity;
import com.oblatec.app.activity.TransactionDetailsActivity;
import com.oblatec.app.fragment.FullWebFragment;
import com.oblatec.app.receiver.TPNSReceiver;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A push click (TPNSReceiver's routing) and the message pages' bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        // The receiver and pages need the stub server and a signed-in user.
        TestSupport.server();
        TestSupport.signIn("13800000001");
    }

    /**
     * The receiver is invoked directly with a clicked-push broadcast carrying only a title and
     * content; the title alone decides the type extra.
     */
    private static Intent pushClick(Application app, String title) {
        new TPNSReceiver().onReceive(app, new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "您有一条新消息"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        // The receiver starts the activity from the application context, so NEW_TASK must be set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next;
    }

    @Test
    public void aPushClickOpensTheMessagesOfItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // Titles map to type extras: the system title gives 1, the order reminder title gives no
        // type, and the offers title gives 2.
        assertEquals(1, pushClick(app, "系统消息").getIntExtra("type", 0));
        assertFalse(pushClick(app, "订单提醒").hasExtra("type"));
        Intent offers = pushClick(app, "优惠活动");
        assertEquals(2, offers.getIntExtra("type", 0));

        ActivityController<InformationActivity> controller = Robolectric.buildActivity(InformationActivity.class, offers).setup();
        InformationActivity info = controller.get();
        // Type 2 selects page index 1, the discount page.
        assertEquals(1, info.viewPager.getCurrentItem());
        FullWebFragment page = (FullWebFragment) info.fragmentList.get(1);
        assertEquals(InformationActivity.DISCOUNT_URL, shadowOf(page.webview).getLastLoadedUrl());
        // Tapping the system tab moves the pager back to index 0.
        click(info, R.id.tv_system);
        assertEquals(0, info.viewPager.getCurrentItem());

        // a rotation: the system re-creates both pages, and each loads its own page again
        Set<String> urls = new HashSet<>();
        // recreate() simulates a configuration change; the restored fragments come from the
        // fragment manager, and a set is compared because their order is not asserted.
        for (Fragment restored : controller.recreate().get().getSupportFragmentManager().getFragments()) {
            urls.add(shadowOf(((FullWebFragment) restored).webview).getLastLoadedUrl());
        }
        assertEquals(new HashSet<>(Arrays.asList(InformationActivity.SYSTEM_URL, InformationActivity.DISCOUNT_URL)), urls);
    }

    @Test
    public void systemMessagesOpenTheTradeOfEachStatus() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("type", 1)).setup().get();
        FullWebFragment page = (FullWebFragment) info.fragmentList.get(0);
        assertEquals(InformationActivity.SYSTEM_URL, shadowOf(page.webview).getLastLoadedUrl());
        FullWebFragment.MyJavascriptInterface bridge =
                (FullWebFragment.MyJavascriptInterface) shadowOf(page.webview).getJavascriptInterface("android");
        // A shared JSON prefix left open after sysInfoStatus; each call appends a status and an
        // operType to complete it.
        String trade = "{\"orderId\":7,\"goodsId\":5,\"logisticsCode\":\"SF1001\",\"image\":\"http://img/1.png\","
                + "\"price\":\"99.00\",\"sysInfoStatus\":";

        // Status 1 with a button opens logistics info, with the logistics code as "logisticNo" and
        // orderId 7 as the string "7".
        bridge.goToTradeDetails(trade + "1,\"operType\":\"button\"}");
        Intent next = started(info, LogisticsInfoActivity.class);
        assertEquals("SF1001", next.getStringExtra("logisticNo"));
        assertEquals("7", next.getStringExtra("orderId"));
        // Status 1 as text opens the transaction details from the buyer's side.
        bridge.goToTradeDetails(trade + "1,\"operType\":\"text\"}");
        assertEquals("buy", started(info, TransactionDetailsActivity.class).getStringExtra("from"));
        // Status 2 with a button opens return logistics with isSeller true.
        bridge.goToTradeDetails(trade + "2,\"operType\":\"button\"}");
        assertTrue(started(info, ReturnLogisticsActivity.class).getBooleanExtra("isSeller", false));
        // Status 2 as text opens the transaction details from the seller's side, with goodsId as a
        // string.
        bridge.goToTradeDetails(trade + "2,\"operType\":\"text\"}");
        next = started(info, TransactionDetailsActivity.class);
        assertEquals("sell", next.getStringExtra("from"));
        assertEquals("5", next.getStringExtra("goodsId"));
        // Status 3 opens the draft details with goodsId as an int and type offTheShelf.
        bridge.goToTradeDetails(trade + "3,\"operType\":\"text\"}");
        next = started(info, DraftsDetailsActivity.class);
        assertEquals(5, next.getIntExtra("goodsId", -1));
        assertEquals("offTheShelf", next.getStringExtra("type"));
        // Status 4 opens the goods page with goodsId as a long and isUser true.
        bridge.goToTradeDetails(trade + "4,\"operType\":\"text\"}");
        next = started(info, GoodsDetailsActivity.class);
        assertEquals(5L, next.getLongExtra("goodsId", 0));
        assertTrue(next.getBooleanExtra("isUser", false));
        // A status outside 1 to 4, such as 9, starts nothing.
        bridge.goToTradeDetails(trade + "9,\"operType\":\"text\"}");
        assertNull(shadowOf(info).getNextStartedActivity());

        // goToGoodsDetails passes messageId on as the "type" extra and the price as a string.
        bridge.goToGoodsDetails("{\"goodsId\":12,\"messageId\":\"3\",\"price\":\"45.50\"}");
        next = started(info, GoodsDetailsActivity.class);
        assertEquals(12L, next.getLongExtra("goodsId", 0));
        assertEquals("3", next.getStringExtra("type"));
        assertEquals("45.50", next.getStringExtra("price"));
    }

    @Test
    public void route4OpensTheGoodsPageOfTypeZero() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("type", 1)).setup().get();
        // Status 4 with no messageId in the JSON must give type 0 in the goods page URL.
        FullWebFragment page = (FullWebFragment) info.fragmentList.get(0);
        ((FullWebFragment.MyJavascriptInterface) shadowOf(page.webview).getJavascriptInterface("android"))
                .goToTradeDetails("{\"goodsId\":5,\"price\":\"99.00\",\"sysInfoStatus\":4,\"operType\":\"text\"}");
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                started(info, GoodsDetailsActivity.class)).setup().get();
        // For goodsId 5 and status 4, the URL must end with goodsId=5&type=0&infoStatus=4.
        assertTrue(details.url, details.url.endsWith("goodsId=5&type=0&infoStatus=4"));
    }
}

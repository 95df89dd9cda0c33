/*
 * Drives HomePageActivity against the stub server with a signed-in user. It covers three areas:
 * the bottom tabs switching the ViewPager2 and recolouring their labels, the push token saved on
 * the stub, and the login passed to the home web page. It also covers the notification prompt
 * shown when notifications are blocked and push is off. The last area is each My tab bridge method
 * that starts an account screen. setUp clears the stub's push tokens after signing in, so each
 * wait on a token sees only what the activity saved in that test.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.ContactActivity;
import com.oblatec.app.activity.DraftsActivity;
import com.oblatec.app.activity.HomePageActivity;
import com.oblatec.app.activity.MyBuyActivity;
import com.oblatec.app.activity.MyCollectionActivity;
import com.oblatec.app.activity.MyGarageActivity;
import com.oblatec.app.activity.MySellActivity;
import com.oblatec.app.activity.SettingActivity;
import com.oblatec.app.activity.WithdrawalActivity;
import com.oblatec.app.fragment.MyFragment;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen and the My tab's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * The expected tab label colours, compared as packed ints against getCurrentTextColor().
     */
    private static final int SELECTED = Color.parseColor("#FFF000");
    private static final int UNSELECTED = Color.parseColor("#EFF2F5");
    private StubServer server;
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // signIn returns the stub user; its userId is the key the stub stores push tokens under.
        user = TestSupport.signIn("13800000001");
        // Cleared after signing in, so a token saved earlier cannot satisfy the waits below.
        server.account.pushTokens.clear();
    }

    @Test
    public void tabsSwitchThePushTokenIsSavedAndThePageGetsTheLogin() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The token is saved asynchronously, so the test polls the stub rather than checking once.
        TestSupport.waitFor("the saved push token", () -> server.account.pushTokens.containsKey(user.userId));
        // Buy is page 0, sell page 1 and my page 2, as the clicks below confirm.
        assertEquals(0, home.viewPager2.getCurrentItem());

        click(home, R.id.ll_sell);
        assertEquals(1, home.viewPager2.getCurrentItem());
        assertEquals(SELECTED, home.tvSell.getCurrentTextColor());
        assertEquals(UNSELECTED, home.tvBuy.getCurrentTextColor());
        click(home, R.id.ll_my);
        assertEquals(2, home.viewPager2.getCurrentItem());
        assertEquals(SELECTED, home.tvMy.getCurrentTextColor());
        assertEquals(UNSELECTED, home.tvSell.getCurrentTextColor());
        click(home, R.id.ll_buy);
        assertEquals(SELECTED, home.tvBuy.getCurrentTextColor());

        // Reporting progress 100 simulates a finished page load; the activity then injects a
        // javascript: URL, which the shadow records as the last loaded URL.
        shadowOf(home.webview).getWebChromeClient().onProgressChanged(home.webview, 100);
        String js = shadowOf(home.webview).getLastLoadedUrl();
        // The injected setH5Token call must carry both the user id and the token saved in SPUtils.
        assertTrue(js, js.startsWith("javascript:setH5Token('") && js.contains(user.userId)
                && js.contains(SPUtils.getString("token")));
    }

    @Test
    public void noPushWhenSwitchedOffAndANotificationPromptWhenBlocked() throws Exception {
        // With isNotice false, push must not be registered; with notifications disabled, setup
        // must show the permission prompt.
        SPUtils.putBoolean("isNotice", false);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();

        // The prompt is the latest dialog, shown during setup.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("是否打开消息通知权限", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        click(prompt.findViewById(R.id.tv_confirm));
        assertFalse(prompt.isShowing());
        // Confirming must start the system's app notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // A negative check cannot poll for success, so it waits a fixed 300 ms and drains the main
        // looper before asserting that no token was saved.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.account.pushTokens.containsKey(user.userId));
    }

    @Test
    public void myTabOpensTheAccountScreens() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home, R.id.ll_my);
        // Selecting the My tab makes MyFragment load MyFragment.URL in its web view.
        assertEquals(MyFragment.URL, shadowOf(home.myFragment.webview).getLastLoadedUrl());
        // The bridge is registered under the name "android"; the test calls its methods directly,
        // as the page's script would.
        MyFragment.MyJavascriptInterface bridge = (MyFragment.MyJavascriptInterface)
                shadowOf(home.myFragment.webview).getJavascriptInterface("android");

        // started() takes the next started activity, checks its class and returns its intent, so
        // each call here consumes one start.
        bridge.goToMyBuy("");
        started(home, MyBuyActivity.class);
        bridge.goToMySell("");
        started(home, MySellActivity.class);
        bridge.goToDrafts("");
        started(home, DraftsActivity.class);
        bridge.goToMyCollection("");
        started(home, MyCollectionActivity.class);
        bridge.goToMyGarage("");
        started(home, MyGarageActivity.class);
        // The argument is passed to SettingActivity unchanged as the "url" extra.
        bridge.goToSetting("https://h5.app.example/#/setting");
        assertEquals("https://h5.app.example/#/setting", started(home, SettingActivity.class).getStringExtra("url"));
        // The withdrawal amount is passed on as the string extra "ktxje" without parsing.
        bridge.goToWithdrawal("520.5");
        assertEquals("520.5", started(home, WithdrawalActivity.class).getStringExtra("ktxje"));
        bridge.goToContact("");
        started(home, ContactActivity.class);
    }
}

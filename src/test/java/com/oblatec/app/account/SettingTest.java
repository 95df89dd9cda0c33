/*
 * Opens SettingActivity on the settings page URL for a signed-in phone and calls its "android"
 * bridge directly, as the page's script would. The tests cover which screen each bridge method
 * opens, and logout through a confirm dialog back to login. They also cover the title and switch
 * state handed to the page, and the real-name check, which depends on the stub user's flag. The
 * last test has the push switch remove the push token from the stub and save it again. setUp
 * clears the stub's push tokens so each token check sees only this test's changes.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.AddressActivity;
import com.oblatec.app.activity.FaceVerifyDemoActivity;
import com.oblatec.app.activity.HtmlActivity;
import com.oblatec.app.activity.LoginActivity;
import com.oblatec.app.activity.SettingActivity;
import com.oblatec.app.base.Constants;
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
 * The settings page's native side (its `android` bridge and page callbacks).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private static final String URL = "https://h5.app.example/#/setting";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        server.account.pushTokens.clear();
    }

    /**
     * Signs in before building the activity, so the activity runs as that user; the page URL goes
     * in the "url" extra.
     */
    private SettingActivity open(String phone) {
        TestSupport.signIn(phone);
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("url", URL)).setup().get();
    }

    private static SettingActivity.MyJavascriptInterface bridge(SettingActivity setting) {
        return (SettingActivity.MyJavascriptInterface) shadowOf(setting.webview).getJavascriptInterface("android");
    }

    @Test
    public void pagesOpenAndLogoutReturnsToLogin() {
        SettingActivity setting = open("13800000001");
        assertEquals(URL, shadowOf(setting.webview).getLastLoadedUrl());
        SettingActivity.MyJavascriptInterface bridge = bridge(setting);

        bridge.goToAboutUs("");
        // About-us is agreement id 3, privacy id 2 and user agreement id 1.
        assertEquals(Constants.URL + "getResonInfo/3", started(setting, HtmlActivity.class).getStringExtra("url"));
        bridge.goToPrivacyAgreement("");
        assertEquals(Constants.URL + "getResonInfo/2", started(setting, HtmlActivity.class).getStringExtra("url"));
        bridge.goToUserAgreement("");
        assertEquals(Constants.URL + "getResonInfo/1", started(setting, HtmlActivity.class).getStringExtra("url"));
        // The profile call is only checked for opening HtmlActivity.
        bridge.goToProfile("");
        started(setting, HtmlActivity.class);
        bridge.goToReceivingGoodsAddress("");
        // The address screen is opened with type "setting".
        assertEquals("setting", started(setting, AddressActivity.class).getStringExtra("type"));

        bridge.goToLogout("");
        // Logout first asks for confirmation; confirming finishes the settings screen and starts
        // LoginActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(setting.isFinishing());
        started(setting, LoginActivity.class);
    }

    @Test
    public void onePageClientGivesTheTitleAndTheSwitchState() {
        SettingActivity setting = open("13800000001");
        shadowOf(setting.webview).getWebChromeClient().onReceivedTitle(setting.webview, "设置");
        assertEquals("设置", setting.tvTitle.getText().toString());
        // At progress 100 the activity injects getMessageSwitchAndEdition with a JSON argument
        // whose isNotice is true, since this test never switches it off.
        shadowOf(setting.webview).getWebChromeClient().onProgressChanged(setting.webview, 100);
        String js = shadowOf(setting.webview).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getMessageSwitchAndEdition(") && js.contains("\"isNotice\":true"));
    }

    @Test
    public void certificationChecksTheServersRealNameState() {
        String phone = TestPhones.newPhone();
        // The stub user is marked as real-name verified before signing in, so the check below
        // finds it verified.
        server.store.userForPhone(phone).realNameVerified = true;
        SettingActivity verified = open(phone);
        bridge(verified).goToCertification("");
        assertEquals("您已经通过实名认证", toast());
        // A verified user gets a toast and a per-phone flag stored under "isFace" followed by the
        // phone.
        assertTrue(SPUtils.getBoolean("isFace" + phone, false));

        SettingActivity notVerified = open(TestPhones.newPhone());
        bridge(notVerified).goToCertification("");
        // For an unverified user the server check is asynchronous; peek waits for a queued start
        // without consuming it, and started() then takes it.
        TestSupport.waitFor("the face check", () -> shadowOf(notVerified).peekNextStartedActivity() != null);
        started(notVerified, FaceVerifyDemoActivity.class);
    }

    @Test
    public void pushSwitchStopsAndRestartsThePush() throws Exception {
        SettingActivity setting = open("13800000002");
        Store.User user = server.store.userByPhone("13800000002");
        // Switching off stores isNotice false and removes the token at once; the test checks it
        // without waiting.
        bridge(setting).setMessageSwitch("{\"isNotice\":false}");
        assertFalse(SPUtils.getBoolean("isNotice", true));
        assertFalse(server.account.pushTokens.containsKey(user.userId));

        bridge(setting).setMessageSwitch("{\"isNotice\":true}");
        assertTrue(SPUtils.getBoolean("isNotice", false));
        // Switching on stores isNotice true, and the token is saved again asynchronously, hence
        // the wait.
        TestSupport.waitFor("the saved push token", () -> server.account.pushTokens.containsKey(user.userId));
    }
}

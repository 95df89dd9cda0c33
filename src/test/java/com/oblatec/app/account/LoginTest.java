/*
 * Tests LoginActivity against the stub server, which setUp starts before building a fresh activity
 * for each test. The tests cover the launcher entry and the unchecked agreement box, and restoring
 * a saved token when the application is created. The phone login sends a code and ends at the home
 * screen with the token, user id and IM login stored. The input checks run in a fixed order:
 * phone, code length, agreement, then the server's verdict. The agreement links open HtmlActivity,
 * whose title follows the page.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.HomePageActivity;
import com.oblatec.app.activity.HtmlActivity;
import com.oblatec.app.activity.LoginActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, the phone login and the login checks.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void startOpensLoginAndRestoresASavedLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent must resolve to LoginActivity, so it is the app's
        // entry screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(activity.checkBox_agreement.isChecked());

        // The token is put in preferences and the static field is cleared before onCreate runs
        // again, so the assertion proves onCreate reads the saved token back.
        SPUtils.putString("token", "saved-token");
        TuningApp.token = "";
        ((TuningApp) app).onCreate();
        assertEquals("saved-token", TuningApp.token);
    }

    @Test
    public void phoneLoginSendsTheCodeLogsInAndOpensHome() {
        // A number no other test of this run uses, so the stub has no user or code for it yet.
        String phone = TestPhones.newPhone();
        activity.etPhone.setText(phone);
        click(activity, R.id.btn_verification_code);
        assertEquals("发送成功", toast());
        assertTrue(server.store.smsCodes.containsKey(phone));
        // The countdown starts after the send succeeds, so the test waits for the button to be
        // disabled; its first label is 60s.
        TestSupport.waitFor("the countdown", () -> !activity.btnVerificationCode.isEnabled());
        assertEquals("60s", activity.btnVerificationCode.getText().toString());

        // Enters the code the stub recorded for this phone when it sent the SMS.
        activity.etVerificationCode.setText(server.store.smsCodes.get(phone));
        activity.checkBox_agreement.setChecked(true);
        click(activity, R.id.btn_login);
        // Finishing marks a completed login; the home screen start is checked next.
        TestSupport.waitFor("the home screen", () -> activity.isFinishing());

        started(activity, HomePageActivity.class);
        // The stub maps the token back to its user, whose phone must be the one that logged in.
        Store.User user = server.store.userByToken(TuningApp.token);
        assertEquals(phone, user.phone);
        assertEquals(TuningApp.token, SPUtils.getString("token"));
        assertEquals(user.userId, SPUtils.getString("userId"));
        // The IM SDK is logged in with the phone number as its user id.
        assertEquals(phone, V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void loginChecksThePhoneTheCodeAndTheAgreement() {
        String phone = TestPhones.newPhone();
        // A seven-digit number is rejected locally, so no code is requested or stored.
        activity.etPhone.setText("1380000");
        click(activity, R.id.btn_verification_code);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(server.store.smsCodes.containsKey("1380000"));

        activity.etPhone.setText(phone);
        // A three-digit code fails the local check before the agreement is looked at.
        activity.etVerificationCode.setText("123");
        click(activity, R.id.btn_login);
        assertEquals("请输入正确的验证码", toast());

        // The code is planted in the stub; the missing agreement stops the login before any
        // request, so the stored code is still there afterwards.
        server.store.smsCodes.put(phone, "654321");
        activity.etVerificationCode.setText("654321");
        click(activity, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        assertEquals("654321", server.store.smsCodes.get(phone));

        activity.checkBox_agreement.setChecked(true);
        // A well-formed but wrong code reaches the stub, which rejects it: no user is created and
        // the activity stays open.
        activity.etVerificationCode.setText("111111");
        click(activity, R.id.btn_login);
        assertEquals("验证码错误", toast());
        assertNull(server.store.userByPhone(phone));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheAgreementPages() {
        click(activity, R.id.tv_service_agreement);
        Intent page = started(activity, HtmlActivity.class);
        // Agreement id 1 is the service agreement and id 2 the privacy policy, both under
        // Constants.URL.
        assertEquals(Constants.URL + "getResonInfo/1", page.getStringExtra("url"));
        click(activity, R.id.tv_privacy_policy);
        assertEquals(Constants.URL + "getResonInfo/2", started(activity, HtmlActivity.class).getStringExtra("url"));

        // Builds HtmlActivity from the intent the service link produced, so it must load that same
        // URL.
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf(html.webview).getLastLoadedUrl());
        // The page title reported by the chrome client is shown in the title view.
        shadowOf(html.webview).getWebChromeClient().onReceivedTitle(html.webview, "用户协议");
        assertEquals("用户协议", html.tvTitle.getText().toString());
        click(html, R.id.iv_back);
        assertTrue(html.isFinishing());
    }
}

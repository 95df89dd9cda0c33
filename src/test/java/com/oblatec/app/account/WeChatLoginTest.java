/*
 * Delivers a SendAuth response to WXEntryActivity through onResp and follows the login. With a
 * fresh code, the stub returns a WeChat user and the activity finishes after starting
 * BindingActivity with that user. There, an SMS code binds a new phone and opens home. The tests
 * also cover a cancelled response, a second use of the same code, and a short code on the binding
 * screen. nextCode keeps codes unique within the run, because the stub remembers which codes were
 * used.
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

import android.content.Intent;
import android.os.Looper;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.BindingActivity;
import com.oblatec.app.activity.HomePageActivity;
import com.oblatec.app.response.WxUserResponse;
import com.oblatec.app.wxapi.WXEntryActivity;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * WeChat answers the login with a code (WXEntryActivity.onResp, as the SDK's handleIntent
 * calls it), the WeChat user is fetched and the phone bound in BindingActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    /**
     * Static, so codes stay unique across tests in the same run.
     */
    private static int nextCode = 1;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Builds the entry activity and calls onResp directly with the given code and error code,
     * returning the activity for later checks.
     */
    private WXEntryActivity answer(String code, int errCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void weChatLoginBindsThePhoneAndOpensHome() {
        String code = "wx-login-" + nextCode++;
        WXEntryActivity entry = answer(code, BaseResp.ErrCode.ERR_OK);
        TestSupport.waitFor("the WeChat user", () -> entry.isFinishing());
        Intent next = started(entry, BindingActivity.class);
        WxUserResponse wxUser = (WxUserResponse) next.getSerializableExtra("wxUserResponse");
        // The stub records the openid it issued for each used code; the serialized WeChat user
        // must carry that openid.
        assertEquals(server.wechat.usedCodes.get(code), wxUser.getOpenid());

        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, next).setup().get();
        String phone = TestPhones.newPhone();
        binding.etPhone.setText(phone);
        click(binding, R.id.btn_verification_code);
        assertEquals("发送成功", toast());
        TestSupport.waitFor("the countdown", () -> !binding.btnVerificationCode.isEnabled());
        assertEquals("60s", binding.btnVerificationCode.getText().toString());
        // idleFor advances the main looper clock: 30 seconds into the 60-second countdown the
        // label reads 30s. After 31 more seconds (61 in total) the button is enabled again with
        // its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", binding.btnVerificationCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(binding.btnVerificationCode.isEnabled());
        assertEquals("获取验证码", binding.btnVerificationCode.getText().toString());

        // Enters the code the stub sent for this phone.
        binding.etVerificationCode.setText(server.store.smsCodes.get(phone));
        click(binding, R.id.btn_login);
        TestSupport.waitFor("the home screen", () -> binding.isFinishing());
        started(binding, HomePageActivity.class);
        Store.User user = server.store.userByPhone(phone);
        // The bound stub user takes its openid and nickname from the WeChat user.
        assertEquals(wxUser.getOpenid(), user.wechatOpenid);
        assertEquals(wxUser.getNickname(), user.nickName);
    }

    @Test
    public void aCancelledOrUsedCodeLogsNobodyIn() {
        // A cancelled response has no code; it shows the cancel toast and finishes without
        // starting another screen.
        WXEntryActivity cancelled = answer(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("微信登录已取消", toast());
        assertTrue(cancelled.isFinishing());

        String code = "wx-login-" + nextCode++;
        WXEntryActivity first = answer(code, BaseResp.ErrCode.ERR_OK);
        TestSupport.waitFor("the first login", () -> first.isFinishing());
        Intent bindPhone = started(first, BindingActivity.class);
        // The same code a second time: the stub reports it as used, and the toast shows that
        // message after a prefix.
        WXEntryActivity again = answer(code, BaseResp.ErrCode.ERR_OK);
        assertEquals("微信登录失败：code been used", toast());
        // the toast is posted first; finish follows on the network thread
        TestSupport.waitFor("the used code's screen closed", again::isFinishing);
        assertTrue(again.isFinishing());
        // Nothing is started for the reused code.
        assertNull(shadowOf(again).getNextStartedActivity());

        // Reuses the binding intent from the first login; a five-digit code fails the local check,
        // so the screen stays open.
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, bindPhone).setup().get();
        binding.etPhone.setText(TestPhones.newPhone());
        binding.etVerificationCode.setText("12345");
        click(binding, R.id.btn_login);
        assertEquals("请输入正确的验证码", toast());
        assertFalse(binding.isFinishing());
    }
}

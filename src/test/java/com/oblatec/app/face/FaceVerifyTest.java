/*
 * Tests FaceVerifyDemoActivity's form checks and its server round trip. setUp clears the server's
 * real-name sessions before building the screen, so the session assertions see only the current
 * test's calls. fill types the name and ID number, sets the consent box and presses verify; the
 * resulting toast and the server's session map show how far the flow got.
 */
package com.oblatec.app.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.FaceVerifyDemoActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The real-name face check screen. The face SDK's native libraries can't be had; under
 * Robolectric its package is instrumented, which makes System.loadLibrary a no-op.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {
    /**
     * An ID number the server accepts and records in a session.
     */
    private static final String VALID_ID = "11010519491231002X";
    private StubServer server;
    private Store.User user;
    private FaceVerifyDemoActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.signIn("13800000002");
        server.realName.sessions.clear();
        activity = Robolectric.buildActivity(FaceVerifyDemoActivity.class).setup().get();
    }

    private void fill(String name, String idNo, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_id)).setText(idNo);
        activity.checkBox.setChecked(agree);
        TestSupport.click(activity, R.id.btn_verify);
    }

    @Test
    public void faceCheckGetsFaceIdThenTheLicenceCheckRefuses() {
        fill("李四", VALID_ID, true);

        // The server records the session under the user's id, but the SDK's licence check refuses,
        // so no face screen is started; a later getResult gives NET_ERROR and leaves the user
        // unverified and the screen open.
        assertEquals("传入参数有误！传入keyLicence不可用", TestSupport.toast());
        assertEquals(VALID_ID, server.realName.sessions.get(user.userId).idNo);
        assertNull("no face screen without a licence", shadowOf(activity).getNextStartedActivity());
        activity.getResult();
        assertEquals(Constants.NET_ERROR, TestSupport.toast());
        assertFalse(user.realNameVerified);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fieldChecksStopBeforeTheServer() {
        fill("", VALID_ID, true);
        assertEquals("姓名不能为空", TestSupport.toast());
        fill("李四", "", true);
        assertEquals("身份证号码不能为空", TestSupport.toast());
        // A 16-character number is refused on the client.
        fill("李四", "1101051949123100", true);
        assertEquals("请输入正确身份证号码", TestSupport.toast());
        fill("李四", VALID_ID, false);
        assertEquals("请先同意《用户服务协议》和《隐私政策》", TestSupport.toast());
        assertTrue(server.realName.sessions.isEmpty());

        // 18 characters but a wrong check digit: the server gives no faceId.
        fill("李四", "110105194912310021", true);
        assertEquals("请输入正确的姓名和身份证号码", TestSupport.toast());
        assertTrue(server.realName.sessions.isEmpty());
    }

    @Test
    public void resultWithoutFaceCheckLeavesUserUnverified() {
        // Clears earlier toasts so toast() returns only the one from getResult.
        ShadowToast.reset();
        activity.getResult();

        assertEquals(Constants.NET_ERROR, TestSupport.toast());
        assertFalse(user.realNameVerified);
        assertFalse(activity.isFinishing());
    }
}

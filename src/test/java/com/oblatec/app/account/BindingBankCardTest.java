/*
 * Drives the bank-card binding screen against the stub server, with a newly signed-in user whose
 * stored real name and id number are set before the screen starts. One test binds a card for a
 * verified holder and checks the result code and the stored card. The other walks the failures in
 * turn: each empty field, then an unverified user, then a name different from the stored one. It
 * checks that none of them closes the screen or stores a card.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.BindingBankCardActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.stub.AccountApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a bank card (four fields, card/binding of the verified holder).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingBankCardTest {
    private StubServer server;
    private Store.User user;
    private BindingBankCardActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.signIn(TestPhones.newPhone());
        // The holder data is written straight onto the stub's user object; the second test shows
        // the binding is checked against it.
        user.realName = "王建国";
        user.idNo = "110101199003071234";
        activity = Robolectric.buildActivity(BindingBankCardActivity.class).setup().get();
    }

    /**
     * fill sets all four fields and presses confirm. click resets recorded toasts first, so the
     * toast() that follows sees only this attempt's message.
     */
    private void fill(String card, String phone, String name, String id) {
        activity.etYhkh.setText(card);
        activity.etYlsj.setText(phone);
        activity.etZsxm.setText(name);
        activity.etSfzh.setText(id);
        click(activity, R.id.tv_sure);
    }

    @Test
    public void theVerifiedHoldersCardIsBound() {
        user.realNameVerified = true;
        fill("6222020200112233445", "13800000001", "王建国", "110101199003071234");
        assertEquals("添加银行卡成功", toast());
        // the toast is posted first; setResult and finish follow on the network thread
        TestSupport.waitFor("the screen closed", activity::isFinishing);
        assertTrue(activity.isFinishing());
        // 200 is the result code the screen hands back to its caller on success.
        assertEquals(200, shadowOf(activity).getResultCode());
        AccountApi.Card card = server.account.cardsByUser.get(user.userId).get(0);
        assertEquals("6222020200112233445", card.cardNo);
        // None of the four fields holds a bank name, so this value is set outside the form.
        assertEquals("中国工商银行", card.bankName);
    }

    @Test
    public void emptyFieldsAnUnverifiedUserOrAnotherHolderBindNothing() {
        fill("", "13800000001", "王建国", "110101199003071234");
        assertEquals("银行卡号不能为空", toast());
        fill("6222020200112233445", "", "王建国", "110101199003071234");
        assertEquals("预留手机不能为空", toast());
        fill("6222020200112233445", "13800000001", "", "110101199003071234");
        assertEquals("真实姓名不能为空", toast());
        fill("6222020200112233445", "13800000001", "王建国", "");
        assertEquals("身份证号不能为空", toast());

        // The same complete form as the success case, but realNameVerified has not been set yet,
        // so the binding is refused.
        fill("6222020200112233445", "13800000001", "王建国", "110101199003071234");
        assertEquals("失败！请先实名认证", toast());
        user.realNameVerified = true;
        // With verification on, a name unlike the stored one is refused, and the screen shows the
        // general Constants.NET_ERROR text rather than a specific message.
        fill("6222020200112233445", "13800000001", "李四", "110101199003071234");
        assertEquals(Constants.NET_ERROR, toast());
        assertFalse(activity.isFinishing());
        // No entry exists for this user at all, so not even an empty card list was created.
        assertNull(server.account.cardsByUser.get(user.userId));
    }
}

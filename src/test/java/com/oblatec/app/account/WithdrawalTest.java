/*
 * Drives the withdrawal screen under Robolectric against the stub server. setUp signs in a fresh
 * phone number and makes that user real-name verified with a balance of 520.5, and open builds the
 * activity with the "ktxje" extra as the amount shown as withdrawable. Tests seed or remove the
 * user's cards in server.account.cardsByUser, click through the screen, and poll with
 * TestSupport.waitFor until the stub's answers have reached the views. Assertions read both the
 * views and the stub's state: signed agreements, SMS codes, withdrawal records and the balance.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.BindingBankCardActivity;
import com.oblatec.app.activity.FaceVerifyDemoActivity;
import com.oblatec.app.activity.HtmlActivity;
import com.oblatec.app.activity.WithdrawalActivity;
import com.oblatec.stub.AccountApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The withdrawal screen (card list, add a card after the real-name check, amount checks,
 * e-sign agreement, SMS code, withdrawal/single), each test with a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    /**
     * Stub back end whose account maps the tests read and change directly.
     */
    private StubServer server;
    /**
     * The stub changes this same object: a withdrawal lowers its balance, and the last test reads
     * that back.
     */
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.signIn(TestPhones.newPhone());
        // Verified by default, so adding a card goes straight to the card screen; the first test
        // clears this to reach the face check instead.
        user.realNameVerified = true;
        user.realName = "王建国";
        user.idNo = "110101199003071234";
        // Matches the "520.5" passed as withdrawable, so 520.51 in the amount checks is exactly
        // one cent too much.
        user.balance = 520.5;
    }

    /**
     * setup() creates, starts and resumes the activity; the entered amount is checked against the
     * ktxje value.
     */
    private WithdrawalActivity open(String ktxje) {
        return Robolectric.buildActivity(WithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class).putExtra("ktxje", ktxje)).setup().get();
    }

    /**
     * A fresh ArrayList rather than the fixed singleton list, so the stored card list can still be
     * changed later.
     */
    private void giveCard() {
        AccountApi.Card card = new AccountApi.Card();
        card.bankName = "中国工商银行";
        card.cardNo = "6222020200112233445";
        server.account.cardsByUser.put(user.userId, new ArrayList<>(Collections.singletonList(card)));
    }

    /**
     * A visible clCard shows the card list answer has been applied, and tests that need a card
     * must not act before it.
     */
    private WithdrawalActivity openWithCard() {
        giveCard();
        WithdrawalActivity activity = open("520.5");
        TestSupport.waitFor("the card", () -> activity.clCard.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void withoutACardTheVerifiedUserAddsOneAndTheListReloads() {
        WithdrawalActivity activity = open("520.5");
        // With no card, the confirm button offers to add a card.
        assertEquals("添加银行卡", activity.tvSure.getText().toString());
        click(activity, R.id.tv_sure);
        // The card screen is started for a result, so the wait looks in the started-for-result
        // queue.
        TestSupport.waitFor("the card screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent bind = started(activity, BindingBankCardActivity.class);

        // The card is seeded before any result arrives, so the reload that follows finds it.
        giveCard();
        // A cancelled result must not reload; idling the main looper runs anything posted, and the
        // button still offers adding a card.
        shadowOf(activity).receiveResult(bind, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加银行卡", activity.tvSure.getText().toString());
        // Result code 200 triggers the reload: the card row shows, the button switches to confirm,
        // and the no-card block hides.
        shadowOf(activity).receiveResult(bind, 200, null);
        TestSupport.waitFor("the new card", () -> activity.clCard.getVisibility() == View.VISIBLE);
        assertEquals("确认提现", activity.tvSure.getText().toString());
        assertEquals("6222020200112233445", activity.tvBankNum.getText().toString());
        assertEquals("520.5", activity.tvKtxjeNum.getText().toString());
        assertEquals(View.GONE, activity.rlNoCard.getVisibility());

        // Second case: an unverified user with no card is sent to the face check, started as a
        // plain activity rather than for a result.
        user.realNameVerified = false;
        server.account.cardsByUser.remove(user.userId);
        WithdrawalActivity unverified = open("0");
        click(unverified, R.id.tv_sure);
        TestSupport.waitFor("the face check", () -> shadowOf(unverified).peekNextStartedActivity() != null);
        started(unverified, FaceVerifyDemoActivity.class);
    }

    @Test
    public void amountChecksStopBeforeTheServer() {
        WithdrawalActivity activity = openWithCard();
        // Each bad amount is refused with a toast before any request, so no agreement is ever
        // signed in the stub (checked at the end).
        activity.etTxje.setText("");
        click(activity, R.id.tv_sure);
        assertEquals("请输入正确提现金额", toast());
        activity.etTxje.setText("0");
        click(activity, R.id.tv_sure);
        assertEquals("提现金额不能为0", toast());
        activity.etTxje.setText("520.51");
        click(activity, R.id.tv_sure);
        assertEquals("提现金额不能大于可提现金额", toast());
        assertFalse(server.account.signed.containsKey(user.userId));
    }

    @Test
    public void aPastedAmountWithASecondDotIsRefused() {
        // The amount field filters its input: a whole text containing two dots is rejected,
        // leaving the field empty.
        WithdrawalActivity activity = open("520.5");
        activity.etTxje.setText("1.2.3");
        assertEquals("", activity.etTxje.getText().toString());
        activity.etTxje.setText("12.5");
        // Appending "3.4" to "12.5" would add a second dot, so the append is dropped; appending
        // "3" on its own is kept.
        activity.etTxje.append("3.4");
        assertEquals("12.5", activity.etTxje.getText().toString());
        activity.etTxje.append("3");
        assertEquals("12.53", activity.etTxje.getText().toString());
    }

    @Test
    public void confirmSignsTheAgreementThenTheSmsCodeWithdraws() {
        WithdrawalActivity activity = openWithCard();
        activity.etTxje.setText("100");
        // The first confirm signs the e-sign agreement in the stub and opens its page in
        // HtmlActivity for a result, with a URL ending in the user's id.
        click(activity, R.id.tv_sure);
        TestSupport.waitFor("the e-sign page", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent sign = started(activity, HtmlActivity.class);
        assertTrue(sign.getStringExtra("url").endsWith("electronicAgreement/page/" + user.userId));
        assertTrue(server.account.signed.containsKey(user.userId));
        // Returning from the page, even cancelled, shows the signed toast.
        shadowOf(activity).receiveResult(sign, Activity.RESULT_CANCELED, null);
        assertEquals("签约成功", toast());

        // With the agreement signed, a second confirm opens the SMS code dialog instead.
        click(activity, R.id.tv_sure);
        TestSupport.waitFor("the SMS code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.verifyEditText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        VerifyEditText code = dialog.findViewById(R.id.verifyEditText);
        // A two-character code is refused with a toast when confirm is clicked.
        code.setText("12");
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入正确验证码", toast());
        // Setting the full code from the stub's SMS map submits the withdrawal without another
        // click, and the activity then finishes.
        code.setText(server.store.smsCodes.get(user.phone));
        TestSupport.waitFor("the withdrawal", () -> activity.isFinishing());
        assertEquals("提现申请已提交", toast());
        // 520.5 minus 100 leaves 420.5; the delta allows for floating-point error.
        assertEquals(420.5, user.balance, 0.001);
        // The newest withdrawal record holds the amount as the Double 100.0.
        assertEquals(100.0, server.account.withdrawals.get(server.account.withdrawals.size() - 1).get("amount"));
    }
}

/*
 * Signs a test user into the app and the IM SDK, then opens ChatActivity with a one-to-one
 * ChatInfo that carries a goods card, and drives its chat layout through Robolectric. The test
 * checks several things in turn: the other party's name in the title bar, and the goods card as
 * the last message row. The card must not be added again after a background and foreground cycle.
 * Typed text must become the new last row, and the report dialog must list four reasons and close
 * with a toast after a choice. Finally, the title bar's back control must finish the activity.
 */
package com.oblatec.app.account;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.ChatActivity;
import com.oblatec.app.im.GenerateTestUserSig;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.GoodsDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat with the other party, started as the goods screen starts it (application
 * context, "chatInfo").
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatSendsTheGoodsCardAndAMessageAndReports() {
        // The same phone string is the app account and the IM user id, and it is also what the
        // user signature is generated for.
        TestSupport.signIn("13800000001");
        // Both callbacks are empty; the login result is observed by polling the SDK below instead.
        TUIKit.login("13800000001", GenerateTestUserSig.genTestUserSig("13800000001"), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        // Polls until the SDK reports a logged-in user, so the activity is built only after the IM
        // login is in place.
        TestSupport.waitFor("the IM login", () -> V2TIMManager.getInstance().getLoginUser() != null);

        // A one-to-one conversation whose id is the other party's phone; the chat name is the text
        // the title bar must show.
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId("13800000002");
        info.setChatName("小李");
        // The goods name set here is the text searched for in the last message row once the chat
        // opens.
        GoodsDetailsBean goods = new GoodsDetailsBean();
        goods.setImage("http://img.example/wheel.png");
        goods.setGoodsName("高尔夫原厂轮毂");
        info.setGoodsDetailsBean(goods);
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK on Android; the
        // ChatInfo travels under the "chatInfo" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatInfo", info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() runs create, start and resume, so the goods card is expected in the list as soon
        // as it returns.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        ChatLayout layout = chat.chatFragment.mChatLayout;
        assertNotNull(TestSupport.findText(layout.getTitleBar(), "小李"));

        RecyclerView list = layout.getMessageLayout();
        // The last row is at adapter position count - 1; with only the card shown, that is
        // position 0.
        assertNotNull(TestSupport.findText(TestSupport.row(list, list.getAdapter().getItemCount() - 1), "高尔夫原厂轮毂"));
        // back from the background: the goods card is not sent again
        int shown = list.getAdapter().getItemCount();
        // A full pause, stop, restart, start and resume cycle; an unchanged item count shows that
        // resuming did not add the card a second time.
        controller.pause().stop().restart().start().resume();
        assertEquals(shown, list.getAdapter().getItemCount());

        ((EditText) layout.getInputLayout().getChildAt(0)).setText("轮毂还在吗");
        // The send button is found by its label inside the input layout rather than by id.
        click(TestSupport.findText(layout.getInputLayout(), "发送"));
        assertNotNull(TestSupport.findText(TestSupport.row(list, list.getAdapter().getItemCount() - 1), "轮毂还在吗"));

        // The title bar's right group opens the report dialog, which becomes the latest dialog.
        click(layout.getTitleBar().getRightGroup());
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        RecyclerView reasons = report.findViewById(R.id.recyclerviewDialog);
        // Drains the main looper so the dialog's list adapter is filled before its items are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, reasons.getAdapter().getItemCount());
        // Measuring and laying out the list at 1080x1920 makes it create view holders; without
        // this, findViewHolderForAdapterPosition returns null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1920);
        // Picks the second of the four reasons; the choice must show the success toast and close
        // the dialog.
        click(reasons.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("举报成功", toast());
        assertFalse(report.isShowing());

        assertNotNull(TestSupport.findText(layout.getTitleBar(), "返回"));
        // The first child of the fragment's title bar is the back control; clicking it must finish
        // the activity.
        chat.chatFragment.mTitleBar.getChildAt(0).performClick();
        assertTrue(chat.isFinishing());
    }
}

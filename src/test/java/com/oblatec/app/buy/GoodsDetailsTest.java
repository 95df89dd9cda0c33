/*
 * Tests the native parts of the goods details screen against the stub. setUp signs in a buyer and
 * creates a goods item priced 300. open adds the goods id and price, then waits until the screen's
 * first answers are in, judged by a footprint recorded for the current viewer and by the
 * collection star's background. The web page's bridge calls are made directly on
 * MyJavascriptInterface, and their effects are checked through started intents and the stub's
 * maps.
 */
package com.oblatec.app.buy;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.ChatActivity;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.PayActivity;
import com.oblatec.app.activity.SellerDetailsActivity;
import com.oblatec.app.response.PlaceOrderResponse;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The goods details screen's native side (collect, comment, share, chat, buy with the
 * payment phone binding; the seller's own item), and the way to the seller's page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {
    private StubServer server;
    private Store.User buyer;
    /**
     * Whose footprint open waits for; it starts as the buyer, and the seller test switches it.
     */
    private Store.User viewer;
    private SellApi.Goods goods;

    @Before
    public void setUp() {
        server = TestSupport.server();
        buyer = TestSupport.signIn("13800000002");
        viewer = buyer;
        goods = TestSupport.goods("1001", "详情测试刹车盘", 300);
    }

    /**
     * The footprint shows the details request has reached the stub for the current viewer.
     */
    private GoodsDetailsActivity open(Intent intent) {
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class,
                intent.putExtra("goodsId", goods.goodsId).putExtra("price", "300")).setup().get();
        // the collection query's answer sets isCollection and the star's background in one posted runnable;
        // a later answer would overwrite what a click on the star did
        TestSupport.waitFor("the collection state", () -> !activity.isFinishing()
                && server.buy.footprints.getOrDefault(viewer.userId, new ArrayList<>()).contains(goods.goodsId)
                && activity.ivCollection.getBackground() != null);
        return activity;
    }

    @Test
    public void collectToggleCommentShareAndChat() {
        GoodsDetailsActivity activity = open(new Intent());
        // A freshly signed-in buyer has not collected this goods.
        assertFalse(activity.isCollection);

        // Each click toggles collection in the stub, and the flag flips only once the answer comes
        // back, hence the waits.
        click(activity, R.id.ll_collection);
        TestSupport.waitFor("collected", () -> activity.isCollection);
        assertTrue(server.buy.collections.get(buyer.userId).contains(goods.goodsId));
        click(activity, R.id.ll_collection);
        TestSupport.waitFor("uncollected", () -> !activity.isCollection);
        assertFalse(server.buy.collections.get(buyer.userId).contains(goods.goodsId));

        click(activity, R.id.ll_comment);
        assertEquals(View.VISIBLE, activity.rlInput.getVisibility());
        // Sending uses the IME send action; an empty comment is refused with a toast, and a filled
        // one becomes the goods' first stored comment.
        activity.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论不能为空", toast());
        activity.etComment.setText("还有货吗");
        activity.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论成功", toast());
        assertEquals("还有货吗", server.buy.goodsComments.get(goods.goodsId).get(0).content);

        // iv_right opens the share dialog, and its copy action puts the page URL on the clipboard
        // held in cmb.
        click(activity, R.id.iv_right);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.tv_copy));
        assertEquals("复制成功", toast());
        assertEquals(activity.url, activity.cmb.getText().toString());

        // before the page has sent the goods the chat button does nothing
        click(activity, R.id.rl_talk);
        // The bridge call supplies the seller's mobile, after which the chat button opens
        // ChatActivity with that mobile as the chat id.
        activity.new MyJavascriptInterface().getSellerMobile("{\"mobile\":\"13800000001\",\"appUserName\":\"老王汽配\",\"goodsName\":\"详情测试刹车盘\"}");
        click(activity, R.id.rl_talk);
        Intent chat = started(activity, ChatActivity.class);
        assertEquals("13800000001", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void buyingAsksForThePaymentBindingOnceThenPlacesTheOrder() throws Exception {
        // Removing the buyer's bound phone makes the first buy ask for the SMS binding.
        server.account.boundPhones.remove(buyer.phone);
        GoodsDetailsActivity activity = open(new Intent());
        click(activity, R.id.rl_buy);
        TestSupport.waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.verifyEditText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        VerifyEditText code = dialog.findViewById(R.id.verifyEditText);
        // Entering the stub's code binds the phone without a confirm click.
        code.setText(server.store.smsCodes.get(buyer.phone));
        TestSupport.waitFor("the binding", () -> server.account.boundPhones.contains(buyer.phone));

        // Once the phone is bound, buy places the order, starts PayActivity with the order as
        // "bean", and finishes.
        click(activity, R.id.rl_buy);
        TestSupport.waitFor("the order screen", () -> activity.isFinishing());
        PlaceOrderResponse order = (PlaceOrderResponse) started(activity, PayActivity.class).getSerializableExtra("bean");
        assertEquals("详情测试刹车盘", order.getData().getGoodsName());
        // For the 300 price, the order's pay amount comes back as "310", and its address is the
        // buyer's stored one.
        assertEquals("310", order.getData().getPayAmount());
        assertEquals(buyer.userId, server.orders.get(order.getData().getId() + "").buyerId);
        assertEquals("科技园南路1号", order.getData().getAddress());
    }

    @Test
    public void theSellerTakesDownOrDeletesHisItemAndOpensTheSellerPage() throws Exception {
        // Signs in as the seller and points viewer at that user, so open waits for the seller's
        // footprint.
        viewer = TestSupport.signIn("13800000001");
        // "onSale" with isUser true swaps the buy bar for the seller's bar: tv_confirm takes the
        // item down and tv_cancel deletes it.
        GoodsDetailsActivity activity = open(new Intent().putExtra("from", "onSale").putExtra("isUser", true));
        assertEquals(View.GONE, activity.llBottom.getVisibility());
        assertEquals(View.VISIBLE, activity.ll_onsale_bottom.getVisibility());
        click(activity, R.id.tv_confirm);
        TestSupport.waitFor("taken down", () -> activity.isFinishing());
        // The stub changes this same goods object, so its status shows the take-down.
        assertEquals(SellApi.OFF_SHELF, goods.status);

        GoodsDetailsActivity again = open(new Intent().putExtra("from", "onSale").putExtra("isUser", true));
        click(again, R.id.tv_cancel);
        TestSupport.waitFor("deleted", () -> again.isFinishing());
        assertFalse(server.sell.goods.containsKey(goods.goodsId));

        // The bridge call on the finished screen still starts the seller page, with the userId at
        // the end of the URL.
        again.new MyJavascriptInterface().goToSellerDetails("{\"userId\":\"1001\"}");
        Intent sellerPage = started(again, SellerDetailsActivity.class);
        assertTrue(sellerPage.getStringExtra("url").endsWith("userId=1001"));
        SellerDetailsActivity seller = Robolectric.buildActivity(SellerDetailsActivity.class, sellerPage).setup().get();
        assertEquals(sellerPage.getStringExtra("url"), shadowOf(seller.webview).getLastLoadedUrl());
        // Even an empty JSON object finishes the seller page.
        seller.new MyJavascriptInterface().goToGoodsDetails("{}");
        assertTrue(seller.isFinishing());
    }

    @Test
    public void aGoodsTappedOnTheSellerPageOpens() {
        SellerDetailsActivity seller = Robolectric.buildActivity(SellerDetailsActivity.class,
                new Intent().putExtra("url", "http://h5.example/seller?userId=1001")).setup().get();
        ((SellerDetailsActivity.MyJavascriptInterface) shadowOf(seller.webview).getJavascriptInterface("android"))
                .goToGoodsDetails("{\"goodsId\":" + goods.goodsId + ",\"messageId\":\"0\",\"price\":\"300\"}");
        Intent details = started(seller, GoodsDetailsActivity.class);
        assertEquals(goods.goodsId, details.getLongExtra("goodsId", 0));
        // The JSON's messageId arrives as the "type" extra.
        assertEquals("0", details.getStringExtra("type"));
        assertEquals("300", details.getStringExtra("price"));
        assertTrue(seller.isFinishing());
    }
}

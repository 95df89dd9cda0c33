/*
 * Drives the vehicle-part screens under Robolectric against the test server, with setUp signing in
 * and seeding one goods item that every test can find. Each test builds an activity from an intent
 * carrying the ids the screen reads. It then uses TestSupport.waitFor to block until network
 * answers, posted back to the main thread, have filled the activity's public fields, and only then
 * asserts on views. A click that opens another screen is checked through the extras of the intent
 * it started, without running that screen.
 */
package com.oblatec.app.buy;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.GoodsOfficialActivity;
import com.oblatec.app.activity.PartsDetailsActivity;
import com.oblatec.app.activity.ProductDetailsActivity;
import com.oblatec.app.activity.ProductDetailsDialogActivity;
import com.oblatec.app.activity.ViewPagerActivity;
import com.oblatec.app.fragment.PartsFragment;
import com.oblatec.app.response.VehicleTemplateInfoResponse;
import com.oblatec.stub.SellApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The parts for a vehicle, one part's details with its goods and comments, its two
 * variants opened by intent, and the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * The goods seeded in setUp for seller 1001 at price 1200; the on-sale list of part 502
     * includes it, where the second test looks it up by goodsId.
     */
    private SellApi.Goods wheel;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("13800000002");
        wheel = TestSupport.goods("1001", "配件测试轮毂 一对", 1200);
        // Ties the goods to part 502, the manyGoodsId that the part-details tests open, so it
        // shows up among that part's goods on sale.
        wheel.manyGoodsId = "502";
    }

    @Test
    public void partsOfAVehicleOpenAPart() {
        // The three template ids pick the vehicle model and the two fitting levels; the second
        // fitting id, "22", comes back as fittingTemplateId in the intent of the part opened
        // below.
        PartsDetailsActivity activity = Robolectric.buildActivity(PartsDetailsActivity.class, new Intent()
                .putExtra("vehicleModelTemplateThird", "111")
                .putExtra("vehicleFittingTemplateFirst", "1")
                .putExtra("vehicleFittingTemplateSecond", "22")).setup().get();
        // dataBean is set on the network thread; the header texts follow in a posted runnable
        TestSupport.waitFor("the header and the parts", () -> activity.goodsData.size() == 2 && activity.dataBean != null
                && activity.tv_neirong.length() > 0);
        // The brand line ends with the same model text that the opened part's dataBean carries in
        // the last assertion.
        assertEquals("高尔夫大众 2020款 1.4T", activity.tv_pinpai.getText().toString());
        assertEquals("轮毂轮胎 轮毂", activity.tv_neirong.getText().toString());
        assertNotNull(TestSupport.findText(TestSupport.row(activity.recyclerview, 1).findViewById(R.id.tv_goodsName), "大众原厂18寸轮毂"));

        // The click hands three things on to the details screen: the row's manyGoodsId, the
        // fitting template id taken from this screen's intent, and the header's dataBean.
        click(TestSupport.row(activity.recyclerview, 1));
        Intent part = started(activity, ProductDetailsActivity.class);
        assertEquals("502", part.getStringExtra("manyGoodsId"));
        assertEquals("22", part.getStringExtra("fittingTemplateId"));
        assertEquals("2020款 1.4T", ((VehicleTemplateInfoResponse.DataBean) part.getSerializableExtra("dataBean")).getVehicleModelTemplateThird());
    }

    @Test
    public void aPartShowsItsParametersGoodsAndCommentsWhichCanBeSentAndPraised() {
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("manyGoodsId", "502")).setup().get();
        // The title and the category line are filled from the same answer as goodsData, so this
        // one wait covers them.
        TestSupport.waitFor("the part", () -> !activity.goodsData.isEmpty());
        assertEquals("大众原厂18寸轮毂", activity.tvTitle.getText().toString());
        assertEquals("配件类别：轮毂轮胎/轮毂", activity.tvType.getText().toString());
        // The single fragment is the parameters page, a PartsFragment, which the recreation test
        // reads.
        assertEquals(1, activity.fragmentList.size());
        // The comment count gets a wait of its own instead of being assumed ready once the part
        // has loaded.
        TestSupport.waitFor("no comments yet", () -> "评论·0".equals(activity.tvComment.getText().toString()));

        // Opening the comment input swaps the goods list out for the input row, and sending brings
        // back the reloaded comments.
        click(activity, R.id.tv_comment);
        assertEquals(View.VISIBLE, activity.rlInput.getVisibility());
        assertEquals(View.GONE, activity.recyclerview.getVisibility());
        activity.etComment.setText("这个尺寸适合高尔夫吗");
        click(activity, R.id.tv_send);
        // the reloaded comments and the cleared input arrive in two separate posts, in either order
        TestSupport.waitFor("the comment", () -> activity.commentData.size() == 1
                && activity.etComment.getText().length() == 0);
        assertEquals("评论·1", activity.tvComment.getText().toString());
        assertEquals("", activity.etComment.getText().toString());

        // Praise toggles: the first click takes the count from 0 to 1 and sets the praised flag,
        // and the second click takes it back to 0.
        click(TestSupport.row(activity.commentRecyclerview, 0).findViewById(R.id.iv_zan));
        TestSupport.waitFor("the praise", () -> activity.commentData.get(0).getPraiseCount() == 1);
        assertTrue(activity.commentData.get(0).isPraiseBoolean());
        click(TestSupport.row(activity.commentRecyclerview, 0).findViewById(R.id.iv_zan));
        TestSupport.waitFor("the praise taken back", () -> activity.commentData.get(0).getPraiseCount() == 0);

        // The on-sale tab lists goods in an order the test does not fix, so the loop finds the
        // seeded goods by id; if the goods were missing, get would throw an index exception.
        click(activity, R.id.tv_onSale);
        int at = 0;
        while (activity.goodsData.get(at).getId() != wheel.goodsId) {
            at++;
        }
        click(TestSupport.row(activity.recyclerview, at));
        Intent goods = started(activity, GoodsDetailsActivity.class);
        assertEquals(wheel.goodsId, goods.getLongExtra("goodsId", 0));
        // The price goes on as the string "1200", the seeded price, not as a number.
        assertEquals("1200", goods.getStringExtra("price"));
    }

    @Test
    public void aPartsParametersComeBackWhenItsScreenIsRecreated() {
        // The controller is kept because recreate needs it, and after recreation it hands back a
        // new activity instance.
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("manyGoodsId", "502")).setup();
        TestSupport.waitFor("the part", () -> !controller.get().goodsData.isEmpty());
        // The first parameter's name is captured before recreation so it can be compared
        // afterwards.
        String first = ((PartsFragment) controller.get().fragmentList.get(0)).dataBeanList.get(0).getAttributeName();

        // a rotation: the system re-creates the parameters page
        ProductDetailsActivity again = controller.recreate().get();
        TestSupport.waitFor("the part again", () -> !again.goodsData.isEmpty());
        // Reads the fragment the fragment manager restored, not the new activity's fragmentList,
        // so the check proves the restored page got its data back.
        PartsFragment restored = (PartsFragment) again.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(TestSupport.findText(TestSupport.row(restored.recyclerview, 0), first));
    }

    @Test
    public void theOfficialAndDialogVariantsAndThePhotoViewer() {
        // The official variant is opened by fittingNumber rather than manyGoodsId, and its window
        // sits at the bottom of the screen.
        GoodsOfficialActivity official = Robolectric.buildActivity(GoodsOfficialActivity.class,
                new Intent().putExtra("fittingNumber", "5G0601025AB")).setup().get();
        TestSupport.waitFor("the part by its number", () -> !official.goodsData.isEmpty());
        assertEquals("大众原厂18寸轮毂", official.tvTitle.getText().toString());
        assertEquals(Gravity.BOTTOM, official.getWindow().getAttributes().gravity);

        ProductDetailsDialogActivity dialog = Robolectric.buildActivity(ProductDetailsDialogActivity.class,
                new Intent().putExtra("manyGoodsId", "501")).setup().get();
        // The wait is on the title text itself, because that text is the only sign the dialog
        // variant has loaded part 501.
        TestSupport.waitFor("the part", () -> "5G0601025".equals(dialog.tvTitle.getText().toString()));
        assertTrue(dialog.tvComment.getText().toString().startsWith("评论·"));

        // key_current 1 selects the second of three photos; the index label counts from 1, so it
        // reads "2/3".
        ViewPagerActivity photos = Robolectric.buildActivity(ViewPagerActivity.class, new Intent()
                .putStringArrayListExtra("key_photo_list", new ArrayList<>(Arrays.asList("http://a/1.png", "http://a/2.png", "http://a/3.png")))
                .putExtra("key_current", 1)).setup().get();
        assertEquals(1, photos.viewPager.getCurrentItem());
        assertEquals("2/3", ((TextView) photos.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void theDialogVariantListsItsCommentsAndItsBackArrowCloses() {
        ProductDetailsDialogActivity dialog = Robolectric.buildActivity(ProductDetailsDialogActivity.class,
                new Intent().putExtra("manyGoodsId", "501")).setup().get();
        // Rows are bound from commentData, so the assertions compare each view with the list entry
        // instead of fixed text.
        TestSupport.waitFor("the comments", () -> !dialog.commentData.isEmpty());
        View row = TestSupport.row(dialog.commentRecyclerview, 0);
        assertEquals(dialog.commentData.get(0).getContent(), ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(dialog.commentData.get(0).getUsername(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The comment counter ends with "·" followed by the number of loaded comments.
        assertTrue(dialog.tvComment.getText().toString().endsWith("·" + dialog.commentData.size()));
        // The back arrow finishes the dialog activity.
        click(dialog, R.id.iv_back);
        assertTrue(dialog.isFinishing());
    }
}

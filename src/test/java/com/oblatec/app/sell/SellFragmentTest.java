/*
 * Drives the Sell tab's form, hosted alone in a bare activity, against the stub server. Choices
 * are made through a chain of pickers opened from the brand row, each titled after the level
 * above. The fitting and vehicle then load an attribute template into a grid and unlock the
 * part-number picker. Release runs its checks in a fixed order, each failing one shown as a toast;
 * on success it stores the goods for review and opens the success screen, whose finish resets the
 * form. A draft needs only the title, and a seller without a real name is sent to the face check
 * instead.
 */
package com.oblatec.app.sell;

import static com.oblatec.app.TestSupport.row;
import static com.oblatec.app.sell.SellTestUtil.clickForToast;
import static com.oblatec.app.sell.SellTestUtil.photo;
import static com.oblatec.app.sell.SellTestUtil.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.FaceVerifyDemoActivity;
import com.oblatec.app.activity.ReleaseSuccessActivity;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.bean.FittingAttributeListBean;
import com.oblatec.app.fragment.SellFragment;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Posting a part and saving a draft, from the Sell tab. */
@RunWith(RobolectricTestRunner.class)
public class SellFragmentTest {

    /**
     * commitNow attaches the fragment at once, so its views and fields exist when this returns.
     */
    private SellFragment start() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SellFragment fragment = new SellFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Hands the photos to the fragment as the result of request 101, the photo pick; 102 is used
     * for a video.
     */
    private static void addPhotos(SellFragment f, Photo... photos) {
        f.onActivityResult(101, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, new ArrayList<>(Arrays.asList(photos))));
    }

    @Test
    public void postsAPartThroughThePickersAndOpensTheSuccessScreen() throws Exception {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13800000001");
        SellFragment f = start();
        Activity host = f.getActivity();
        f.etGoodsName.setText("高尔夫17寸轮毂");
        f.view.findViewById(R.id.ll_brand).performClick();
        // the chain: brand, model, type, fitting class, its second level, then (wheel hub only) the craft
        pick("选择品牌", "大众");
        pick("选择车型(大众)", "高尔夫");
        pick("选择型号(高尔夫)", "2020款 1.4T");
        pick("选择配件大类", "轮毂轮胎");
        pick("选择配件大类(轮毂轮胎)", "轮毂");
        pick("选择工艺", "锻造");
        assertEquals("2020款 1.4T", f.tvThird.getText().toString());
        assertEquals("轮毂轮胎 轮毂", f.tvFore.getText().toString());
        assertEquals("锻造", f.tv_materialQuality.getText().toString());
        // the vehicle type's own template: size (first option chosen), locked PCD, ET (number), colour (text)
        // the list is filled on the network thread, then each select attribute gets its first option
        // chosen, then the adapter is notified through a post
        TestSupport.waitFor("attributes", () -> f.dataBeanList.size() == 4 && firstOptionsChosen(f));
        // Idling the main looper runs the posted notify, so the grid's rows show the chosen
        // values.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the size attribute, showing its first option.
        assertEquals("17英寸", ((TextView) row(f.recyclerview, 0).findViewById(R.id.tv_title)).getText().toString());
        // a select attribute: its options in the picker, the chosen one shown in the grid
        row(f.recyclerview, 0).performClick();
        // Moves the picker to the second option before tapping done.
        f.pvOptions.setSelectOptions(1);
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();
        assertEquals("18英寸", ((TextView) row(f.recyclerview, 0).findViewById(R.id.tv_title)).getText().toString());
        // Row 2 is the number attribute: it opens a dialog with a text field rather than a picker.
        row(f.recyclerview, 2).performClick();
        Dialog num = ShadowDialog.getLatestDialog();
        ((EditText) num.findViewById(R.id.et_content)).setText("40");
        num.findViewById(R.id.tv_confirm).performClick();
        assertEquals("40", ((TextView) row(f.recyclerview, 2).findViewById(R.id.tv_title)).getText().toString());

        f.view.findViewById(R.id.ll_part_no).performClick();
        pick("选择配件号", "大众原厂18寸轮毂");
        // The part is picked by name and shown by its part number.
        assertEquals("5G0601025AB", f.tv_part_no.getText().toString());
        f.etDescription.setText("拆车件，九成新");
        f.etPrice.setText("800");
        addPhotos(f, photo(host, "front"), photo(host, "side"));
        // Three tiles: two photos and the add tile.
        assertEquals(3, f.ap.getItemCount());

        f.view.findViewById(R.id.tv_release).performClick();
        // The new goods is looked up by the id the success screen is given.
        Intent next = TestSupport.started(host, ReleaseSuccessActivity.class);
        SellApi.Goods goods = server.sell.get(next.getLongExtra("goodsId", -1));
        assertEquals(SellApi.TO_REVIEW, goods.status);
        assertEquals(user.userId, goods.sellerId);
        assertEquals("高尔夫17寸轮毂", goods.goodsName);
        assertEquals(111, goods.vehicleThirdId);
        // The part id comes from the part-number pick, and the craft picked is stored as 0.
        assertEquals("502", goods.manyGoodsId);
        assertEquals("0", goods.materialQuality);
        assertEquals(2, goods.pictures().size());
        assertEquals("轮毂轮胎 轮毂", next.getStringExtra("type"));
        // The success screen gets the fitting path, the brand and model joined by a slash, and the
        // price with a currency sign.
        assertEquals("大众/高尔夫", next.getStringExtra("model"));
        assertEquals("¥ 800.0", next.getStringExtra("price"));
        assertTrue(next.getStringExtra("imgUrl").contains("/files/"));
        ReleaseSuccessActivity done = Robolectric.buildActivity(ReleaseSuccessActivity.class, next).setup().get();
        assertEquals("高尔夫17寸轮毂", ((TextView) done.findViewById(R.id.tv_goodsName)).getText().toString());
        assertEquals("¥ 800.0", ((TextView) done.findViewById(R.id.tv_price)).getText().toString());
        done.findViewById(R.id.tv_finish).performClick();
        assertTrue(done.isFinishing());
        // Finishing the success screen resets the form to an empty title and only the add tile.
        TestSupport.waitFor("form reset", () -> f.etGoodsName.getText().length() == 0 && f.ap.getItemCount() == 1);
    }

    @Test
    public void savesADraftWithOnlyATitle() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900000021");
        SellFragment f = start();
        View draft = f.view.findViewById(R.id.tv_draft);
        // With no title the draft is refused and nothing is stored.
        clickForToast(draft, "请输入商品标题");
        assertTrue(server.sell.list(user.userId, SellApi.DRAFT).isEmpty());
        f.etGoodsName.setText("旧轮胎一条");
        clickForToast(draft, "success");
        assertEquals("旧轮胎一条", server.sell.list(user.userId, SellApi.DRAFT).get(0).goodsName);
        // Saving a draft also resets the form.
        TestSupport.waitFor("form reset", () -> f.etGoodsName.getText().length() == 0);
    }

    @Test
    public void pickerChainNeedsTheLevelAboveAndAChangedBrandClearsTheLevelsBelow() {
        TestSupport.server();
        TestSupport.signIn("13800000001");
        SellFragment f = start();
        // Model needs a brand first, and the part number needs both the vehicle and the fitting
        // class.
        clickForToast(f.view.findViewById(R.id.ll_model), "请先选择车型品牌");
        clickForToast(f.view.findViewById(R.id.ll_part_no), "请先填写车型信息、配件种类");
        f.view.findViewById(R.id.ll_brand).performClick();
        pick("选择品牌", "大众");
        pick("选择车型(大众)", "高尔夫");
        pick("选择型号(高尔夫)", "2020款 1.4T");
        // After the type is picked the fitting-class list opens by itself; it is closed here
        // without a pick.
        TestSupport.waitFor("fitting list", () -> SellTestUtil.listDialog() != null
                && "选择配件大类".equals(((TextView) SellTestUtil.listDialog().findViewById(R.id.tv_title)).getText().toString()));
        SellTestUtil.listDialog().findViewById(R.id.iv_close).performClick();
        f.view.findViewById(R.id.ll_brand).performClick();
        pick("选择品牌", "丰田");
        assertEquals("丰田", f.tvFirst.getText().toString());
        // A new brand clears the model (-1) and the type (empty) along with their labels.
        assertEquals(-1, f.secondId);
        assertEquals("", f.tvSecond.getText().toString());
        assertEquals("", f.thirdId);
        assertEquals("", f.tvThird.getText().toString());
    }

    /** Whether every select attribute of the template has its first option chosen. */
    private static boolean firstOptionsChosen(SellFragment f) {
        // Iterates over a copy, since the network thread may still be filling the list; an
        // attribute counts as chosen when its first option is flagged 1.
        for (FittingAttributeListBean attribute : new ArrayList<>(f.dataBeanList)) {
            List<FittingAttributeListBean.AppFittingTemplateValueDTOListBean> values = attribute.getAppFittingTemplateValueDTOList();
            if (attribute.getAttributeType() == 0 && values != null && !values.isEmpty() && !"1".equals(values.get(0).getFlag())) {
                return false;
            }
        }
        return true;
    }

    private static FittingAttributeListBean attribute(String json) {
        return new Gson().fromJson(json, FittingAttributeListBean.class);
    }

    @Test
    public void releaseChecksComeInTheirOrderWithTheirWording() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001");
        SellFragment f = start();
        StringBuilder hints = new StringBuilder();
        for (TextView choice : new TextView[] {f.tvFirst, f.tvSecond, f.tvThird, f.tvFore, f.tv_materialQuality, f.tv_part_no}) {
            hints.append(choice.getHint()).append(' ');
        }
        // Each picker row's hint, joined by spaces in form order.
        assertEquals("请选择品牌 请选择车型 请选择型号 请选择配件大类 请选择工艺 请选择配件号 ", hints.toString());
        View release = f.view.findViewById(R.id.tv_release);
        // Each step fills only what the last toast asked for, so the next toast shows the next
        // check in line.
        clickForToast(release, "请输入商品标题");
        f.etGoodsName.setText("轮毂");
        clickForToast(release, "请选择车型品牌");
        f.firstId = 1;
        clickForToast(release, "请选择车型");
        f.secondId = 11;
        clickForToast(release, "请选择型号");
        f.thirdId = "111";
        clickForToast(release, "请选择配件大类");
        f.foreId = 1;
        // The fitting class's second level missing gives the same wording as the first.
        clickForToast(release, "请选择配件大类");
        f.fiveId = "22";
        // The craft row only counts once it is visible.
        f.ll_materialQuality.setVisibility(View.VISIBLE);
        clickForToast(release, "请选择配工艺");
        f.sixId = 0;
        // the server holds part numbers for this fitting and vehicle type, so one must be chosen
        clickForToast(release, "请选择配件");
        f.sevenId = 501;
        FittingAttributeListBean et = attribute("{attributeId:2,attributeName:'ET值',attributeType:2,required:0,"
                + "appFittingTemplateValueDTOList:[{attributeValue:'',rangeStart:35,rangeEnd:50}]}");
        f.dataBeanList.add(et);
        f.sellAdapter.notifyDataSetChanged();
        clickForToast(release, "请输入ET值");
        et.getAppFittingTemplateValueDTOList().get(0).setAttributeValue("60");
        // A number outside the template's range is refused, with the range shown as decimals; 50,
        // the upper end, passes.
        clickForToast(release, "ET值不在数值范围内(35.0~50.0)");
        et.getAppFittingTemplateValueDTOList().get(0).setAttributeValue("50");
        clickForToast(release, "请输入详情描述");
        f.etDescription.setText("完好");
        clickForToast(release, "请添加图片");
        addPhotos(f, photo(f.getActivity(), "hub"));
        clickForToast(release, "请输入价格");
        f.etPrice.setText("0");
        // Zero is refused even after a price is typed.
        clickForToast(release, "价格不能为0");
    }

    /** Long-presses the grid's tile from, drags it just past tile to and lets go (in the grid's own layout). */
    private static void drag(RecyclerView grid, int from, int to) {
        // Lets layout settle so the tiles have positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View fromTile = grid.findViewHolderForAdapterPosition(from).itemView;
        View toTile = grid.findViewHolderForAdapterPosition(to).itemView;
        float x = fromTile.getLeft() + fromTile.getWidth() / 2f;
        float y = fromTile.getTop() + fromTile.getHeight() / 2f;
        // The target is the tile's centre moved by the offset between the tiles plus a quarter
        // tile further on: with 100-pixel tiles going from left 0 to left 100, x 50 becomes 175.
        float toX = x + toTile.getLeft() - fromTile.getLeft() + Math.signum(toTile.getLeft() - fromTile.getLeft()) * fromTile.getWidth() / 4f;
        float toY = y + toTile.getTop() - fromTile.getTop() + Math.signum(toTile.getTop() - fromTile.getTop()) * fromTile.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout starts the drag before any move is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 0; i < 2; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        // A second of idling lets the move and its animations settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The photo grid's files by name, the add tile as +. */
    private static String paths(SellFragment f) {
        StringBuilder names = new StringBuilder();
        for (Photo p : f.selectedPhotoList) {
            // Only the file name is kept; the add tile has no path and shows as +.
            names.append(p.path == null ? "+" : new File(p.path).getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void theVideoTileKeepsIndexZeroWhilePhotosAreDragged() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001");
        SellFragment f = start();
        addPhotos(f, photo(f.getActivity(), "a"), photo(f.getActivity(), "b"));
        Photo clip = photo(f.getActivity(), "clip");
        // A video comes back under request 102 with a video type and duration, and goes to index 0
        // ahead of the photos.
        f.onActivityResult(102, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS,
                new ArrayList<>(Arrays.asList(new Photo("clip", null, clip.path, 0, 40, 30, clip.size, 1000, "video/mp4")))));
        assertEquals("clip.png a.png b.png +", paths(f));
        drag(f.dragRV, 0, 1);
        // Dragging the video, or dragging a photo onto index 0, leaves the order as it was; only
        // photos swap with photos.
        assertEquals("clip.png a.png b.png +", paths(f));
        drag(f.dragRV, 1, 0);
        assertEquals("clip.png a.png b.png +", paths(f));
        drag(f.dragRV, 2, 1);
        assertEquals("clip.png b.png a.png +", paths(f));
    }

    @Test
    public void aSellerWithoutRealNameIsSentToTheFaceCheck() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900000041");
        SellFragment f = start();
        f.etGoodsName.setText("大灯");
        f.view.findViewById(R.id.tv_release).performClick();
        // With only a title filled, the real-name check runs before the brand check would, and
        // nothing is sent for review.
        TestSupport.started(f.getActivity(), FaceVerifyDemoActivity.class);
        assertTrue(server.sell.list(user.userId, SellApi.TO_REVIEW).isEmpty());
    }
}

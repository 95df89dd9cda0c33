/*
 * Drives the arbitration form of ApplicationForArbitrationActivity under Robolectric against the
 * stub server. Each test signs the buyer in and builds an order with an after-sale record before
 * starting the activity, because the intent carries that order's id. The first test walks the
 * submit checks in order: description, then photos. It then picks two photos through the
 * EasyPhotos result and reads back what the server stored on the order. The second test runs with
 * native graphics and feeds a photo whose bytes are no image, so compression fails before anything
 * is filed.
 */
package com.oblatec.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.ApplicationForArbitrationActivity;
import com.oblatec.app.sell.SellTestUtil;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The buyer whose refund was refused applies for arbitration with photos. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationForArbitrationTest {

    @Test
    public void checksThenUploadsThePhotosAndFilesTheArbitration() throws Exception {
        // Called first so that the sign-in, the order helpers and the activity all run against the
        // stub server.
        TestSupport.server();
        Store.User buyer = TestSupport.signIn("13866660002");
        OrderApi.Order o = Orders.afterSale(Orders.order(buyer, Orders.user("13866660001"), "轮毂", 1), buyer, 1, 3);
        Intent intent = new Intent().putExtra("orderId", o.id).putExtra("orderSalesId", o.orderNo)
                .putExtra("contactTel", buyer.phone);
        ApplicationForArbitrationActivity a = Robolectric.buildActivity(ApplicationForArbitrationActivity.class, intent).setup().get();
        // The order number passed as orderSalesId is what the header shows.
        assertEquals(o.orderNo, a.tvOrderSalesId.getText().toString());
        // Submit checks the description before the photos: with both empty the toast asks for the
        // description, and only once it is typed does the toast ask for photos.
        TestSupport.click(a, R.id.rl_sure);
        assertEquals("请输入问题反馈", TestSupport.toast());
        a.etDescription.setText("货不对板");
        // The counter shows the typed length: the four characters of 货不对板 give 4字.
        assertEquals("4字", a.tvNum.getText().toString());
        TestSupport.click(a, R.id.rl_sure);
        assertEquals("请添加图片", TestSupport.toast());

        // With no photo picked the grid already holds one row, and clicking it starts the picker
        // for a result.
        assertEquals(1, a.dragRV.getAdapter().getItemCount());
        TestSupport.row(a.dragRV, 0).findViewById(R.id.rl_root).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(SellTestUtil.photo(a, "a"));
        photos.add(SellTestUtil.photo(a, "b"));
        // Returning two photos grows the grid from 1 row to 3: the two photos plus the row that
        // opens the picker.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        assertEquals(3, a.dragRV.getAdapter().getItemCount());

        TestSupport.click(a, R.id.rl_sure);
        // The upload and the filing run in the background, so the test waits until the activity
        // finishes.
        TestSupport.waitFor("the arbitration", a::isFinishing);
        // The activity ends with result code 200, not RESULT_OK.
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals(buyer.userId, o.arbUserId);
        assertEquals("货不对板", o.arbDescription);
        assertEquals(buyer.phone, o.arbContactTel);
        // The uploaded photos' ids reach the order as one comma-joined string, so two photos give
        // two ids, and the first must name an upload the stub server holds.
        String[] ids = o.arbOssId.split(",");
        assertEquals(2, ids.length);
        assertTrue(TestSupport.server().store.uploads.containsKey(ids[0]));
    }

    /** Images decoded for real: a damaged photo cannot be compressed, so the submit ends with a message. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeCompressedEndsTheSubmitWithAMessage() throws Exception {
        TestSupport.server();
        Store.User buyer = TestSupport.signIn("13866660002");
        OrderApi.Order o = Orders.afterSale(Orders.order(buyer, Orders.user("13866660001"), "轮毂", 1), buyer, 1, 3);
        ApplicationForArbitrationActivity a = Robolectric.buildActivity(ApplicationForArbitrationActivity.class, new Intent()
                .putExtra("orderId", o.id).putExtra("contactTel", buyer.phone)).setup().get();
        a.etDescription.setText("货不对板");
        // 200 KB of zero bytes under a .jpg name: with NATIVE graphics the file is really decoded,
        // and decoding fails.
        File broken = new File(a.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[200 * 1024]);
        }
        TestSupport.row(a.dragRV, 0).findViewById(R.id.rl_root).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        // The Photo claims 40 by 30 pixels and the file's true length, so the picker result looks
        // valid though the bytes are no image.
        photos.add(new Photo("broken", null, broken.getPath(), 0, 40, 30, broken.length(), 0, "image/jpeg"));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));

        TestSupport.click(a, R.id.rl_sure);
        // The failed compression ends the submit with a toast, and the latest dialog is left
        // closed.
        assertEquals("图片压缩失败", TestSupport.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // arbUserId keeps the value it had before the submit, so no arbitration reached the
        // server.
        assertEquals("", o.arbUserId);
    }
}

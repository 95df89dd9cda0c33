/*
 * Covers the seller's drafts list and the goods details screen against the stub server. The goods
 * helper writes a goods with a full vehicle and fitting path straight into the stub store, with
 * its pictures registered as uploads. The open helper shows it in DraftsDetailsActivity in the
 * mode named by the type extra, and that mode decides the buttons: draft saves or publishes,
 * onSale takes down or deletes, offTheShelf relists, and tobeReviewed only takes down. Each action
 * ends with the screen finishing with result 200 and the change checked in the store.
 */
package com.oblatec.app.sell;

import static com.oblatec.app.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.DraftsActivity;
import com.oblatec.app.activity.DraftsDetailsActivity;
import com.oblatec.app.activity.ReleaseSuccessActivity;
import com.oblatec.app.base.TuningApp;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The drafts list and a goods' details by type: save, publish, relist, take down, delete. */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {

    /** A goods of the user's in the server's store, for a golf wheel hub, with that many uploaded pictures. */
    private static SellApi.Goods goods(StubServer server, Store.User user, int status, String name, int pictures) {
        SellApi.Goods g = TestSupport.goods(user.userId, name, 300);
        g.status = status;
        g.description = "完好";
        g.vehicleFirstId = 1;
        g.vehicleFirstName = "大众";
        g.vehicleSecondId = 11;
        g.vehicleSecondName = "高尔夫";
        g.vehicleThirdId = 111;
        g.vehicleThirdName = "2020款 1.4T";
        g.fittingFirstId = 1;
        g.fittingFirstName = "轮毂轮胎";
        g.fittingSecondId = 22;
        g.fittingSecondName = "轮毂";
        for (int i = 0; i < pictures; i++) {
            // With exactly two pictures the first gets type 2, the tile the video tests remove as
            // the video's cover; every other picture is type 0.
            g.images.add(image(server, i == 0 && pictures == 2 ? 2 : 0, i));
        }
        return g;
    }

    /**
     * Stores a one-byte upload under a fresh id and returns an image pointing at it, so the screen
     * can load the file; num is the index the image was added at.
     */
    private static SellApi.Image image(StubServer server, int type, int num) {
        Store.Upload upload = new Store.Upload();
        upload.id = String.valueOf(server.store.nextId());
        upload.name = upload.id + ".png";
        upload.bytes = new byte[]{1};
        server.store.uploads.put(upload.id, upload);
        SellApi.Image image = new SellApi.Image();
        image.id = upload.id;
        image.type = type;
        image.num = num;
        return image;
    }

    /**
     * The goods id goes as an int extra, cast down from the long; the wait ends once the name
     * field shows the goods' name, which means the load has finished.
     */
    private static DraftsDetailsActivity open(SellApi.Goods g, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftsDetailsActivity.class)
                .putExtra("goodsId", (int) g.goodsId).putExtra("type", type);
        DraftsDetailsActivity a = Robolectric.buildActivity(DraftsDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor("goods shown", () -> g.goodsName.equals(a.etGoodsName.getText().toString()));
        return a;
    }

    /**
     * Result 200 is also what the drafts list answers by reloading page 1.
     */
    private static void waitForResult(Activity a) {
        TestSupport.waitFor("finish", a::isFinishing);
        assertEquals(200, shadowOf(a).getResultCode());
    }

    /** The drafts list of a user with twelve drafts, its first page of ten shown. */
    private static DraftsActivity twelveDrafts(String phone) {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn(phone);
        for (int i = 1; i <= 12; i++) {
            goods(server, user, SellApi.DRAFT, "草稿" + i, 1);
        }
        DraftsActivity a = Robolectric.buildActivity(DraftsActivity.class).setup().get();
        TestSupport.waitFor("page 1", () -> a.listBeans.size() == 10);
        return a;
    }

    @Test
    public void draftsListPagesOpensAndDeletes() {
        StubServer server = TestSupport.server();
        DraftsActivity a = twelveDrafts("13900000031");
        assertEquals("草稿箱", a.tvTitle.getText().toString());
        // Newest first, so the last draft made is row 0; the vehicle row joins the three vehicle
        // levels with spaces.
        assertEquals("草稿12", ((TextView) row(a.recyclerview, 0).findViewById(R.id.tv_goodsName)).getText().toString());
        assertEquals("大众 高尔夫 2020款 1.4T", ((TextView) row(a.recyclerview, 0).findViewById(R.id.tv_vehicleName)).getText().toString());
        a.smartrefresh.autoLoadMore();
        TestSupport.waitFor("page 2", () -> a.listBeans.size() == 12);

        // Kept before deleting, to check that exactly this id is gone from the store.
        long first = a.listBeans.get(0).getId();
        // The row's cancel area deletes that draft on the server and drops it from the list.
        row(a.recyclerview, 0).findViewById(R.id.ll_cancel).performClick();
        TestSupport.waitFor("deleted", () -> a.listBeans.size() == 11);
        assertFalse(server.sell.goods.containsKey(first));

        row(a.recyclerview, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DraftsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // A row opens the details screen in draft mode with that goods' id.
        assertEquals(a.listBeans.get(0).getId(), next.getIntExtra("goodsId", -1));
        assertEquals("draft", next.getStringExtra("type"));
    }

    @Test
    public void draftsListLoadsMoreAfterAFailedPageAndAfterAReload() {
        DraftsActivity a = twelveDrafts("13900000032");
        // page 2 fails once (the server refuses a stale token): the same page is asked for again
        String token = TuningApp.token;
        TuningApp.token = "stale";
        a.smartrefresh.autoLoadMore();
        TuningApp.token = token;
        TestSupport.toast();
        // A true return shows that the failed page did not switch loading more off.
        assertTrue(a.smartrefresh.autoLoadMore());
        TestSupport.waitFor("page 2", () -> a.listBeans.size() == 12);
        a.smartrefresh.autoLoadMore(); // the last page was reached

        // a details screen's result reloads page 1, and load-more goes on from there
        a.onActivityResult(200, 200, null);
        TestSupport.waitFor("reloaded", () -> a.listBeans.size() == 10);
        // Load-more is on again after the reload, though the last page had been reached before it.
        assertTrue(a.smartrefresh.autoLoadMore());
        TestSupport.waitFor("page 2 again", () -> a.listBeans.size() == 12);
    }

    @Test
    public void aDraftIsEditedAndSavedOrPublished() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13800000001");
        SellApi.Goods draft = goods(server, user, SellApi.DRAFT, "旧名", 1);
        DraftsDetailsActivity a = open(draft, "draft");
        assertEquals("大众", a.tvFirst.getText().toString());
        assertEquals("轮毂轮胎 轮毂", a.tvFore.getText().toString());
        // Two items: the one stored picture plus the add tile.
        assertEquals(2, a.ap.getItemCount());
        a.etGoodsName.setText("新名");
        a.findViewById(R.id.tv_save).performClick();
        waitForResult(a);
        assertEquals("新名", server.sell.get(draft.goodsId).goodsName);
        assertEquals(1, server.sell.get(draft.goodsId).pictures().size());

        SellApi.Goods other = goods(server, user, SellApi.DRAFT, "待发布", 1);
        DraftsDetailsActivity publish = open(other, "draft");
        publish.findViewById(R.id.tv_confirm).performClick();
        // Publishing a draft opens the success screen and sends the goods to review.
        TestSupport.started(publish, ReleaseSuccessActivity.class);
        assertEquals(SellApi.TO_REVIEW, server.sell.get(other.goodsId).status);
    }

    @Test
    public void goodsAreTakenDownDeletedOrRelistedByType() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13800000001");
        SellApi.Goods onSale = goods(server, user, SellApi.ON_SALE, "在售轮毂", 1);
        // An on-sale goods with a part id, part number and craft set, so that relisting can be
        // checked to carry them over.
        onSale.manyGoodsId = "501";
        onSale.fittingNumber = "5G0601025";
        onSale.materialQuality = "1";
        DraftsDetailsActivity takeDown = open(onSale, "onSale");
        assertEquals("下架商品", ((TextView) takeDown.findViewById(R.id.tv_confirm)).getText().toString());
        takeDown.findViewById(R.id.tv_confirm).performClick();
        waitForResult(takeDown);
        // Taken down in place: the same object in the store now reads off-shelf, and the test
        // reuses it as the off-shelf goods.
        assertEquals(SellApi.OFF_SHELF, onSale.status);

        SellApi.Goods offShelf = onSale;
        DraftsDetailsActivity relist = open(offShelf, "offTheShelf");
        relist.etPrice.setText("280");
        relist.findViewById(R.id.tv_confirm).performClick();
        waitForResult(relist);
        // Relisting with a new price sends the goods back to review with the price changed and the
        // part number and craft kept.
        assertEquals(SellApi.TO_REVIEW, server.sell.get(offShelf.goodsId).status);
        assertEquals(280.0, server.sell.get(offShelf.goodsId).price, 0);
        assertEquals("5G0601025", server.sell.get(offShelf.goodsId).fittingNumber);
        assertEquals("1", server.sell.get(offShelf.goodsId).materialQuality);

        SellApi.Goods other = goods(server, user, SellApi.ON_SALE, "要删的", 1);
        DraftsDetailsActivity delete = open(other, "onSale");
        assertEquals("删除商品", ((TextView) delete.findViewById(R.id.tv_cancel)).getText().toString());
        // For on-sale goods the cancel button deletes.
        delete.findViewById(R.id.tv_cancel).performClick();
        waitForResult(delete);
        assertFalse(server.sell.goods.containsKey(other.goodsId));

        // goods waiting for review are read-only and can only be taken down
        SellApi.Goods review = goods(server, user, SellApi.TO_REVIEW, "审核中", 1);
        DraftsDetailsActivity inReview = open(review, "tobeReviewed");
        // Under review every field is locked and save is hidden; confirm takes the goods down.
        assertFalse(inReview.etGoodsName.isEnabled());
        assertFalse(inReview.llBrand.isEnabled());
        assertEquals(View.GONE, inReview.findViewById(R.id.tv_save).getVisibility());
        inReview.findViewById(R.id.tv_confirm).performClick();
        waitForResult(inReview);
        assertEquals(SellApi.OFF_SHELF, review.status);
    }

    @Test
    public void removingTheVideoCoverDropsTheSavedVideo() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13800000001");
        SellApi.Goods g = goods(server, user, SellApi.DRAFT, "带视频", 2);
        g.flag = 1;
        g.images.add(image(server, 1, 2));
        DraftsDetailsActivity a = open(g, "draft");
        // Flag 1 with a type 1 image marks the goods as having a video, whose id the screen takes
        // over.
        assertEquals(g.videoId(), a.videoId);
        row(a.dragRV, 0).findViewById(R.id.iv_delete).performClick();
        // Removing the cover tile also clears the video id held by the screen.
        assertEquals("", a.videoId);
        a.findViewById(R.id.tv_save).performClick();
        waitForResult(a);
        // The saved goods has its video flag cleared and no video, while the one plain picture
        // stays.
        assertEquals(0, server.sell.get(g.goodsId).flag);
        assertNull(server.sell.get(g.goodsId).videoId());
        assertEquals(1, server.sell.get(g.goodsId).pictures().size());
    }

    @Test
    public void aResetDraftIsSavedWithoutItsOldVideoAndParts() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13800000001");
        SellApi.Goods g = goods(server, user, SellApi.DRAFT, "重填", 2);
        g.flag = 1;
        g.images.add(image(server, 1, 2));
        DraftsDetailsActivity a = open(g, "draft");
        // In draft mode the cancel button resets the form.
        TestSupport.click(a, R.id.tv_cancel);
        a.etGoodsName.setText("重填后");
        a.findViewById(R.id.tv_save).performClick();
        waitForResult(a);
        SellApi.Goods saved = server.sell.get(g.goodsId);
        assertEquals(0, saved.flag);
        assertTrue(saved.images.isEmpty());
        // The reset draft is saved with no video, no images, and the second fitting level unset as
        // -1.
        assertEquals(-1, saved.fittingSecondId);
    }

    @Test
    public void pickedPhotosReplaceTheEarlierPickWithoutDoubles() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13800000001");
        DraftsDetailsActivity a = open(goods(server, user, SellApi.DRAFT, "换图", 1), "draft");
        ArrayList<Photo> picked = new ArrayList<>();
        for (String name : Arrays.asList("a", "b", "c")) {
            Photo p = new Photo(name, null, "/sdcard/" + name + ".jpg", 0, 40, 30, 10, 0, "image/jpeg");
            p.selected = true;
            picked.add(p);
        }
        // Fed back as the photo picker's result under request code 101.
        a.onActivityResult(101, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        // Five entries: the stored image, three picks and the add tile.
        assertEquals(5, a.selectedPhotoList.size());
        // picked again: the three earlier picks and the add tile go, the server's image stays
        a.onActivityResult(101, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS,
                new ArrayList<>(picked.subList(0, 2))));
        assertEquals(4, a.selectedPhotoList.size());
        assertEquals("/sdcard/a.jpg", a.selectedPhotoList.get(1).path);
        assertEquals("/sdcard/b.jpg", a.selectedPhotoList.get(2).path);
        // The add tile is the entry with no path.
        assertNull(a.selectedPhotoList.get(3).path);
    }

    @Test
    public void aRequiredSelectAttributeLeftUnchosenIsAskedFor() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13800000001");
        SellApi.Goods draft = goods(server, user, SellApi.DRAFT, "未选尺寸", 1);
        // One select attribute (type 0) whose two options are both unflagged, so none of them is
        // chosen.
        draft.attributes = JsonParser.parseString("[{attributeId:1,attributeName:'尺寸',attributeType:0,required:0,"
                + "appFittingTemplateValueDTOList:[{attributeValue:'17英寸',flag:'0'},{attributeValue:'18英寸',flag:'0'}]}]").getAsJsonArray();
        DraftsDetailsActivity a = open(draft, "draft");
        TestSupport.click(a, R.id.tv_confirm);
        assertEquals("请选择尺寸", TestSupport.toast());
        // Nothing is published: the draft keeps its status.
        assertEquals(SellApi.DRAFT, draft.status);
    }
}

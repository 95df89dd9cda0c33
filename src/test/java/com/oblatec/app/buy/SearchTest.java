/*
 * Exercises SearchActivity's keyword search and its time, price and area filters over three seeded
 * mirrors: two from seller 1001 at 120 and 360, and one from seller 1002 at 200, backdated. Each
 * filter change reloads goodsData, and waitForResults blocks until the expected count has arrived
 * and the refresh layout exists. The filters add up, so the expected count after each step depends
 * on the steps before it.
 */
package com.oblatec.app.buy;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.SearchActivity;
import com.oblatec.stub.SellApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Search by keyword with the time, price and area filters, the area lists, the location,
 * opening a result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Waiting on a count alone is enough only when the count changes; the price checks wait on the
     * rows themselves.
     */
    private static void waitForResults(SearchActivity activity, int expected) {
        TestSupport.waitFor(expected + " results", () -> activity.goodsData.size() == expected && activity.smartrefresh != null);
    }

    @Test
    public void filtersShapeTheSearchAndAResultOpensItsDetails() {
        TestSupport.server();
        TestSupport.signIn("13800000002");
        SellApi.Goods cheap = TestSupport.goods("1001", "搜索测试后视镜 左", 120);
        SellApi.Goods dear = TestSupport.goods("1001", "搜索测试后视镜 右", 360);
        SellApi.Goods old = TestSupport.goods("1002", "搜索测试后视镜 旧", 200);
        // 20 × 24 × 3600 = 1,728,000 fits in an int, and the final × 1000L makes it a long,
        // 1,728,000,000 ms; that is 20 days, which falls outside the 7-day filter.
        old.createTime = System.currentTimeMillis() - 20 * 24 * 3600 * 1000L;

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestSupport.waitFor("the areas and the location", () -> activity.provinces.size() > 1
                && !activity.tvDingwei.getText().toString().isEmpty());
        // The first province entry is a country-wide choice listed ahead of the real provinces.
        assertEquals("全中国", activity.provinces.get(0).getProvinceName());
        // a pull with the search box empty ends, so the next pull starts
        assertTrue(activity.smartrefresh.autoRefresh());
        assertTrue(activity.smartrefresh.autoRefresh());

        activity.etSearch.setText("搜索测试后视镜");
        // The IME search action starts the search, with no button press.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForResults(activity, 3);

        click(activity, R.id.ll_time);
        assertEquals(View.VISIBLE, activity.llTimeBottom.getVisibility());
        // The 7-day choice closes the panel, sets days to "7" and drops the backdated goods,
        // leaving 2.
        click(activity, R.id.tv_time_7);
        assertEquals(View.GONE, activity.llTimeBottom.getVisibility());
        assertEquals("7", activity.days);
        waitForResults(activity, 2);

        // newest first already puts the dearer one first, so the wait must see the answer's own rows
        Object before = activity.goodsData.get(0);
        // The price-down choice sets priceStatus to "2".
        click(activity, R.id.tv_price_dwon);
        assertEquals("2", activity.priceStatus);
        TestSupport.waitFor("price down", () -> activity.goodsData.get(0) != before
                && activity.goodsData.get(0).getGoodsId() == dear.goodsId);
        click(activity, R.id.tv_price_up);
        TestSupport.waitFor("price up", () -> activity.goodsData.get(0).getGoodsId() == cheap.goodsId);

        // the sellers' regions: 1001 in 北京市, 1002 in 深圳 (its default address)
        click(activity, R.id.tv_time_all);
        waitForResults(activity, 3);
        click(activity, R.id.ll_area);
        // Left row 2 is a province with two cities; right row 1 picks its second city, and the
        // area label shows the name in parentheses. Only seller 1002's goods is left.
        click(TestSupport.row(activity.rvAreaLeft, 2));
        assertEquals("广东省", activity.provinces.get(2).getProvinceName());
        assertEquals(2, activity.citys.size());
        click(TestSupport.row(activity.rvAreaRight, 1));
        assertEquals("深圳市", activity.areaName);
        assertEquals("(深圳市)区域", activity.tvArea.getText().toString());
        waitForResults(activity, 1);
        assertEquals(old.goodsId, activity.goodsData.get(0).getGoodsId());

        click(activity, R.id.ll_area);
        // The location button copies the located city into areaName, and the list narrows to
        // seller 1001's two goods.
        click(activity, R.id.tv_dingwei);
        assertEquals(activity.tvDingwei.getText().toString(), activity.areaName);
        waitForResults(activity, 2);
        click(activity, R.id.ll_area);
        // Left row 0, the country-wide entry, clears areaName, and all three goods come back.
        click(TestSupport.row(activity.rvAreaLeft, 0));
        assertEquals("", activity.areaName);
        waitForResults(activity, 3);

        // Opens the first row that does not hold the backdated goods.
        int at = activity.goodsData.get(0).getGoodsId() == old.goodsId ? 1 : 0;
        click(TestSupport.row(activity.recyclerview, at));
        Intent details = started(activity, GoodsDetailsActivity.class);
        assertEquals(activity.goodsData.get(at).getGoodsId(), details.getLongExtra("goodsId", 0));
        // A details screen opened from search results carries no isUser extra.
        assertFalse(details.hasExtra("isUser"));
    }
}

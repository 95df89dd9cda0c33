/*
 * Tests the collection list, which loads ten goods per request, newest first, and loads the rest
 * when pulled. Each test fills the user's collection set in the stub, builds MyCollectionActivity,
 * and waits on listBeans sizes, since pages arrive asynchronously. The tests cover paging with a
 * failed load, cancelling a row, an error answer, the thread that notifies the adapter, and a
 * cancelled slide gesture that scrolls a row back.
 */
package com.oblatec.app.buy;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.MyCollectionActivity;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.view.SlideRecyclerView;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * My collection through Retrofit, paged ten at a time, newest first; cancel a row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    @Test
    public void pagesOfCollectedGoodsAndCancel() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900005002");
        // A LinkedHashSet keeps insertion order, so the last item added is shown first; cancelling
        // removes from this same set.
        Set<Long> mine = new LinkedHashSet<>();
        SellApi.Goods last = null;
        for (int i = 1; i <= 12; i++) {
            // Prices are ten times the index, so item 12 costs 120 and item 11 costs 110.
            last = TestSupport.goods("1001", "收藏测试件" + i, 10 * i);
            mine.add(last.goodsId);
        }
        server.buy.collections.put(user.userId, mine);

        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TestSupport.waitFor("the first page", () -> activity.listBeans.size() == 10);
        // Twelve items at ten per page make two pages.
        assertEquals(2, activity.totalPage);
        assertNotNull(TestSupport.findText(TestSupport.row(activity.recyclerview, 0).findViewById(R.id.tv_goodsName), "收藏测试件12"));
        assertNotNull(TestSupport.findText(TestSupport.row(activity.recyclerview, 0).findViewById(R.id.tv_price), "¥120.0"));

        // a page that fails is asked for again by the next pull
        TestSupport.loadMoreAfterAFailure(activity.smartrefresh);
        TestSupport.waitFor("the second page", () -> activity.listBeans.size() == 12);

        // Cancelling row 0 removes item 12 from both the stub set and the list, leaving 11.
        click(TestSupport.row(activity.recyclerview, 0).findViewById(R.id.ll_cancel));
        assertEquals("取消收藏成功", toast());
        TestSupport.waitFor("the row removed", () -> activity.listBeans.size() == 11);
        assertFalse(mine.contains(last.goodsId));

        // Row 0 is now item 11, whose price is passed on as "110.0".
        click(TestSupport.row(activity.recyclerview, 0));
        assertEquals("110.0", started(activity, GoodsDetailsActivity.class).getStringExtra("price"));

        // an error answer (an expired token) is shown and the list stays
        TuningApp.token = "expired";
        // With the bad token, the refresh ends in an error toast, and the 11 rows stay.
        activity.smartrefresh.autoRefresh();
        assertTrue(toast().endsWith("token失效，请重新登录"));
        assertEquals(11, activity.listBeans.size());
    }

    @Test
    public void pagesReachTheListOnTheMainThread() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900010004");
        Set<Long> mine = new LinkedHashSet<>();
        for (int i = 1; i <= 12; i++) {
            mine.add(TestSupport.goods("1001", "主线程测试件" + i, i).goodsId);
        }
        server.buy.collections.put(user.userId, mine);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TestSupport.waitFor("the first page", () -> activity.listBeans.size() == 10);
        // Copy-on-write, since onChanged may be called from any thread.
        List<Thread> threads = new CopyOnWriteArrayList<>();
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                threads.add(Thread.currentThread());
            }
        });
        // autoLoadMore fetches page two, and the first onChanged records the thread that notified
        // the adapter.
        activity.smartrefresh.autoLoadMore();
        TestSupport.waitFor("the second page shown", () -> !threads.isEmpty());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void aCancelledSlideSettlesTheRow() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900010006");
        Set<Long> mine = new LinkedHashSet<>();
        mine.add(TestSupport.goods("1001", "滑动测试件", 10).goodsId);
        server.buy.collections.put(user.userId, mine);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TestSupport.waitFor("the list", () -> activity.listBeans.size() == 1);
        SlideRecyclerView list = activity.recyclerview;
        View row = TestSupport.row(list, 0);
        // All the events share this down time, and each event's time adds its offset to it.
        long down = SystemClock.uptimeMillis();
        // Moving left from x 500 to 470 slides the row open by 30 pixels.
        touch(list, down, 0, MotionEvent.ACTION_DOWN, 500);
        touch(list, down, 100, MotionEvent.ACTION_MOVE, 480);
        touch(list, down, 200, MotionEvent.ACTION_MOVE, 470);
        assertEquals(30, row.getScrollX());
        // A parent takes the touch over: the row settles as if the finger were lifted.
        touch(list, down, 300, MotionEvent.ACTION_CANCEL, 470);
        // Idling for 100 ms lets the settle run, and computeScroll applies the final position,
        // back at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.computeScroll();
        assertEquals(0, row.getScrollX());
        assertFalse(list.isSliding);
    }

    /**
     * Builds one event at y 20 with no meta state, sends it through the view, then recycles it.
     */
    private static void touch(View view, long down, long after, int action, float x) {
        MotionEvent event = MotionEvent.obtain(down, down + after, action, x, 20, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

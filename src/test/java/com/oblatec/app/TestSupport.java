package com.oblatec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * The tests' stub server (one per test sandbox, on a free port, the app's setting pointed at it),
 * a signed-in user, goods on sale, and waiting for the app's network answers, which reach the
 * screens through the main looper; and the screen steps the area tests share: clicks, toasts,
 * started screens, texts and list rows.
 */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        Constants.setServer(server.baseUrl());
        return server;
    }

    /** Signs in the seed's user of that phone as a finished login would have stored it. */
    public static Store.User signIn(String phone) {
        Store.User user = server().store.userForPhone(phone);
        String token = server().store.newToken(user);
        SPUtils.putString("token", token);
        SPUtils.putString("phone", phone);
        SPUtils.putString("userId", user.userId);
        TuningApp.token = token;
        return user;
    }

    /** A goods of that seller on sale, made for one test. */
    public static SellApi.Goods goods(String sellerId, String name, double price) {
        SellApi.Goods g = new SellApi.Goods();
        g.goodsId = server().store.nextId();
        g.sellerId = sellerId;
        g.goodsName = name;
        g.price = price;
        g.status = SellApi.ON_SALE;
        g.createTime = System.currentTimeMillis();
        server().sell.goods.put(g.goodsId, g);
        return g;
    }

    /** Sets an order paid, as only a test may: the billing stand-in answers unpaid. */
    public static void setPaid(OrderApi.Order order) {
        order.status = 1;
        order.payDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * A click; the looper then runs what it posted. A ButterKnife binding's debouncer is one static
     * switch, turned back on by a main-looper post that an earlier test may have left unrun, so it
     * is turned on here first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast, answers its text and forgets it. */
    public static String toast() {
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /**
     * A pull-up while the network is down (nothing listens on port 1), then one with the server
     * back; answers the failure's toast.
     */
    public static String loadMoreAfterAFailure(SmartRefreshLayout refresh) {
        Constants.setServer("http://127.0.0.1:1/");
        ShadowToast.reset();
        Assert.assertTrue(refresh.autoLoadMore());
        String failure = toast();
        server();
        Assert.assertTrue(refresh.autoLoadMore());
        return failure;
    }

    /**
     * Waits for the next screen the activity (or, for NEW_TASK starts, the application) started,
     * which must be of that class, and takes it.
     */
    public static Intent started(Activity activity, Class<?> type) {
        waitFor("a started " + type.getSimpleName(), () -> shadowOf(activity).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Assert.assertNotNull("no screen started, expected " + type.getSimpleName(), next);
        Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view under view showing that text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out so that its rows exist and show the adapter's data, and answers row i. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        Assert.assertNotNull("no row " + i, holder);
        return holder.itemView;
    }

    /** The list's row showing that text (a list whose rows change place as it reloads). */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (findText(row(list, i), text) != null) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}

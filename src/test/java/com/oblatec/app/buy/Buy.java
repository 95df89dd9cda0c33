package com.oblatec.app.buy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatec.app.TestSupport;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.StubServer;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The buying tests' clicks, toasts, started screens and list rows.
 */
final class Buy {
    private Buy() {
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A click; the looper then runs ButterKnife's re-enabling of clicks. */
    static void click(View view) {
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        TestSupport.waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The next screen the activity (or, for NEW_TASK starts, the application) started. */
    static Intent started(Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Assert.assertNotNull("no screen started, expected " + type.getSimpleName(), next);
        Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out so that its rows exist, and answers row i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        Assert.assertNotNull("no row " + i, holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** A goods of that seller on sale, made for one test. */
    static SellApi.Goods goods(StubServer server, String sellerId, String name, double price) {
        SellApi.Goods g = new SellApi.Goods();
        g.goodsId = server.store.nextId();
        g.sellerId = sellerId;
        g.goodsName = name;
        g.price = price;
        g.status = SellApi.ON_SALE;
        g.createTime = System.currentTimeMillis();
        server.sell.goods.put(g.goodsId, g);
        return g;
    }

    /** The view showing that text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

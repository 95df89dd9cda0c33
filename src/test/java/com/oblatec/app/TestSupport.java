package com.oblatec.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * The tests' stub server (one per test sandbox, on a free port, the app's setting pointed at it),
 * a signed-in user, and waiting for the app's network answers, which reach the screens through
 * the main looper.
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
}

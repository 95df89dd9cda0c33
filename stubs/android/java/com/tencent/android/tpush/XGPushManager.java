/*
 * Needs no server: the token is a random string made on this device and kept in preferences, and
 * registering always succeeds with code 0, unlike TPNS, whose token comes from its service and
 * whose register can fail through onFail.
 */
package com.tencent.android.tpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for TPNS push (Tencent Push Notification Service). There is no push server here: the
 * device token is made once per install and kept in the app's preferences; registering answers it
 * through the callback and tells the app's receiver (FEEDBACK broadcast); unregistering drops it,
 * after which incoming pushes are not delivered.
 */
public class XGPushManager {
    private static final String PREFS = "tpns_stub";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        prefs.edit().putBoolean("registered", true).apply();
        if (XGPushConfig.debug) {
            Log.d("TPush", "registerPush token=" + token);
        }
        final String answer = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(answer, 0);
                app.sendBroadcast(feedback(app, "register"));
            }
        });
    }

    public static void unregisterPush(Context context) {
        Context app = context.getApplicationContext();
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("registered", false).apply();
        if (XGPushConfig.debug) {
            Log.d("TPush", "unregisterPush");
        }
        app.sendBroadcast(feedback(app, "unregister"));
    }

    public static void createNotificationChannel(Context context, String channelId, String channelName,
                                                 boolean enableVibration, boolean enableLights,
                                                 boolean enableSound, Uri soundUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(enableVibration);
            channel.enableLights(enableLights);
            if (!enableSound) {
                channel.setSound(null, null);
            } else if (soundUri != null) {
                channel.setSound(soundUri, null);
            }
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    static boolean isRegistered(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("registered", false);
    }

    private static Intent feedback(Context app, String operation) {
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_OPERATION, operation)
                .putExtra(XGPushBaseReceiver.EXTRA_CODE, 0);
    }
}

/*
 * Passes host broadcasts to the abstract callbacks and posts the system notification itself for a
 * shown push. Only register and unregister feedback reaches a callback, so this stub never calls
 * the account and tag result methods, unlike TPNS, which reports those operations to them.
 */
package com.tencent.android.tpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.oblatec.app.R;

/**
 * Stand-in for TPNS push (Tencent Push Notification Service): the app's push receiver. The host
 * (here: a test, or the stand-in's own notification and feedback) sends it broadcasts:
 * <ul>
 * <li>{@link #ACTION_PUSH_MESSAGE} with extra "type": "clicked" (the user tapped a notification),
 * "showed" (a notification push: it is shown, and tapping it sends "clicked") or "text" (a message
 * push), and extras "title", "content", "channel" (the notification channel). Pushes ("showed",
 * "text") arrive only while the device is registered.</li>
 * <li>{@link #ACTION_FEEDBACK} with extras "operation" (register, unregister) and "code".</li>
 * </ul>
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_TEXT = "text";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_CODE = "code";

    private static int notificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (TYPE_CLICKED.equals(type)) {
                // Only the title reaches the clicked result; the content put on the click intent
                // is not passed on.
                onNotificationClickedResult(context, new XGPushClickedResult(intent.getStringExtra(EXTRA_TITLE)));
            } else if (XGPushManager.isRegistered(context)) {
                if (TYPE_SHOWED.equals(type)) {
                    showNotification(context, intent);
                    // These results carry nothing from the push, unlike TPNS, whose results hold
                    // its title and content.
                    onNotificationShowedResult(context, new XGPushShowedResult());
                } else if (TYPE_TEXT.equals(type)) {
                    onTextMessage(context, new XGPushTextMessage());
                }
            }
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            int code = intent.getIntExtra(EXTRA_CODE, 0);
            String operation = intent.getStringExtra(EXTRA_OPERATION);
            if ("register".equals(operation)) {
                onRegisterResult(context, code, new XGPushRegisterResult());
            } else if ("unregister".equals(operation)) {
                onUnregisterResult(context, code);
            }
        }
    }

    private void showNotification(Context context, Intent push) {
        Intent click = new Intent(ACTION_PUSH_MESSAGE).setComponent(new ComponentName(context, getClass()))
                .putExtra(EXTRA_TYPE, TYPE_CLICKED)
                .putExtra(EXTRA_TITLE, push.getStringExtra(EXTRA_TITLE))
                .putExtra(EXTRA_CONTENT, push.getStringExtra(EXTRA_CONTENT));
        int id = ++notificationId;
        PendingIntent tap = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channel = push.getStringExtra(EXTRA_CHANNEL);
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel == null ? "default" : channel)
                .setSmallIcon(icon != 0 ? icon : R.mipmap.icon_notification)
                .setContentTitle(push.getStringExtra(EXTRA_TITLE))
                .setContentText(push.getStringExtra(EXTRA_CONTENT))
                .setContentIntent(tap)
                .setAutoCancel(true);
        context.getSystemService(NotificationManager.class).notify(id, builder.build());
    }

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onUnregisterResult(Context context, int errorCode);
}

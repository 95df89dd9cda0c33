/*
 * Receives callbacks from the Tencent push SDK through XGPushBaseReceiver. Almost every callback
 * only writes its own name to the log under the "TPush" tag. A notification click is the
 * exception: it opens InformationActivity and chooses the "type" extra by matching the
 * notification title. Registration, account and tag results are all ignored apart from the log
 * line.
 */
package com.oblatec.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.oblatec.app.activity.InformationActivity;
import com.oblatec.app.base.TuningApp;

public class TPNSReceiver extends XGPushBaseReceiver {
    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {
        Log.d("TPush", "onDeleteAccountResult");
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        Log.d("TPush", "onDeleteTagResult");
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        Intent intent = new Intent(TuningApp.instance(), InformationActivity.class);
        // Titles are matched exactly. "优惠活动" sets type 2 and "系统消息" sets type 1. Any other title
        // opens the activity with no "type" extra.
        switch (xgPushClickedResult.getTitle()) {
            case "优惠活动":
                intent.putExtra("type", 2);
                break;
            case "系统消息":
                intent.putExtra("type", 1);
                break;
        }
        // The activity is started from the application object, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TuningApp.instance().startActivity(intent);
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        Log.d("TPush", "onNotificationShowedResult");
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        Log.d("TPush", "onRegisterResult");
    }

    @Override
    public void onSetAccountResult(Context context, int i, String s) {
        Log.d("TPush", "onSetAccountResult");
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        Log.d("TPush", "onSetTagResult");
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        Log.d("TPush", "onTextMessage");
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
        Log.d("TPush", "onUnregisterResult");
    }
}

/*
 * Logs the user into TUIKit, using the phone number as the user id and a signature from
 * GenerateTestUserSig. An empty number only shows a toast and returns. Both login callbacks close
 * the caller's progress dialog. On success the self profile gets the saved nickname and avatar,
 * auto-login is flagged, HomePageActivity opens and the calling activity finishes. On failure the
 * error code and message are shown in a long toast.
 */
package com.oblatec.app.im;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.oblatec.app.activity.HomePageActivity;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.utils.SPUtils;

public class IMUtil {
    public static void initIM(final BaseActivity context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            context.showToast("手机号不能为空");
            return;
        }
        // The user id is stored before the login outcome is known, so it stays set even when login
        // fails.
        UserInfo.getInstance().setUserId(phoneNumber);
        TUIKit.login(phoneNumber, GenerateTestUserSig.genTestUserSig(phoneNumber), new IUIKitCallBack() {
            @Override
            public void onError(String module, final int code, final String desc) {
                context.closeProgressDialog();
                // The toast is posted to the UI thread rather than shown directly from the
                // callback.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("IM登录失败, errCode = " + code + ", errInfo = " + desc);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                context.closeProgressDialog();
                V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                userFullInfo.setNickname(SPUtils.getString("userName"));
                userFullInfo.setFaceUrl(SPUtils.getString("imagUrl"));
                // Both results are ignored, and navigation below does not wait for the profile
                // update to finish.
                V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
                UserInfo.getInstance().setAutoLogin(true);
                Intent intent = new Intent(context, HomePageActivity.class);
                context.startActivity(intent);
                // Finishing the caller removes it from the back stack, so Back from the home page
                // does not return to it.
                context.finish();
            }
        });
    }
}

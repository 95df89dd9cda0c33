/*
 * Runnable posted by collectDeviceInfo through ThreadUtils.runOnUiThread; running it starts the
 * one-second countdown that begins the login if no fingerprint result has arrived by then.
 */
package face.verify.cloud;

import android.content.Context;

import face.verify.common.log.SdkLog;

public class TokenFetchTask implements Runnable {

    public final CloudFaceVerifySdk sdk;
    public final Context context;

    public TokenFetchTask(CloudFaceVerifySdk sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void run() {
        TimedCountdown timer = new TokenCountDownTimer(this, 1000L, 1000L);
        timer.start();
        SdkLog.d("WbCloudFaceVerifySdk", "getToken countDownTimer start!");
    }

}

/*
 * Created by TokenFetchTask with a 1000 ms span and a 1000 ms interval; its ticks only log, and
 * its finish works through the SDK and context the task holds.
 */
package face.verify.cloud;

import face.verify.common.log.SdkLog;

// Starts the login without a device token once the wait runs out.
public class TokenCountDownTimer extends TimedCountdown {

    public final TokenFetchTask fetchTask;

    public TokenCountDownTimer(TokenFetchTask fetchTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fetchTask = fetchTask;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        SdkLog.d("WbCloudFaceVerifySdk", "getToken countDownTimer onTick!");
    }

    @Override
    public void onFinish() {
        SdkLog.d("WbCloudFaceVerifySdk", "getToken countDownTimer finished!");
        // Uses the same tokenReceived check as the fingerprint callbacks, so only the first of
        // them or this timer calls loginAndValidate; the token keeps its earlier value.
        if (!fetchTask.sdk.tokenReceived) {
            SdkLog.d("WbCloudFaceVerifySdk", "1000ms didnt getToken , goToLogin!");
            fetchTask.sdk.tokenReceived = true;
            fetchTask.sdk.loginAndValidate(fetchTask.context);
        }
    }
}

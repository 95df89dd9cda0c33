package face.verify.cloud.listener;

import face.verify.cloud.result.LoginFailed;

/**
 * Stand-in for the face SDK's login callback (which can't be had): how
 * CloudFaceVerifySdk.initSdk answers its caller.
 */
public interface LoginCallback {
    void onLoginSuccess();

    void onLoginFailed(LoginFailed error);
}

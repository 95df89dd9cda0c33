package face.verify.cloud.listener;

import face.verify.cloud.result.VerifyResult;

/**
 * Stand-in for the face SDK's result listener (which can't be had): receives
 * the result of the face screen that CloudFaceVerifySdk.startFaceActivity opens.
 */
public interface FaceListener {
    void onFinish(VerifyResult result);
}

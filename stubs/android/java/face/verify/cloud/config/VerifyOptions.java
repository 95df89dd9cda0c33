package face.verify.cloud.config;

/**
 * Stand-in for the face SDK's verification options (which can't be had): the
 * verification modes that CloudFaceVerifySdk and its callers name.
 */
public class VerifyOptions {
    public enum VerifyMode {
        /** Light reflection check. */
        REFLECTION,
        /** Action (blink, mouth, head) check. */
        ACT
    }
}

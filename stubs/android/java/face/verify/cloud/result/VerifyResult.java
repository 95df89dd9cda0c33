package face.verify.cloud.result;

/**
 * Stand-in for the face SDK's face check result (which can't be had): success,
 * or the error with the live rate and similarity of the comparison.
 */
public class VerifyResult {
    private boolean success;
    private LoginFailed error;
    private String liveRate;
    private String similarity;

    public boolean isSuccess() {
        return success;
    }

    public LoginFailed getError() {
        return error;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }
}

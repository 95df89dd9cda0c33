package face.verify.cloud.media;

/**
 * Stand-in for the face SDK's camera and recording settings (not in the first commit, can't be
 * had): whether the face screen records a video and whether it uses 720p.
 */
public class MediaConfig {
    private static final MediaConfig INSTANCE = new MediaConfig();
    private boolean recordEnabled;
    private boolean use720p;

    public static MediaConfig getInstance() {
        return INSTANCE;
    }

    public void setRecordEnabled(boolean recordEnabled) {
        this.recordEnabled = recordEnabled;
    }

    public void enable720p() {
        this.use720p = true;
    }
}

package face.verify.cloud.media;

/**
 * Stand-in for the face SDK's camera and recording settings (which can't be
 * had): the stand-in's plain face screens use no camera, so the settings keep nothing.
 */
public class MediaConfig {
    private static final MediaConfig INSTANCE = new MediaConfig();

    public static MediaConfig getInstance() {
        return INSTANCE;
    }

    public void setRecordEnabled(boolean recordEnabled) {
    }

    public void enable720p() {
    }
}

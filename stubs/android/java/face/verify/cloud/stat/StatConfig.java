package face.verify.cloud.stat;

/**
 * Stand-in for the face SDK's statistics switches (which can't be had).
 */
public class StatConfig {
    static boolean statEnabled;

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void setStatEnabled(boolean enabled) {
        statEnabled = enabled;
    }
}

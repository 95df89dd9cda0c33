package face.verify.cloud.stat;

/**
 * Stand-in for the face SDK's statistics switches (not in the first commit, can't be had).
 */
public class StatConfig {
    static boolean statEnabled;

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void setStatEnabled(boolean enabled) {
        statEnabled = enabled;
    }
}

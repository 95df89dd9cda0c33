package face.verify.cloud.stat;

/**
 * Stand-in for the face SDK's statistics switches (not in the first commit, can't be had).
 */
public class StatConfig {
    static boolean debugEnabled;
    static boolean statEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setStatEnabled(boolean enabled) {
        statEnabled = enabled;
    }
}

package face.verify.cloud.stat;

import android.content.Context;

import face.verify.common.log.SdkLog;

import java.util.Properties;

/**
 * Stand-in for the face SDK's statistics reporter (its service can't be
 * had): nothing is sent; while statistics are on, each event is written to the SDK log.
 */
public class StatReporter {

    public static void init(Context context, String appKey, String channel) {
    }

    public static void trackEvent(Context context, String event, String label, Properties properties) {
        if (StatConfig.statEnabled) {
            SdkLog.d("StatReporter", event + (label == null ? "" : " " + label) + (properties == null ? "" : " " + properties));
        }
    }
}

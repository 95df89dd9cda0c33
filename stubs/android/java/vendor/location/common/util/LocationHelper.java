package vendor.location.common.util;

import android.content.Context;
import android.os.Handler;

import vendor.map.location.model.LocationInfo;

/**
 * Stand-in for the location helper around the map SDK's device location. There is no location
 * service here: start() answers through the callback, on the main thread as a located fix would,
 * with the address set by the system property "oblatec.location" (default "北京市").
 */
public class LocationHelper {
    private final Context context;
    private final LocationCallback callback;

    public LocationHelper(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        final LocationInfo info = new LocationInfo(System.getProperty("oblatec.location", "北京市"));
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallLocationSuc(info);
            }
        });
    }

    public interface LocationCallback {
        void onCallLocationSuc(LocationInfo info);
    }
}

package face.verify.cloud;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.security.GeneralSecurityException;

/**
 * Stand-in for the face SDK's crypto and device helpers (which can't be had),
 * with the JDK: the Base64 test, the device id (ANDROID_ID) and state ("1" when an su binary is
 * found, else "0"). encryptKey wraps a key with the verification server's public key, which this
 * build does not have: it always throws, and the SDK then sends no encrypted identity.
 */
public class CryptoUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su"};

    public static boolean isBase64(String text) {
        String s = text.replaceAll("\\s", "");
        return s.length() % 4 == 0 && s.matches("[A-Za-z0-9+/]*={0,2}");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceState(Context context) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }

    public static String encryptKey(byte[] key) throws Exception {
        throw new GeneralSecurityException("no public key of the verification server in this build");
    }
}

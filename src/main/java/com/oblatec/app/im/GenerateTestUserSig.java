package com.oblatec.app.im;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM signature (UserSig) for a user id: an HMAC-SHA256 over the id, the IM app id and the
 * time, made with the IM key from the settings "oblatec.im.sdkappid" and "oblatec.im.key".
 */
public class GenerateTestUserSig {
    public static final int EXPIRETIME = 7 * 24 * 3600;

    public static String genTestUserSig(String userId) {
        String sdkAppId = System.getProperty("oblatec.im.sdkappid", "1400000000");
        String key = System.getProperty("oblatec.im.key", "oblatec-im-test-key");
        long time = System.currentTimeMillis() / 1000;
        String content = userId + ":" + sdkAppId + ":" + time + ":" + EXPIRETIME;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            return Base64.encodeToString((content + ":" + sig).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

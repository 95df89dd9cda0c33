package face.verify.cloud.request;

import face.verify.http.client.HttpCall;
import face.verify.http.client.HttpClient;

/**
 * Stand-in for the face SDK's login request (which can't be had): posts the
 * Param values as JSON to the login path and reads the answer into LoginResponse. The identity
 * fields go along only when they are the comparison's source (no faceId, or a source image with
 * identity data).
 */
public class LoginRequest {

    public static void requestLogin(HttpClient client, String url, String compareType, boolean withFaceId,
            boolean hasSensitiveInfo, HttpCall.Callback<LoginResponse> callback) {
        LoginParam param = new LoginParam();
        param.orderNo = Param.getOrderNo();
        param.compareType = compareType;
        param.compareMode = Param.getCompareMode();
        param.deviceInfo = Param.getDeviceInfo();
        if (withFaceId && !"none".equals(compareType)) {
            param.faceId = Param.getFaceId();
        } else if ("idCard".equals(compareType) || hasSensitiveInfo) {
            param.name = Param.getName();
            param.idType = Param.getIdType();
            param.idNo = Param.getIdNo();
            param.encryptedAesKey = Param.getEncryptedAesKey();
        }
        client.post(url, param, LoginResponse.class, callback);
    }

    static class LoginParam {
        String orderNo;
        String compareType;
        String compareMode;
        String deviceInfo;
        String faceId;
        String name;
        String idType;
        String idNo;
        String encryptedAesKey;
    }

    public static class LoginResponse {
        public String code;
        public String msg;
        public String csrfToken;
        public LoginResult result;
    }

    public static class LoginResult {
        public String activeType;
        public String statServiceFlag;
        public String secondaryToken;
        public String ticket;
        public String userIdentifier;
    }
}

package face.verify.cloud.request;

/**
 * Stand-in for the face SDK's request parameters (which can't be had): the
 * values CloudFaceVerifySdk checks and sets, which the login request sends.
 */
public class Param {
    private static String appId;
    private static String version;
    private static String userId;
    private static String orderNo;
    private static String faceId;
    private static String name;
    private static String idType;
    private static String idNo;
    private static String compareMode;
    private static String deviceInfo;
    private static String encryptedAesKey;
    private static String csrfToken;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String value) {
        orderNo = value;
    }

    public static String getFaceId() {
        return faceId;
    }

    public static void setFaceId(String value) {
        faceId = value;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String value) {
        name = value;
    }

    public static String getIdType() {
        return idType;
    }

    public static void setIdType(String value) {
        idType = value;
    }

    public static String getIdNo() {
        return idNo;
    }

    public static void setIdNo(String value) {
        idNo = value;
    }

    public static String getCompareMode() {
        return compareMode;
    }

    public static void setCompareMode(String value) {
        compareMode = value;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(String value) {
        deviceInfo = value;
    }

    public static String getEncryptedAesKey() {
        return encryptedAesKey;
    }

    public static void setEncryptedAesKey(String value) {
        encryptedAesKey = value;
    }

    public static void setCsrfToken(String value) {
        csrfToken = value;
    }
}

/*
 * Holds the values a face check needs: a FaceIdInfo with faceId and orderNo, plus nonceStr, userId
 * and sign, nested under data.
 */
package com.oblatec.app.response;

/**
 * realname/getFaceId's answer: the face SDK's parameters. faceIdInfo is null when the name and ID
 * number were refused.
 */
public class FaceVerifyResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Check this for null before reading faceId or orderNo; getFaceIdInfo returns it
         * unchanged.
         */
        public FaceIdInfo faceIdInfo;
        public String nonceStr;
        public String userId;
        public String sign;

        public FaceIdInfo getFaceIdInfo() {
            return faceIdInfo;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getUserId() {
            return userId;
        }

        public String getSign() {
            return sign;
        }
    }

    /**
     * Declared on the response itself rather than inside DataBean, so code names it
     * FaceVerifyResponse.FaceIdInfo.
     */
    public static class FaceIdInfo {
        public String faceId;
        public String orderNo;

        public String getFaceId() {
            return faceId;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}

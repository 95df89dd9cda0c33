/*
 * Holds the pay/weChatPay answer as strings only. Per the class note, flag tells whether anything
 * is left to pay, and the other fields are the app-pay parameters as received.
 */
package com.oblatec.app.response;

/**
 * pay/weChatPay: flag "0" when nothing is left to pay, else the app-pay parameters.
 */
public class WeChatPayResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * flag is text, so a caller compares it with the string "0" and not the number.
         */
        public String flag;
        public String partnerid;
        public String prepayid;
        public String signPackage;
        public String noncestr;
        public String timestamp;
        public String sign;

        public String getFlag() {
            return flag;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSignPackage() {
            return signPackage;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

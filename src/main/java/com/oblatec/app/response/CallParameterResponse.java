/*
 * Holds one payment call's data: a fullAmountCoupon flag beside the username, path and
 * miniProgramType that are used to start the payment.
 */
package com.oblatec.app.response;

/**
 * payment/getCallParameter: the mini program that pays, or fullAmountCoupon when a coupon covers it all.
 */
public class CallParameterResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads false when never set, so a missing flag sends the caller down the ordinary payment
         * path.
         */
        public boolean fullAmountCoupon;
        public String username;
        public String path;
        public int miniProgramType;

        public boolean isFullAmountCoupon() {
            return fullAmountCoupon;
        }

        public String getUsername() {
            return username;
        }

        public String getPath() {
            return path;
        }

        public int getMiniProgramType() {
            return miniProgramType;
        }
    }
}

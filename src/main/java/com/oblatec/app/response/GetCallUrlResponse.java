package com.oblatec.app.response;

/**
 * payment/getCallUrl: the pay page's address, or fullAmountCoupon when a coupon covers it all.
 */
public class GetCallUrlResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean fullAmountCoupon;
        public String callUrl;

        public boolean isFullAmountCoupon() {
            return fullAmountCoupon;
        }

        public String getCallUrl() {
            return callUrl;
        }
    }
}

package com.oblatec.app.request;

/**
 * payment/getCallUrl and payment/getCallParameter: the order to pay and the coupon.
 */
public class GetCallUrlRequest {
    public String orderId;
    public String couponId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}

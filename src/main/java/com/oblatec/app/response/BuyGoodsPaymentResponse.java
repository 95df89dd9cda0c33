/*
 * Carries one order's figures: its id as a long, and its price, freight, coupon id, coupon amount
 * and amount to pay as strings.
 */
package com.oblatec.app.response;

/**
 * buygoods/payment: the order's amounts and the coupon applied by default.
 */
public class BuyGoodsPaymentResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public long id;
        /**
         * The amounts stay strings, so they can be shown exactly as sent. Code that adds or
         * compares them must parse them first and handle null.
         */
        public String price;
        public String freight;
        public String couponId;
        public String couponAmount;
        public String payAmount;

        public long getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getFreight() {
            return freight;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }
    }
}

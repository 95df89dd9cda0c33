/*
 * Wraps one payment status code under data.
 */
package com.oblatec.app.response;

/**
 * payment/getPaymentOrderStatus: "1" unpaid, "3" failed, "4" paid, "5" refunded, "6" closed, "99" unknown.
 */
public class PaymentOrderStatusResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is a String, so compare it with equals against codes such as "4", not as numbers.
         */
        public String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}

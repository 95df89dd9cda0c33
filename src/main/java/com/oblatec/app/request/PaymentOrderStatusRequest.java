package com.oblatec.app.request;

/**
 * payment/getPaymentOrderStatus: the order asked about.
 */
public class PaymentOrderStatusRequest {
    public String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

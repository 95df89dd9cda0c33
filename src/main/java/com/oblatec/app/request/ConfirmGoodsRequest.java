/*
 * Request body with an order id plus three strings named consistency, positive and smooth. Any
 * string is accepted. Gson uses the field names as keys and omits null fields.
 */
package com.oblatec.app.request;

public class ConfirmGoodsRequest {
    public String consistency;
    public String orderId;
    public String positive;
    public String smooth;

    public String getConsistency() {
        return consistency;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPositive() {
        return positive;
    }

    public String getSmooth() {
        return smooth;
    }

    public void setConsistency(String consistency) {
        this.consistency = consistency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public void setSmooth(String smooth) {
        this.smooth = smooth;
    }
}

package com.oblatec.app.request;

/**
 * Body of "buygoods/modifyOrderPrice": the seller's new price for an unpaid order.
 */
public class ModifyOrderPriceRequest {
    public String orderId;
    public String newPrice;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }
}

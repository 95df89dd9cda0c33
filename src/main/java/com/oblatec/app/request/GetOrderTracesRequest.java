/*
 * Holds the tracking number and order id as strings and the type as an int, each with a getter and
 * setter.
 */
package com.oblatec.app.request;

/**
 * Body of "logistics/getOrderTraces": the tracking number, its order and type (1 shipment, 2 return).
 */
public class GetOrderTracesRequest {
    public String logisticsCode;
    public String orderId;
    /**
     * If never set, type stays 0, which is neither 1 nor 2.
     */
    public int type;

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

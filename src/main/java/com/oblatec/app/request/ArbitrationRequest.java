/*
 * Request body for an arbitration. It carries a contact phone, a description, an order sales id
 * and an ossId, all as strings. Gson writes each one under its field name and drops any that are
 * null.
 */
package com.oblatec.app.request;

public class ArbitrationRequest {
    public String contactTel;
    public String description;
    public String orderSalesId;
    public String ossId;

    public String getContactTel() {
        return contactTel;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderSalesId() {
        return orderSalesId;
    }

    public String getOssId() {
        return ossId;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderSalesId(String orderSalesId) {
        this.orderSalesId = orderSalesId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }
}

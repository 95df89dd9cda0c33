package com.oblatec.app.request;

/**
 * withdrawal/single: the amount to withdraw.
 */
public class SingleRequest {
    public String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

/*
 * Plain holder of a goods id, the message it came from, and its price as text, read through
 * getters.
 */
package com.oblatec.app.bean;

/**
 * The goods a message page opens (goToGoodsDetails).
 */
public class GoodsBean {
    public long goodsId;
    public String messageId;
    public String price;

    public long getGoodsId() {
        return goodsId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPrice() {
        return price;
    }
}

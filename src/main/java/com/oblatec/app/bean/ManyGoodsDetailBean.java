package com.oblatec.app.bean;

/**
 * Holds only a goods id as a string. It stays null until set.
 */
public class ManyGoodsDetailBean {

    public String manyGoodsId;
    public String fittingNumber;

    public String getManyGoodsId() {

        return manyGoodsId;
    }

    public void setManyGoodsId(String manyGoodsId) {

        this.manyGoodsId = manyGoodsId;
    }

    public void setFittingNumber(String fittingNumber) {
        this.fittingNumber = fittingNumber;
    }
}

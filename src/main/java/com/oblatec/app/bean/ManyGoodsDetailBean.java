package com.oblatec.app.bean;

/**
 * The body of the manyGoods calls: the part's id and, for its comments, its fitting number. Both
 * stay null until set.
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

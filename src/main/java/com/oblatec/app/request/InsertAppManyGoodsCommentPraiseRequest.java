package com.oblatec.app.request;

/**
 * manyGoods/insertAppManyGoodsCommentPraise: the comment praised and the part's fitting number;
 * both stay null unless set.
 */
public class InsertAppManyGoodsCommentPraiseRequest {
    public String manyGoodsCommentId;
    public String fittingNumber;

    public String getManyGoodsCommentId() {
        return manyGoodsCommentId;
    }

    public void setManyGoodsCommentId(String manyGoodsCommentId) {
        this.manyGoodsCommentId = manyGoodsCommentId;
    }

    public void setFittingNumber(String fittingNumber) {
        this.fittingNumber = fittingNumber;
    }
}

package com.oblatec.app.request;

/**
 * manyGoodsCommentId is the only field, and it stays null unless set.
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

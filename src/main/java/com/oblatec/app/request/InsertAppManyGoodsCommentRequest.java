/*
 * Request body pairing comment text with a goods id. Gson writes each under its field name and
 * omits either one if it is null.
 */
package com.oblatec.app.request;

public class InsertAppManyGoodsCommentRequest {
    public String content;
    public String manyGoodsId;

    public String getContent() {
        return content;
    }

    public String getManyGoodsId() {
        return manyGoodsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setManyGoodsId(String manyGoodsId) {
        this.manyGoodsId = manyGoodsId;
    }
}

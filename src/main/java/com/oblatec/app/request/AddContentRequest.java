/*
 * Holds the goods id and the comment text, both strings set separately before sending.
 */
package com.oblatec.app.request;

/**
 * comment/addComment: a comment on one goods.
 */
public class AddContentRequest {
    public String goodsId;
    public String content;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

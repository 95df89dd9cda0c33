package com.oblatec.app.request;

/**
 * Body of "buygoods/list": one page of the buyer's orders, filtered by queryCondition.
 */
public class BuyGoodsRequest {
    public String currPage;
    public String pageSize;
    public String queryCondition;

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }
}

package com.oblatec.app.request;

/**
 * Body of "buygoods/list": one page of the buyer's orders, filtered by queryCondition.
 */
public class BuyGoodsRequest {
    public String currPage;
    public String pageSize;
    public String queryCondition;

    public String getCurrPage() {
        return currPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }
}

package com.oblatec.app.request;

/**
 * Body of "sellergoods/sellerGoodsList": type 1 on sale, 2 sold, 4 off shelf, 5 to review.
 */
public class SellerGoodsListRequest {
    public int currPage;
    public int pageSize;
    public int type;

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}

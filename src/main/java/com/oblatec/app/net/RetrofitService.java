package com.oblatec.app.net;

import com.oblatec.app.response.GoodsCollectionListResponse;

import j.Call;
import j.q.d_2;
import j.q.g_2;
import j.q.p;

public interface RetrofitService {
    /**
     * currPage and pageSize go as separate parameters, and the token is passed alongside them.
     */
    @d_2("goodsCollection/list")
    Call<GoodsCollectionListResponse> getGoodsCollectionList(@g_2("token") String token, @p("currPage") int currPage, @p("pageSize") int pageSize);
}

/*
 * Retrofit declaration for a paged goods collection list, sent as a GET with the token header.
 */
package com.oblatec.app.net;

import com.oblatec.app.response.GoodsCollectionListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RetrofitService {
    @GET("goodsCollection/list")
    Call<GoodsCollectionListResponse> getGoodsCollectionList(@Header("token") String token, @Query("currPage") int currPage, @Query("pageSize") int pageSize);
}

/*
 * Holds four int seller goods counters in data; with no accessors, callers read the public fields,
 * and data is null until assigned.
 */
package com.oblatec.app.response;

public class SellerGoodsCountResponse extends BaseResponse{
    /**
     * data : {"offShelfCount":0,"onSaleCount":0,"reviewCount":0,"soldCount":0}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * offShelfCount : 0
         * onSaleCount : 0
         * reviewCount : 0
         * soldCount : 0
         */

        public int offShelfCount;
        public int onSaleCount;
        public int reviewCount;
        public int soldCount;
    }
}

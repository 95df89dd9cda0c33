/*
 * Holds one page of collected goods with full paging figures: current page, page size, total count
 * and total pages, then the list. Each entry carries a long goods id, a name, a double price, an
 * image url and vehicle and fitting names.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * goodsCollection/list: one page of the caller's collected goods.
 */
public class GoodsCollectionListResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All four paging numbers are ints that read 0 when unset, so a missing totalPage looks
         * like an empty result.
         */
        public int currPage;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<ListBean> list;

        public int getCurrPage() {
            return currPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * goodsId is a long, unlike the int or String ids in the other list responses, so a
             * screen shared across them must convert.
             */
            public long goodsId;
            public String goodsName;
            /**
             * The price is a double here, while the other list responses keep it as a string.
             * Format it before display: for example, String.format("%.2f", 12.5) gives "12.50".
             */
            public double price;
            public String imageUrl;
            public String vehicleName;
            public String fittingName;

            public long getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getPrice() {
                return price;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getVehicleName() {
                return vehicleName;
            }

            public String getFittingName() {
                return fittingName;
            }
        }
    }
}

/*
 * Holds one page of drafts: totalPage, then the page's entries, each with an int id, a name, a
 * price string, an image url and vehicle and fitting names.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * One page of the seller's drafts.
 */
public class DraftsListResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A caller loading more pages can stop once the page it asked for reaches totalPage. Reads
         * 0 when unset.
         */
        public int totalPage;
        public List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public int id;
            public String goodsName;
            public String price;
            public String imageUrl;
            /**
             * Here vehicleName and fittingName arrive as one string each, unlike the separate id
             * and name per level in DraftsDetailsResponse.
             */
            public String vehicleName;
            public String fittingName;

            public int getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrice() {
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

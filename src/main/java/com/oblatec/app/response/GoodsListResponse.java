/*
 * Holds one page of order or goods rows: totalPage, then entries carrying ids, name, image,
 * vehicle and fitting names, price, two status ints, after-sale and arbitration results with their
 * user ids, an evaluation flag, a logistics code and browse and collection counts. One row type
 * serves two lists, so a field that a given list does not send reads as its default, null or 0.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * One page of the buyer's orders ("buygoods/list") or of the seller's goods and sold orders
 * ("sellergoods/sellerGoodsList"): salesStatus is the buyer's order status, status the seller's.
 */
public class GoodsListResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int totalPage;
        public List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Both ids are strings, so compare them with equals rather than ==.
             */
            public String id;
            public String orderId;
            public String goodsName;
            public String imageUrl;
            public String vehicleName;
            public String fittingName;
            public String price;
            /**
             * These are two separate ints, so code must read the one that matches the list it
             * requested. The other one stays 0.
             */
            public int salesStatus;
            public int status;
            /**
             * Each result is an int paired with a string user id. A result of 0 may be unset or a
             * real code, and this class cannot tell the two apart.
             */
            public int afterResults;
            public String afterUserId;
            /**
             * arbId is an int, so a row whose answer lacks it reads 0.
             */
            public int arbId;
            public int arbResults;
            public String arbUserId;
            /**
             * isEvaluation is a String here but an int in PayInfoResponse, so the same flag is
             * checked differently in the two places.
             */
            public String isEvaluation;
            public String logisticsCode;
            /**
             * Both counts are strings, so sorting or summing them needs a parse that handles null.
             */
            public String browseCount;
            public String collectionCount;

            public String getId() {
                return id;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getGoodsName() {
                return goodsName;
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

            public String getPrice() {
                return price;
            }

            public int getSalesStatus() {
                return salesStatus;
            }

            public int getStatus() {
                return status;
            }

            public int getAfterResults() {
                return afterResults;
            }

            public String getAfterUserId() {
                return afterUserId;
            }

            public int getArbId() {
                return arbId;
            }

            public int getArbResults() {
                return arbResults;
            }

            public String getArbUserId() {
                return arbUserId;
            }

            public String getIsEvaluation() {
                return isEvaluation;
            }

            public String getLogisticsCode() {
                return logisticsCode;
            }

            public String getBrowseCount() {
                return browseCount;
            }

            public String getCollectionCount() {
                return collectionCount;
            }
        }
    }
}

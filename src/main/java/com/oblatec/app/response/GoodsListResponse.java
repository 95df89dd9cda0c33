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
            public String id;
            public String orderId;
            public String goodsName;
            public String imageUrl;
            public String vehicleName;
            public String fittingName;
            public String price;
            public int salesStatus;
            public int status;
            public int afterResults;
            public String afterUserId;
            public int arbId;
            public int arbResults;
            public String arbUserId;
            public String isEvaluation;
            public String logisticsCode;
            public String browseCount;
            public String collectionCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getVehicleName() {
                return vehicleName;
            }

            public void setVehicleName(String vehicleName) {
                this.vehicleName = vehicleName;
            }

            public String getFittingName() {
                return fittingName;
            }

            public void setFittingName(String fittingName) {
                this.fittingName = fittingName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSalesStatus() {
                return salesStatus;
            }

            public void setSalesStatus(int salesStatus) {
                this.salesStatus = salesStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAfterResults() {
                return afterResults;
            }

            public void setAfterResults(int afterResults) {
                this.afterResults = afterResults;
            }

            public String getAfterUserId() {
                return afterUserId;
            }

            public void setAfterUserId(String afterUserId) {
                this.afterUserId = afterUserId;
            }

            public int getArbId() {
                return arbId;
            }

            public void setArbId(int arbId) {
                this.arbId = arbId;
            }

            public int getArbResults() {
                return arbResults;
            }

            public void setArbResults(int arbResults) {
                this.arbResults = arbResults;
            }

            public String getArbUserId() {
                return arbUserId;
            }

            public void setArbUserId(String arbUserId) {
                this.arbUserId = arbUserId;
            }

            public String getIsEvaluation() {
                return isEvaluation;
            }

            public void setIsEvaluation(String isEvaluation) {
                this.isEvaluation = isEvaluation;
            }

            public String getLogisticsCode() {
                return logisticsCode;
            }

            public void setLogisticsCode(String logisticsCode) {
                this.logisticsCode = logisticsCode;
            }

            public String getBrowseCount() {
                return browseCount;
            }

            public void setBrowseCount(String browseCount) {
                this.browseCount = browseCount;
            }

            public String getCollectionCount() {
                return collectionCount;
            }

            public void setCollectionCount(String collectionCount) {
                this.collectionCount = collectionCount;
            }
        }
    }
}

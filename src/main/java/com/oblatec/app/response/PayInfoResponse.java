package com.oblatec.app.response;

/**
 * Answer of "buygoods/payInfo": one order as both its buyer and its seller see it, with its
 * after-sale and arbitration records and the buyer's ratings.
 */
public class PayInfoResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String orderNo;
        public long goodsId;
        public String goodsName;
        public String goodsImageUrl;
        public String appUserName;
        public String nickName;
        public String imageUrl;
        public String mobile;
        public String sellerUserId;
        public String buyUserName;
        public String buyImageUrl;
        public String phone;
        public double price;
        public double freight;
        public double payAmount;
        public long addressId;
        public String receiverName;
        public String receiverTel;
        public String province;
        public String city;
        public String county;
        public String address;
        public String payDate;
        public int orderStatus;
        public String logisticNo;
        public int afterId;
        public int afterType;
        public int afterResults;
        public String afterUserId;
        public String afterTime;
        public int arbId;
        public int arbStatus;
        public int arbResults;
        public String arbUserId;
        public String arbTime;
        public int isEvaluation;
        public int smooth;
        public int positive;
        public int consistency;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public void setGoodsImageUrl(String goodsImageUrl) {
            this.goodsImageUrl = goodsImageUrl;
        }

        public String getAppUserName() {
            return appUserName;
        }

        public void setAppUserName(String appUserName) {
            this.appUserName = appUserName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSellerUserId() {
            return sellerUserId;
        }

        public void setSellerUserId(String sellerUserId) {
            this.sellerUserId = sellerUserId;
        }

        public String getBuyUserName() {
            return buyUserName;
        }

        public void setBuyUserName(String buyUserName) {
            this.buyUserName = buyUserName;
        }

        public String getBuyImageUrl() {
            return buyImageUrl;
        }

        public void setBuyImageUrl(String buyImageUrl) {
            this.buyImageUrl = buyImageUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public void setReceiverTel(String receiverTel) {
            this.receiverTel = receiverTel;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getLogisticNo() {
            return logisticNo;
        }

        public void setLogisticNo(String logisticNo) {
            this.logisticNo = logisticNo;
        }

        public int getAfterId() {
            return afterId;
        }

        public void setAfterId(int afterId) {
            this.afterId = afterId;
        }

        public int getAfterType() {
            return afterType;
        }

        public void setAfterType(int afterType) {
            this.afterType = afterType;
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

        public String getAfterTime() {
            return afterTime;
        }

        public void setAfterTime(String afterTime) {
            this.afterTime = afterTime;
        }

        public int getArbId() {
            return arbId;
        }

        public void setArbId(int arbId) {
            this.arbId = arbId;
        }

        public int getArbStatus() {
            return arbStatus;
        }

        public void setArbStatus(int arbStatus) {
            this.arbStatus = arbStatus;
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

        public String getArbTime() {
            return arbTime;
        }

        public void setArbTime(String arbTime) {
            this.arbTime = arbTime;
        }

        public int getIsEvaluation() {
            return isEvaluation;
        }

        public void setIsEvaluation(int isEvaluation) {
            this.isEvaluation = isEvaluation;
        }

        public int getSmooth() {
            return smooth;
        }

        public void setSmooth(int smooth) {
            this.smooth = smooth;
        }

        public int getPositive() {
            return positive;
        }

        public void setPositive(int positive) {
            this.positive = positive;
        }

        public int getConsistency() {
            return consistency;
        }

        public void setConsistency(int consistency) {
            this.consistency = consistency;
        }
    }
}

/*
 * Holds a new order: its ids, the goods name and image, price, freight and amount to pay, the
 * seller's name, nickname, image and mobile, and a delivery address. Both the response and its
 * DataBean are Serializable and have setters, so client code can build or change an instance and
 * pass it between screens as one object.
 */
package com.oblatec.app.response;

import java.io.Serializable;

/**
 * buygoods/placeOrder: the new order with the goods, the seller and the buyer's default address.
 * Serializable: it goes on to PayActivity and PayWayActivity as the "bean" extra (TransactionDetailsActivity
 * builds one for an unpaid order).
 */
public class PlaceOrderResponse extends BaseResponse implements Serializable {
    /**
     * BaseResponse is not Serializable but has a no-arg constructor. Java rebuilds its fields
     * through that constructor, so code and msg come back as 0 and null after serialization, and
     * only data and the fields below survive.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Lets client code build a response without a server answer, filling only the fields it knows;
     * the rest stay null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class must stay Serializable, and so must any field type added to it, or writing the
     * outer object throws NotSerializableException. No serialVersionUID is declared, so Java
     * derives one from the class shape, and changing the fields makes older serialized copies
     * unreadable.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String, including ids and money, so values pass through unchanged. A
         * caller parses them where it needs numbers, for example Double.parseDouble("12.50") for a
         * price.
         */
        public String id;
        public String orderNo;
        public String goodsName;
        public String goodsImageUrl;
        public String price;
        public String freight;
        public String payAmount;
        public String appUserName;
        public String nickName;
        public String imageUrl;
        /**
         * mobile has a getter but no setter, unlike every other field here, so code that builds a
         * DataBean by hand must assign it directly.
         */
        public String mobile;
        /**
         * addressId is a String here but a long in PayInfoResponse, so moving an address between
         * the two needs Long.parseLong or String.valueOf.
         */
        public String addressId;
        public String receiverName;
        public String receiverTel;
        /**
         * The four address parts are kept separate, as in PayInfoResponse, so the same joining
         * rule serves both.
         */
        public String province;
        public String city;
        public String county;
        public String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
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

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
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
    }
}

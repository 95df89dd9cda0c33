/*
 * Holds one order in full: ids, goods name and image, the seller's name, nickname, image, mobile
 * and id, the buyer's name, image and phone, the money figures, the delivery address, the payment
 * date and status, a tracking number, after-sale and arbitration records and three rating scores.
 * Money is held as double, ids as int or long, and people as string user ids.
 */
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
        /**
         * id is an int while goodsId and addressId are longs, so passing an order id where a goods
         * id is expected needs a widening, not a parse.
         */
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
        /**
         * price, freight and payAmount are three separate doubles, and nothing here derives one
         * from the others. Format each for display: 109.0 becomes "109.00" with
         * String.format("%.2f", payAmount).
         */
        public double price;
        public double freight;
        public double payAmount;
        public long addressId;
        public String receiverName;
        public String receiverTel;
        /**
         * The address is split into province, city, county and street strings. A full line can be
         * built by joining them in that order, skipping any that are null.
         */
        public String province;
        public String city;
        public String county;
        public String address;
        public String payDate;
        /**
         * orderStatus is an int here, while PaymentOrderStatusResponse keeps its status as a
         * String, so the two cannot be compared directly.
         */
        public int orderStatus;
        public String logisticNo;
        /**
         * The after-sale fields start with after and the arbitration fields with arb. Their ids,
         * types, statuses and results are ints that read 0 when absent, so this class cannot tell
         * a missing value from a real code 0.
         */
        public int afterId;
        public int afterType;
        public int afterResults;
        /**
         * These user ids are strings, like sellerUserId, so an equals check against it shows
         * whether the seller was the one who acted.
         */
        public String afterUserId;
        public String afterTime;
        public int arbId;
        public int arbStatus;
        public int arbResults;
        public String arbUserId;
        public String arbTime;
        /**
         * isEvaluation is an int here but a String in GoodsListResponse.
         */
        public int isEvaluation;
        /**
         * The three ratings are ints and read 0 when not set.
         */
        public int smooth;
        public int positive;
        public int consistency;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public String getAppUserName() {
            return appUserName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSellerUserId() {
            return sellerUserId;
        }

        public String getBuyUserName() {
            return buyUserName;
        }

        public String getBuyImageUrl() {
            return buyImageUrl;
        }

        public String getPhone() {
            return phone;
        }

        public double getPrice() {
            return price;
        }

        public double getFreight() {
            return freight;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public long getAddressId() {
            return addressId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public String getPayDate() {
            return payDate;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getLogisticNo() {
            return logisticNo;
        }

        public int getAfterId() {
            return afterId;
        }

        public int getAfterType() {
            return afterType;
        }

        public int getAfterResults() {
            return afterResults;
        }

        public String getAfterUserId() {
            return afterUserId;
        }

        public String getAfterTime() {
            return afterTime;
        }

        public int getArbId() {
            return arbId;
        }

        public int getArbStatus() {
            return arbStatus;
        }

        public int getArbResults() {
            return arbResults;
        }

        public String getArbUserId() {
            return arbUserId;
        }

        public String getArbTime() {
            return arbTime;
        }

        public int getIsEvaluation() {
            return isEvaluation;
        }

        public int getSmooth() {
            return smooth;
        }

        public int getPositive() {
            return positive;
        }

        public int getConsistency() {
            return consistency;
        }
    }
}

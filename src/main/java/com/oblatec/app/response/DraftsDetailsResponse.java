/*
 * Holds one saved goods: its video id, image ids and urls, name, description and price, plus a
 * three-level vehicle choice, a two-level fitting choice and the fitting's attribute list. Each
 * vehicle and fitting level pairs an id with a name, and there are getters only.
 */
package com.oblatec.app.response;

import com.oblatec.app.bean.FittingAttributeListBean;

import java.util.List;

/**
 * A goods of the seller as it was saved: arrayImage and imageUrl are the images' upload ids and urls,
 * comma-joined in the same order (the video's cover first when videoId is set); imageUrl is null when there
 * are none. vehicleThirdId and fittingSecondId are "" and the other ids -1 when unset.
 */
public class DraftsDetailsResponse extends BaseResponse {
    /**
     * Starts null until set. Each getter below returns its field unchanged.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String videoId;
        /**
         * Both values are single strings rather than lists, so the reader must split them on
         * commas. Calling split on a null imageUrl throws, so check it first.
         */
        public String arrayImage;
        public String imageUrl;
        public String goodsName;
        public String description;
        public String price;
        /**
         * The first two vehicle ids and the first fitting id are ints, while vehicleThirdId and
         * fittingSecondId are strings. Each level's unset value must therefore be compared using
         * the matching type: an int compare for the former, equals for the latter.
         */
        public int vehicleFirstId;
        public String vehicleFirstName;
        public int vehicleSecondId;
        public String vehicleSecondName;
        public String vehicleThirdId;
        public String vehicleThirdName;
        public int fittingFirstId;
        public String fittingFirstName;
        public String fittingSecondId;
        public String fittingSecondName;
        /**
         * The elements are FittingAttributeListBean from the bean package, so the shape of this
         * list follows that class.
         */
        public List<FittingAttributeListBean> fittingAttributeList;

        public String getVideoId() {
            return videoId;
        }

        public String getArrayImage() {
            return arrayImage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public int getVehicleFirstId() {
            return vehicleFirstId;
        }

        public String getVehicleFirstName() {
            return vehicleFirstName;
        }

        public int getVehicleSecondId() {
            return vehicleSecondId;
        }

        public String getVehicleSecondName() {
            return vehicleSecondName;
        }

        public String getVehicleThirdId() {
            return vehicleThirdId;
        }

        public String getVehicleThirdName() {
            return vehicleThirdName;
        }

        public int getFittingFirstId() {
            return fittingFirstId;
        }

        public String getFittingFirstName() {
            return fittingFirstName;
        }

        public String getFittingSecondId() {
            return fittingSecondId;
        }

        public String getFittingSecondName() {
            return fittingSecondName;
        }

        public List<FittingAttributeListBean> getFittingAttributeList() {
            return fittingAttributeList;
        }
    }
}

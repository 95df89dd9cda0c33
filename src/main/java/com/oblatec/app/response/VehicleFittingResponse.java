/*
 * Holds one level of the fitting classes as a list of rows, each with an int id, a display name
 * and an image; data reads null if never set.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * One level of the fitting classes.
 */
public class VehicleFittingResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String vehicleFittingName;
        public String image;

        public int getId() {
            return id;
        }

        public String getVehicleFittingName() {
            return vehicleFittingName;
        }

        public String getImage() {
            return image;
        }
    }
}

package com.oblatec.app.response;

import java.util.List;

/**
 * One level of the vehicle tree (brand, model or type). The sell screens' pickers also map fitting
 * classes, crafts and part numbers into its DataBean; temp holds a part number.
 */
public class VhicleFirstResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String vehicleModelName;
        public String image;
        public String temp;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVehicleModelName() {
            return vehicleModelName;
        }

        public void setVehicleModelName(String vehicleModelName) {
            this.vehicleModelName = vehicleModelName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

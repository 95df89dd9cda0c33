/*
 * Holds one DataBean in data with two fitting template strings, three model template strings and a
 * model image URL. Only DataBean declares Serializable here, so it can be written through Java
 * serialization on its own.
 */
package com.oblatec.app.response;

import java.io.Serializable;

public class VehicleTemplateInfoResponse extends BaseResponse {
    /**
     * Null until setData or a direct write assigns it.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without copying; changes to that object show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding,
     * removing or renaming fields makes earlier serialized instances fail to deserialize.
     */
    public static class DataBean implements Serializable{
        /**
         * vehicleFittingTemplateFirst :
         * vehicleFittingTemplateSecond :
         * vehicleModelImageUrl :
         * vehicleModelTemplateFirst :
         * vehicleModelTemplateSecond :
         * vehicleModelTemplateThird :
         */

        public String vehicleFittingTemplateFirst;
        /**
         * All six fields are Strings, so each is null until assigned and no number format is
         * enforced.
         */
        public String vehicleFittingTemplateSecond;
        public String vehicleModelImageUrl;
        public String vehicleModelTemplateFirst;
        public String vehicleModelTemplateSecond;
        public String vehicleModelTemplateThird;

        public String getVehicleFittingTemplateFirst() {
            return vehicleFittingTemplateFirst;
        }

        public String getVehicleFittingTemplateSecond() {
            return vehicleFittingTemplateSecond;
        }

        public String getVehicleModelImageUrl() {
            return vehicleModelImageUrl;
        }

        public String getVehicleModelTemplateFirst() {
            return vehicleModelTemplateFirst;
        }

        public String getVehicleModelTemplateSecond() {
            return vehicleModelTemplateSecond;
        }

        public String getVehicleModelTemplateThird() {
            return vehicleModelTemplateThird;
        }

        public void setVehicleFittingTemplateFirst(String vehicleFittingTemplateFirst) {
            this.vehicleFittingTemplateFirst = vehicleFittingTemplateFirst;
        }

        public void setVehicleFittingTemplateSecond(String vehicleFittingTemplateSecond) {
            this.vehicleFittingTemplateSecond = vehicleFittingTemplateSecond;
        }

        public void setVehicleModelImageUrl(String vehicleModelImageUrl) {
            this.vehicleModelImageUrl = vehicleModelImageUrl;
        }

        /**
         * Template values are stored as Strings here but as ints in
         * VehicleListHistoryResponse.DataBean, so copying between them needs conversion.
         */
        public void setVehicleModelTemplateFirst(String vehicleModelTemplateFirst) {
            this.vehicleModelTemplateFirst = vehicleModelTemplateFirst;
        }

        public void setVehicleModelTemplateSecond(String vehicleModelTemplateSecond) {
            this.vehicleModelTemplateSecond = vehicleModelTemplateSecond;
        }

        public void setVehicleModelTemplateThird(String vehicleModelTemplateThird) {
            this.vehicleModelTemplateThird = vehicleModelTemplateThird;
        }
    }
}

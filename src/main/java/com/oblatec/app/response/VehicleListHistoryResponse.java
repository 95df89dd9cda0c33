/*
 * Holds a list of DataBean vehicle records, each with three model name strings, a vehicle image
 * URL, an isDefault int and four int ids for the custom model and three model template levels. The
 * classes only store values: public fields and accessors share the same state, and nothing here
 * validates, orders or derives them.
 */
package com.oblatec.app.response;

import java.util.List;

public class VehicleListHistoryResponse extends BaseResponse {

    /**
     * Null until assigned; order and length are whatever was stored, and nothing here ensures only
     * one entry has a nonzero isDefault.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * isDefault : 0
         * modelName1 :
         * modelName2 :
         * modelName3 :
         * vehicleImageUrl :
         * vehicleModelCustomId :
         * vehicleModelTemplateFirst :
         * vehicleModelTemplateSecond :
         * vehicleModelTemplateThird :
         */

        public int isDefault;
        /**
         * modelName1 to modelName3 are independent strings; nothing here ties them to the three
         * template ids below.
         */
        public String modelName1;
        public String modelName2;
        public String modelName3;
        public String vehicleImageUrl;
        /**
         * These ids are ints here, while VehicleTemplateInfoResponse.DataBean holds same-named
         * vehicleModelTemplate values as Strings, so moving values between the two needs
         * conversion.
         */
        public int vehicleModelCustomId;
        public int vehicleModelTemplateFirst;
        public int vehicleModelTemplateSecond;
        public int vehicleModelTemplateThird;

        /**
         * isDefault is an int, not a boolean, so any value is stored; unassigned it reads 0.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public String getModelName1() {
            return modelName1;
        }

        public String getModelName2() {
            return modelName2;
        }

        public String getModelName3() {
            return modelName3;
        }

        public String getVehicleImageUrl() {
            return vehicleImageUrl;
        }

        public int getVehicleModelCustomId() {
            return vehicleModelCustomId;
        }

        public int getVehicleModelTemplateFirst() {
            return vehicleModelTemplateFirst;
        }

        public int getVehicleModelTemplateSecond() {
            return vehicleModelTemplateSecond;
        }

        public int getVehicleModelTemplateThird() {
            return vehicleModelTemplateThird;
        }

        /**
         * Setters store whatever is passed, with no range or null checks.
         */
        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setModelName1(String modelName1) {
            this.modelName1 = modelName1;
        }

        public void setModelName2(String modelName2) {
            this.modelName2 = modelName2;
        }

        public void setModelName3(String modelName3) {
            this.modelName3 = modelName3;
        }

        public void setVehicleImageUrl(String vehicleImageUrl) {
            this.vehicleImageUrl = vehicleImageUrl;
        }

        public void setVehicleModelCustomId(int vehicleModelCustomId) {
            this.vehicleModelCustomId = vehicleModelCustomId;
        }

        public void setVehicleModelTemplateFirst(int vehicleModelTemplateFirst) {
            this.vehicleModelTemplateFirst = vehicleModelTemplateFirst;
        }

        public void setVehicleModelTemplateSecond(int vehicleModelTemplateSecond) {
            this.vehicleModelTemplateSecond = vehicleModelTemplateSecond;
        }

        public void setVehicleModelTemplateThird(int vehicleModelTemplateThird) {
            this.vehicleModelTemplateThird = vehicleModelTemplateThird;
        }
    }
}

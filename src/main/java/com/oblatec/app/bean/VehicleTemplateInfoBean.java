/*
 * Holds two string values, readable either through the public fields or through the matching
 * getters and setters.
 */
package com.oblatec.app.bean;

public class VehicleTemplateInfoBean {

    /**
     * Both fields start as null until they are set.
     */
    public String vehicleFittingTemplateSecond;
    public String vehicleModelTemplateThird;

    public String getVehicleFittingTemplateSecond() {
        return vehicleFittingTemplateSecond;
    }

    public void setVehicleFittingTemplateSecond(String vehicleFittingTemplateSecond) {
        this.vehicleFittingTemplateSecond = vehicleFittingTemplateSecond;
    }

    public String getVehicleModelTemplateThird() {
        return vehicleModelTemplateThird;
    }

    public void setVehicleModelTemplateThird(String vehicleModelTemplateThird) {
        this.vehicleModelTemplateThird = vehicleModelTemplateThird;
    }
}

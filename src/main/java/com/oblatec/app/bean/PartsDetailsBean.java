/*
 * Holds three string fields, two fitting template values and one model template value, each with a
 * plain getter and setter.
 */
package com.oblatec.app.bean;

public class PartsDetailsBean {

    /**
     * The fields are public and start null; the setters accept any value, null included, and the
     * getters hand it back unchanged.
     */
    public String vehicleFittingTemplateFirst;
    public String vehicleFittingTemplateSecond;
    public String vehicleModelTemplateThird;

    public String getVehicleFittingTemplateFirst() {

        return vehicleFittingTemplateFirst;
    }

    public String getVehicleFittingTemplateSecond() {

        return vehicleFittingTemplateSecond;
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

    public void setVehicleModelTemplateThird(String vehicleModelTemplateThird) {

        this.vehicleModelTemplateThird = vehicleModelTemplateThird;
    }
}

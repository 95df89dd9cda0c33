/*
 * Carries a fitting template's id and name alongside a vehicle template id, each read and written
 * through a plain getter and setter with no checks.
 */
package com.oblatec.app.bean;

public class FttingNumberListBean {

    /**
     * All three fields are public and start null, so callers can set them directly as well as
     * through the setters.
     */
    public String fittingTemplateId;
    public String fittingTemplateName;
    public String vehicleTemplateId;

    public String getFittingTemplateId() {

        return fittingTemplateId;
    }

    public String getFittingTemplateName() {

        return fittingTemplateName;
    }

    public String getVehicleTemplateId() {

        return vehicleTemplateId;
    }

    public void setFittingTemplateId(String fittingTemplateId) {

        this.fittingTemplateId = fittingTemplateId;
    }

    public void setFittingTemplateName(String fittingTemplateName) {

        this.fittingTemplateName = fittingTemplateName;
    }

    public void setVehicleTemplateId(String vehicleTemplateId) {

        this.vehicleTemplateId = vehicleTemplateId;
    }
}

/*
 * Request body built from a fitting template id and name, a vehicle template id, and a list of
 * attribute options. Each option carries an attribute id, name and value. When NetClient.post
 * serializes it, the list becomes a JSON array of objects, one per option.
 */
package com.oblatec.app.request;

import java.util.List;

/**
 * options is null until set, not an empty list. Field names are the JSON keys.
 */
public class FittingNumberListRequest {
    public String fittingTemplateId;
    public String fittingTemplateName;
    /**
     * The JSON key comes from the field name "options". The element class name Opions never
     * appears in the output.
     */
    public List<Opions> options;
    public String vehicleTemplateId;

    public String getFittingTemplateId() {
        return fittingTemplateId;
    }

    public String getFittingTemplateName() {
        return fittingTemplateName;
    }

    public List<Opions> getOptions() {
        return options;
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

    public void setOptions(List<Opions> options) {
        this.options = options;
    }

    public void setVehicleTemplateId(String vehicleTemplateId) {
        this.vehicleTemplateId = vehicleTemplateId;
    }

    /**
     * It is static, so options can be created without a FittingNumberListRequest instance. Gson
     * writes each one as an object with three keys.
     */
    public static class Opions {

        /**
         * Because this is an int, it is always serialized and defaults to 0 if never set. The two
         * String fields, by contrast, are dropped when null.
         */
        public int fittingTemplateAttributeId;

        public String fittingTemplateAttributeName;

        public String fittingTemplateAttributeValue;

        public int getFittingTemplateAttributeId() {
            return fittingTemplateAttributeId;
        }

        public String getFittingTemplateAttributeName() {
            return fittingTemplateAttributeName;
        }

        public String getFittingTemplateAttributeValue() {
            return fittingTemplateAttributeValue;
        }

        public void setFittingTemplateAttributeId(int fittingTemplateAttributeId) {
            this.fittingTemplateAttributeId = fittingTemplateAttributeId;
        }

        public void setFittingTemplateAttributeName(String fittingTemplateAttributeName) {
            this.fittingTemplateAttributeName = fittingTemplateAttributeName;
        }

        public void setFittingTemplateAttributeValue(String fittingTemplateAttributeValue) {
            this.fittingTemplateAttributeValue = fittingTemplateAttributeValue;
        }
    }
}

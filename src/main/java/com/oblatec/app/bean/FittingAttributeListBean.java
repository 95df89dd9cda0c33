package com.oblatec.app.bean;

import java.util.List;

/**
 * One attribute of a fitting template: attributeType 0 select, 1 text, 2 number; required 0 means
 * the attribute must be filled; edit "1" locks it. Text and number attributes keep their value in
 * element 0 of appFittingTemplateValueDTOList.
 */
public class FittingAttributeListBean {
    public int attributeId;
    public String attributeName;
    public int attributeType;
    public int required;
    public String edit;
    public List<AppFittingTemplateValueDTOListBean> appFittingTemplateValueDTOList;

    public int getAttributeId() {
        return attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public int getAttributeType() {
        return attributeType;
    }

    public int getRequired() {
        return required;
    }

    public String getEdit() {
        return edit;
    }

    public List<AppFittingTemplateValueDTOListBean> getAppFittingTemplateValueDTOList() {
        return appFittingTemplateValueDTOList;
    }

    /**
     * The attribute's value: for a select attribute the chosen (flag "1") option's, null when none
     * is chosen; else element 0's.
     */
    public String getChosenValue() {
        if (attributeType != 0) {
            return appFittingTemplateValueDTOList.get(0).getAttributeValue();
        }
        for (AppFittingTemplateValueDTOListBean value : appFittingTemplateValueDTOList) {
            if ("1".equals(value.getFlag())) {
                return value.getAttributeValue();
            }
        }
        return null;
    }

    /**
     * One value of an attribute: flag "1" marks the chosen option; rangeStart..rangeEnd bound a
     * number attribute.
     */
    public static class AppFittingTemplateValueDTOListBean {
        public String flag;
        public String attributeValue;
        public double rangeStart;
        public double rangeEnd;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        public double getRangeStart() {
            return rangeStart;
        }

        public double getRangeEnd() {
            return rangeEnd;
        }

        /**
         * The option's text in the picker.
         */
        @Override
        public String toString() {
            return attributeValue;
        }
    }
}

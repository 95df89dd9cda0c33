/*
 * Request body that gathers one goods entry's data. It holds an image list, an attribute list, a
 * description, a fitting number, a two-level fitting template, a flag, a goods id, a name, a
 * material, a price and a three-level vehicle model. NetClient.post would serialize it with a
 * plain Gson, which skips null fields.
 */
package com.oblatec.app.request;

import com.oblatec.app.bean.FittingAttributeListBean;
import com.oblatec.app.bean.ImageBean;

import java.util.List;

/**
 * Field names mix snake_case and camelCase, and each is used as a JSON key. arrayImage and
 * attributeIdList are null until set, not empty lists.
 */
public class IssueGoodsRequest {
    /**
     * Each ImageBean becomes a JSON object built from that class's own fields.
     */
    public List<ImageBean> arrayImage;
    public List<FittingAttributeListBean> attributeIdList;
    public String description;
    public String fittingNumber;
    /**
     * The fitting template has two levels, each sent as a separate string key.
     */
    public String fitting_template_first;
    public String fitting_template_second;
    /**
     * This is the only primitive field. It is always sent, as 0 if setFlag was never called.
     */
    public int flag;
    public String goodsId;
    public String goods_name;
    public String materialQuality;
    /**
     * The price is kept as text, so it goes out as a JSON string, not a number. A value such as
     * "12.50" is sent exactly as given.
     */
    public String price;
    /**
     * These three keys match the key names used by AddVehicleRequest.
     */
    public String vehicle_model_first;
    public String vehicle_model_second;
    public String vehicle_model_third;

    public List<ImageBean> getArrayImage() {
        return arrayImage;
    }

    public List<FittingAttributeListBean> getAttributeIdList() {
        return attributeIdList;
    }

    public String getDescription() {
        return description;
    }

    public String getFittingNumber() {
        return fittingNumber;
    }

    public String getFitting_template_first() {
        return fitting_template_first;
    }

    public String getFitting_template_second() {
        return fitting_template_second;
    }

    public int getFlag() {
        return flag;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public String getPrice() {
        return price;
    }

    public String getVehicle_model_first() {
        return vehicle_model_first;
    }

    public String getVehicle_model_second() {
        return vehicle_model_second;
    }

    public String getVehicle_model_third() {
        return vehicle_model_third;
    }

    public void setArrayImage(List<ImageBean> arrayImage) {
        this.arrayImage = arrayImage;
    }

    public void setAttributeIdList(List<FittingAttributeListBean> attributeIdList) {
        this.attributeIdList = attributeIdList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFittingNumber(String fittingNumber) {
        this.fittingNumber = fittingNumber;
    }

    public void setFitting_template_first(String fitting_template_first) {
        this.fitting_template_first = fitting_template_first;
    }

    public void setFitting_template_second(String fitting_template_second) {
        this.fitting_template_second = fitting_template_second;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setVehicle_model_first(String vehicle_model_first) {
        this.vehicle_model_first = vehicle_model_first;
    }

    public void setVehicle_model_second(String vehicle_model_second) {
        this.vehicle_model_second = vehicle_model_second;
    }

    public void setVehicle_model_third(String vehicle_model_third) {
        this.vehicle_model_third = vehicle_model_third;
    }
}

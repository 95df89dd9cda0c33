package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/**
 * Stand-in for this app's addition to TUIKit (Tencent IM's UI kit): the goods a chat is about,
 * sent as the chat's goods card (a custom message holding this bean as JSON). The goods page
 * hands it over as JSON (image: comma-separated URLs).
 */
public class GoodsDetailsBean implements Serializable {
    private String image;
    private String headImage;
    private String appUserName;
    private String goodsName;
    private double price;
    private String mobile;
    private String description;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDescription() {
        return description;
    }
}

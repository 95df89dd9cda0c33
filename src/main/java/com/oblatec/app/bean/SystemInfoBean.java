package com.oblatec.app.bean;

/**
 * A system message's trade (goToTradeDetails): sysInfoStatus 1 bought, 2 sold, 3 taken down,
 * 4 goods; operType "button" for the message's button.
 */
public class SystemInfoBean {
    public int sysInfoStatus;
    public String operType;
    public String logisticsCode;
    public long orderId;
    public String image;
    public int goodsId;
    public String price;

    public int getSysInfoStatus() {
        return sysInfoStatus;
    }

    public String getOperType() {
        return operType;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getImage() {
        return image;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }
}

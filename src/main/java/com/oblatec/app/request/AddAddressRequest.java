/*
 * Holds an address set field by field before sending; the setters store values as given, with no
 * checks.
 */
package com.oblatec.app.request;

/**
 * userAddress/addAddress: a null id adds an address, an id edits that one; isDefault 0 marks the default.
 */
public class AddAddressRequest {
    /**
     * Only id decides between adding and editing, so a request reused for another address must
     * have its id reset.
     */
    public String id;
    public String receiverName;
    public String receiverTel;
    public String sysAreaProvince;
    public String sysAreaCity;
    public String sysAreaCounty;
    public String address;
    /**
     * A primitive int, so when never set it reads 0, which by the class comment marks the address
     * as default.
     */
    public int isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public void setSysAreaProvince(String sysAreaProvince) {
        this.sysAreaProvince = sysAreaProvince;
    }

    public void setSysAreaCity(String sysAreaCity) {
        this.sysAreaCity = sysAreaCity;
    }

    public void setSysAreaCounty(String sysAreaCounty) {
        this.sysAreaCounty = sysAreaCounty;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}

/*
 * Maps the address-list answer: data holds the entries. Each entry has the receiver, the street,
 * and an id plus a name for province, city and county, and the default flag. Only the receiver
 * fields, the area names and the street have setters, so the ids and isDefault keep their parsed
 * values.
 */
package com.oblatec.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * userAddress/addressList: the caller's addresses (isDefault 0 is the default one).
 * DataBean is Serializable: it goes back to PayActivity and on to AddAddressActivity as an extra.
 */
public class AddressListResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A long here, while AddAddressRequest carries its id as a String.
         */
        public long id;
        public String receiverName;
        public String receiverTel;
        /**
         * Each area comes as an id and a name; only the name can be changed after parsing.
         */
        public String provinceId;
        public String province;
        public String cityId;
        public String city;
        public String countyId;
        public String county;
        public String address;
        public int isDefault;

        public long getId() {
            return id;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public void setReceiverTel(String receiverTel) {
            this.receiverTel = receiverTel;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountyId() {
            return countyId;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}

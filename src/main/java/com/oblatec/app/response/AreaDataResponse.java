/*
 * Holds a three-level area tree: a list of provinces, each with its cities, and each city with its
 * counties, all reached through public fields and plain getters. Provinces and counties implement
 * IPickerViewData, so a picker can label them by name. Besides the names, choice is the only field
 * with a setter, so client code can flip it after the answer arrives.
 */
package com.oblatec.app.response;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * userAddress/areaData: provinces with their cities and counties (choice marks the province picked
 * in the search screen's list).
 */
public class AreaDataResponse extends BaseResponse {
    /**
     * Starts null, as does every object field here, until something sets it. getData hands back
     * this same list, not a copy.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IPickerViewData {
        public String provinceId;
        public String provinceName;
        /**
         * Reads false until set. Marking one province as picked means setting it on that DataBean
         * and clearing it on the others; nothing here does that for you.
         */
        public boolean choice;
        public List<CityAreaListBean> cityAreaList;

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public List<CityAreaListBean> getCityAreaList() {
            return cityAreaList;
        }

        /**
         * The picker shows provinceName as it stands, so a null name gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return provinceName;
        }

        /**
         * Cities do not implement IPickerViewData, so a picker column of cities must take its text
         * from getCityName.
         */
        public static class CityAreaListBean {
            public String cityId;
            public String cityName;
            public List<CountyAreaListBean> countyAreaList;

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public List<CountyAreaListBean> getCountyAreaList() {
                return countyAreaList;
            }

            public static class CountyAreaListBean implements IPickerViewData {
                public String countyId;
                public String countyName;

                public String getCountyId() {
                    return countyId;
                }

                public String getCountyName() {
                    return countyName;
                }

                public void setCountyName(String countyName) {
                    this.countyName = countyName;
                }

                /**
                 * The label is countyName as it is now, so a call to setCountyName also changes
                 * what the picker shows.
                 */
                @Override
                public String getPickerViewText() {
                    return countyName;
                }
            }
        }
    }
}

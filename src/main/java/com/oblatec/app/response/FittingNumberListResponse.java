/*
 * Holds a list of DataBean entries, each pairing a fittingNumber string with a manyGoodsId int and
 * a manyGoodsName string.
 */
package com.oblatec.app.response;

import java.util.List;

public class FittingNumberListResponse extends BaseResponse {

    /**
     * Null until assigned; the class offers only a getter, so the list can only be set through
     * this public field.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * fittingNumber :
         * manyGoodsId : 0
         * manyGoodsName :
         */

        public String fittingNumber;
        /**
         * An int here, while ManyGoodsListResponse.DataBean stores manyGoodsId as a String, so
         * comparing the two needs a conversion.
         */
        public int manyGoodsId;
        public String manyGoodsName;

        public String getFittingNumber() {
            return fittingNumber;
        }

        public int getManyGoodsId() {
            return manyGoodsId;
        }

        public String getManyGoodsName() {
            return manyGoodsName;
        }

        public void setFittingNumber(String fittingNumber) {
            this.fittingNumber = fittingNumber;
        }

        public void setManyGoodsId(int manyGoodsId) {
            this.manyGoodsId = manyGoodsId;
        }

        public void setManyGoodsName(String manyGoodsName) {
            this.manyGoodsName = manyGoodsName;
        }
    }
}

/*
 * Holds a list of DataBean records, each describing one many-goods entry by id, name, fitting
 * number, brand name, brand icon and image URLs, plus two int match fields. The records only store
 * values; accessors and public fields read and write the same state, and nothing here checks or
 * derives any value.
 */
package com.oblatec.app.response;

import java.util.List;

public class ManyGoodsListResponse extends BaseResponse {

    /**
     * Null until assigned through setData or the public field; callers iterating it need a null
     * check.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * brandIconUrl :
         * brandName :
         * manyGoodsFittingNumber :
         * manyGoodsId :
         * manyGoodsImageUrl :
         * manyGoodsName :
         * matchGroup :
         * matchKeyParam :
         */

        public String brandIconUrl;
        public String brandName;
        public String manyGoodsFittingNumber;
        /**
         * manyGoodsId is a String here, while FittingNumberListResponse.DataBean stores it as an
         * int, so matching entries across the two needs a conversion.
         */
        public String manyGoodsId;
        public String manyGoodsImageUrl;
        public String manyGoodsName;
        /**
         * matchGroup and matchKeyParam are ints, so an instance where they were never assigned
         * reads 0 for both.
         */
        public int matchGroup;
        public int matchKeyParam;

        public String getBrandIconUrl() {
            return brandIconUrl;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getManyGoodsFittingNumber() {
            return manyGoodsFittingNumber;
        }

        public String getManyGoodsId() {
            return manyGoodsId;
        }

        public String getManyGoodsImageUrl() {
            return manyGoodsImageUrl;
        }

        public String getManyGoodsName() {
            return manyGoodsName;
        }

        public int getMatchGroup() {
            return matchGroup;
        }

        public int getMatchKeyParam() {
            return matchKeyParam;
        }

        public void setBrandIconUrl(String brandIconUrl) {
            this.brandIconUrl = brandIconUrl;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setManyGoodsFittingNumber(String manyGoodsFittingNumber) {
            this.manyGoodsFittingNumber = manyGoodsFittingNumber;
        }

        public void setManyGoodsId(String manyGoodsId) {
            this.manyGoodsId = manyGoodsId;
        }

        public void setManyGoodsImageUrl(String manyGoodsImageUrl) {
            this.manyGoodsImageUrl = manyGoodsImageUrl;
        }

        public void setManyGoodsName(String manyGoodsName) {
            this.manyGoodsName = manyGoodsName;
        }

        public void setMatchGroup(int matchGroup) {
            this.matchGroup = matchGroup;
        }

        public void setMatchKeyParam(int matchKeyParam) {
            this.matchKeyParam = matchKeyParam;
        }
    }
}

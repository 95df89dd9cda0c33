/*
 * Carries response data for a list of goods, along with their comments and their parameters, and
 * inherits the shared response fields from BaseResponse. It reuses the item types of
 * ManyGoodsDetailResponse and CommentListResponse rather than defining its own.
 */
package com.oblatec.app.response;

import java.util.List;

public class ManyGoodsDetailListResponse extends BaseResponse {


    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public List<ManyGoodsDetailResponse.DataBean.GoodsListBean> goodsList;
        public List<CommentListResponse.DataBean> manyGoodsCommentList;
        /**
         * This is a nested list, where each inner list is a separate list of parameter entries.
         */
        public List<List<ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean>> manyGoodsParameterBeanList;


        /**
         * The getter and setter use the name manyGoodsParameterList, but they read and write the
         * field manyGoodsParameterBeanList.
         */
        public List<List<ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean>> getManyGoodsParameterList() {
            return manyGoodsParameterBeanList;
        }

        public void setManyGoodsParameterList(List<List<ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean>> manyGoodsParameterList) {
            this.manyGoodsParameterBeanList = manyGoodsParameterList;
        }

        /**
         * The return type is declared as List<?>, so callers must cast the elements to
         * CommentListResponse.DataBean.
         */
        public List<?> getManyGoodsCommentList() {
            return manyGoodsCommentList;
        }

        public void setManyGoodsCommentList(List<CommentListResponse.DataBean> manyGoodsCommentList) {
            this.manyGoodsCommentList = manyGoodsCommentList;
        }

        public List<ManyGoodsDetailResponse.DataBean.GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<ManyGoodsDetailResponse.DataBean.GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }
    }

}

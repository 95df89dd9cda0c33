/*
 * Holds one part's full detail: its id, names and number, a logo, image urls, parameter pages, the
 * goods offered for it and its comments. Parameters come as a list of lists of name-value pairs.
 * Goods are GoodsListBean rows with a user name and avatar, and the comments reuse
 * CommentListResponse.DataBean.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * manyGoods/detail and goodsOfficialParameters: one part with its photos, parameter pages, the goods
 * on sale for it and its comments.
 */
public class ManyGoodsDetailResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String manyGoodsId;
        public String name;
        public String fittingNumber;
        public String ext1;
        public String fittingTemplateFirstName;
        public String fittingTemplateSecondName;
        public String manyGoodsLogoUrl;
        /**
         * Each entry is a plain url string, in the order sent, so a gallery can show them by
         * index.
         */
        public List<String> imageList;
        /**
         * Each inner list is one group of attributeName and attributeValue pairs. For example, an
         * outer list of size 2 with inner sizes 3 and 4 gives one page of 3 rows and one of 4.
         */
        public List<List<ManyGoodsParameterListBean>> manyGoodsParameterList;
        public List<GoodsListBean> goodsList;
        /**
         * This uses CommentListResponse.DataBean, so these comments carry the same fields,
         * including praise state, as the separate comment list.
         */
        public List<CommentListResponse.DataBean> manyGoodsCommentList;

        public String getManyGoodsId() {
            return manyGoodsId;
        }

        public String getName() {
            return name;
        }

        public String getFittingNumber() {
            return fittingNumber;
        }

        public String getExt1() {
            return ext1;
        }

        public String getFittingTemplateFirstName() {
            return fittingTemplateFirstName;
        }

        public String getFittingTemplateSecondName() {
            return fittingTemplateSecondName;
        }

        public String getManyGoodsLogoUrl() {
            return manyGoodsLogoUrl;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public List<List<ManyGoodsParameterListBean>> getManyGoodsParameterList() {
            return manyGoodsParameterList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<CommentListResponse.DataBean> getManyGoodsCommentList() {
            return manyGoodsCommentList;
        }

        public static class ManyGoodsParameterListBean {
            public String attributeName;
            public String attributeValue;

            public String getAttributeName() {
                return attributeName;
            }

            public String getAttributeValue() {
                return attributeValue;
            }
        }

        /**
         * One row per goods offered for this part, with the listing user's id, name and avatar
         * alongside.
         */
        public static class GoodsListBean {
            /**
             * The id is a long and the price a String, while GoodsCollectionListResponse keeps its
             * price as a double, so each screen parses the price in its own way.
             */
            public long id;
            public String goodsName;
            public String price;
            /**
             * The picture is held in image rather than imageUrl, and the user's avatar in
             * headImage.
             */
            public String image;
            public String appUserId;
            public String appUserName;
            public String headImage;

            public long getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }

            public String getAppUserId() {
                return appUserId;
            }

            public String getAppUserName() {
                return appUserName;
            }

            public String getHeadImage() {
                return headImage;
            }
        }
    }
}

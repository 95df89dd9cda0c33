/*
 * Holds one page of the search/list answer. DataBean carries the paging counters and the page's
 * goods, and each ListBean row puts a goods' id, name, price and image beside its seller's id,
 * name, head image and address text. The classes only hold values and nothing here checks or
 * converts them, so an int left unset reads 0 and a string or the list reads null.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * search/list: one page of goods.
 */
public class SearchListResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int currPage;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<ListBean> list;

        public int getCurrPage() {
            return currPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public long goodsId;
            public String goodsName;
            /**
             * price is kept as text, so any arithmetic or formatting on it is left to the caller.
             */
            public String price;
            public String image;
            public String appUserId;
            public String appUserName;
            public String headImage;
            public String regularAddressInfo;

            public long getGoodsId() {
                return goodsId;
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

            public String getRegularAddressInfo() {
                return regularAddressInfo;
            }
        }
    }
}

/*
 * Holds a list of comments, each with its author's name and avatar url, its text, a praise count
 * and a praise flag.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * manyGoods/getAppManyGoodsCommentList: the comments on one part, praiseBoolean when the caller praised it.
 */
public class CommentListResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String username;
        public String headImageUrl;
        public String content;
        /**
         * These are primitives, so absent values read as 0 and false rather than null.
         * ManyGoodsDetailResponse reuses this DataBean for its own comment list, so a field added
         * here appears there too.
         */
        public int praiseCount;
        public boolean praiseBoolean;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getContent() {
            return content;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public boolean isPraiseBoolean() {
            return praiseBoolean;
        }
    }
}

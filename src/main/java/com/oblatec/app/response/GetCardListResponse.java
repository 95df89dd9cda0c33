/*
 * Holds a list of bank cards, each a bank name and a card number.
 */
package com.oblatec.app.response;

import java.util.List;

/**
 * card/list: the user's bank cards.
 */
public class GetCardListResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String bankName;
        /**
         * The card number is a String, so leading zeros and its length are kept exactly as sent.
         */
        public String cardNo;

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}

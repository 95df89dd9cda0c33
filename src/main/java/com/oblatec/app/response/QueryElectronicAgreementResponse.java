package com.oblatec.app.response;

/**
 * electronicAgreement/query and getSignUrl: whether the withdrawal agreement is signed, and where
 * to sign it.
 */
public class QueryElectronicAgreementResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean signStatus;
        public String signUrl;

        public boolean isSignStatus() {
            return signStatus;
        }

        public String getSignUrl() {
            return signUrl;
        }
    }
}

package com.oblatec.app.response;

/**
 * phone/send: the phone the code went to and the sender tag that phone/submitBinding takes back.
 */
public class SendResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String mobile;
        public String sendFrom;

        public String getMobile() {
            return mobile;
        }

        public String getSendFrom() {
            return sendFrom;
        }
    }
}

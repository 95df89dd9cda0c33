/*
 * Holds a login's result: the token and its expire value, beside the user's id, image url and
 * personal signature.
 */
package com.oblatec.app.response;

/**
 * login: the session token and the user's profile.
 */
public class LoginResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String token;
        /**
         * expire is an int that is kept exactly as sent; nothing here converts or checks it.
         */
        public int expire;
        public String userId;
        public String imagUrl;
        public String personalSignature;

        public String getToken() {
            return token;
        }

        public int getExpire() {
            return expire;
        }

        public String getUserId() {
            return userId;
        }

        public String getImagUrl() {
            return imagUrl;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }
    }
}

package com.oblatec.app.response;

/**
 * An answer whose data is a string.
 */
public class StringResponse extends BaseResponse {
    public String data;

    public String getData() {
        return data;
    }
}

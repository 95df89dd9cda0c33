package com.oblatec.app.response;

/**
 * The answer of posting goods: data is the new goods' id.
 */
public class BaseDataResponse extends BaseResponse {
    public long data;

    public long getData() {
        return data;
    }
}

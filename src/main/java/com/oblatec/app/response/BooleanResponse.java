/*
 * Carries a single boolean result in data on top of BaseResponse.
 */
package com.oblatec.app.response;

public class BooleanResponse extends BaseResponse {
    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}

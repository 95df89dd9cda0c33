/*
 * Carries a single boolean result in data, which reads false until set.
 */
package com.oblatec.app.response;

public class RealnameCheckResponse extends BaseResponse {
    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}

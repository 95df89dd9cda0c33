/*
 * Callback for NetClient.upload. On success it receives the cleaned response text and the position
 * that was passed in.
 */
package com.oblatec.app.net;

public interface UpLoadCallBack {
    /**
     * NetClient passes the whole cleaned response body in the url argument.
     */
    void onUpLoad(String url, int position);

    void onFailure(String msg);
}

/*
 * Callback for NetClient.get and post: the body text on success, or an error message on failure.
 */
package com.oblatec.app.net;

public interface MyCallBack {
    void onResponse(String data);

    void onFailure(String msg);
}

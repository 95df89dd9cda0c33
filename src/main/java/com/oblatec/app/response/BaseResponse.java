package com.oblatec.app.response;

/**
 * The envelope every answer comes in: code 200 (or 0) is success, any other code carries msg.
 * Sent as an empty body too, so it keeps a no-arg constructor.
 */
public class BaseResponse {
    public int code;
    public String msg;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

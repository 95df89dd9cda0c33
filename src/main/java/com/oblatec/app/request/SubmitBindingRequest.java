package com.oblatec.app.request;

/**
 * phone/submitBinding: the SMS code sent by phone/send, for the payment phone.
 */
public class SubmitBindingRequest {
    public String code;
    public String mobile;
    public String sendFrom;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }
}

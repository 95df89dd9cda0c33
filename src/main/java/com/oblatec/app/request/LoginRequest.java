/*
 * Every field is a string that stays null until its setter runs, so a login sets only the fields
 * it needs.
 */
package com.oblatec.app.request;

/**
 * login: the phone and its SMS code; a WeChat login also carries the WeChat identity.
 */
public class LoginRequest {
    public String phone;
    public String code;
    public String loginType;
    /**
     * thirdPartyId, associated_name and associated_head_image carry the WeChat identity; the last
     * two keep their underscored names, as do their setters.
     */
    public String thirdPartyId;
    public String associated_name;
    public String associated_head_image;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setAssociated_name(String associated_name) {
        this.associated_name = associated_name;
    }

    public void setAssociated_head_image(String associated_head_image) {
        this.associated_head_image = associated_head_image;
    }
}

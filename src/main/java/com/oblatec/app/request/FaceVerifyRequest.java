package com.oblatec.app.request;

/**
 * The real-name calls' body: the name and ID number for realname/getFaceId; sent empty to
 * realname/check and realname/getResult.
 */
public class FaceVerifyRequest {
    public String name;
    public String idCard;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}

package com.oblatec.app.request;

/**
 * card/binding: the bank card, its reserved phone and the holder's name and ID number.
 */
public class BindingCardRequest {
    public String cardNo;
    public String idcard;
    public String name;
    public String phone;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

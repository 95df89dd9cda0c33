/*
 * Holds one click flag, isClick, read and written through accessors.
 */
package com.oblatec.app.bean;

public class BuyClassBean {

    public boolean isClick;

    public boolean isClick() {

        return isClick;
    }

    public void setClick(boolean click) {

        isClick = click;
    }
}

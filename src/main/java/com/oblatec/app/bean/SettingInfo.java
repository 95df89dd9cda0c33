package com.oblatec.app.bean;

/**
 * What the settings page is handed as JSON (getMessageSwitchAndEdition): whether notices are on
 * and the app's version. The accessors for isNotice are isNotice() and setNotice().
 */
public class SettingInfo {

    public boolean isNotice;
    public String editon;

    public String getEditon() {

        return editon;
    }

    public boolean isNotice() {

        return isNotice;
    }

    public void setEditon(String editon) {

        this.editon = editon;
    }

    public void setNotice(boolean notice) {

        isNotice = notice;
    }

}

package com.oblatec.app.bean;

/**
 * An image already on the server: its upload id and its url.
 */
public class SellImageBean {
    public String id;
    public String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

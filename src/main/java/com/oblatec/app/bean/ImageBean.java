package com.oblatec.app.bean;

/**
 * An uploaded picture or video as the goods and arbitration requests send it: the upload's id, its
 * place among the pictures, size, type (0 image, 1 video, 2 video cover) and url.
 */
public class ImageBean {
    public int id;
    public int num;
    public int high;
    public int wide;
    public int type;
    public String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

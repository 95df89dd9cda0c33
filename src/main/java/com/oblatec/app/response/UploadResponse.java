/*
 * Holds an upload answer's stored file as an int id and a url; DataBean also has setters, so a
 * caller can build or change one itself.
 */
package com.oblatec.app.response;

/**
 * Answer of an upload: the stored file's id and url.
 */
public class UploadResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * One banner with a description and an id, plus a file id and a url reached only through
 * accessors.
 */
package com.dorsavik.jugou.bean;

public class WawaBannerInfo {

    public String desc;
    private String fileid;
    private String url;
    public String id;

    public String getFileid() {
        return fileid;
    }

    public String getUrl() {
        return url;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Serializable share parameters: title, text, amounts, person count, image and link addresses, a
 * target list, a video url and three flags. Most fields are private with plain accessors. img,
 * isPic and videoUrl are public, and isPic also has accessors.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebShareParam implements Serializable {

    private String title;
    private String content;
    private String text;
    private String rmb;
    private String personCount;
    private String imageUrl;
    private String picurl;
    private String linkurl;
    /**
     * Starts as an empty ArrayList, so getSharelist is non-null until setSharelist passes null or
     * a parser overwrites it.
     */
    private List<String> sharelist = new ArrayList<>();
    /**
     * specialType, isShareAll and closeWeb all start false.
     */
    private boolean specialType;
    public String img;
    public String isPic;
    private boolean isShareAll;
    private boolean closeWeb;
    public String videoUrl;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the public isPic string, which callers can also read directly.
     */
    public String getIsPic() {
        return isPic;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getPersonCount() {
        return personCount;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getRmb() {
        return rmb;
    }

    /**
     * Returns the held list itself, so adding to it changes this object's share targets.
     */
    public List<String> getSharelist() {
        return sharelist;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCloseWeb() {
        return closeWeb;
    }

    /**
     * Reads the isShareAll field, which setShareAll writes.
     */
    public boolean isShareAll() {
        return isShareAll;
    }

    public boolean isSpecialType() {
        return specialType;
    }

    public void setCloseWeb(boolean closeWeb) {
        this.closeWeb = closeWeb;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsPic(String isPic) {
        this.isPic = isPic;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setShareAll(boolean shareAll) {
        isShareAll = shareAll;
    }

    /**
     * Replaces the list reference and discards the default empty list.
     */
    public void setSharelist(List<String> sharelist) {
        this.sharelist = sharelist;
    }

    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

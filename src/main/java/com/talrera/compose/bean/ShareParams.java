/*
 * Share request: title, text, links, image bytes and a flag sit behind getters and setters, while
 * shareType and bitmap are public fields set directly.
 */
package com.talrera.compose.bean;

import android.graphics.Bitmap;

/**
 * 分享参数。flag 1 为朋友圈，其它为好友。
 */
public class ShareParams {
    public String shareType;
    public Bitmap bitmap;
    private String title;
    private String text;
    private String siteUrl;
    private String imageUrl;
    private String videoUrl;
    private byte[] imageData;
    /**
     * 0 by default, which under the rule above means a share to friends.
     */
    private int flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public byte[] getImageData() {
        // Returns the stored array, not a copy.
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        // Keeps the caller's array itself, so later changes to it show up here.
        this.imageData = imageData;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

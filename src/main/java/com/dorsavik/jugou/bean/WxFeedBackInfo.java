/*
 * Holds one customer-service url string.
 */
package com.dorsavik.jugou.bean;

public class WxFeedBackInfo {

    /**
     * 客服url
     */
    public String qwUrl;


}

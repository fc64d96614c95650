package com.dorsavik.jugou.bean;

import java.io.Serializable;

/**
 * The time-limited welfare offer of the home screen: its icon, the product to buy, the pictures
 * per pay method and the countdown.
 */
public class MainWelfareInfo implements Serializable {

    private String icon;
    private int productId;
    private String images;
    private int showTimeOut;
    private int timeOutSec;
    public String smallImageWeiXin;
    public String smallImageAli;
    public String aliImage;
    public int zfbAward;

    public String getIcon() {
        return icon;
    }

    public int getProductId() {
        return productId;
    }

    public String getImages() {
        return images;
    }

    /**
     * 1: the countdown is shown
     */
    public int getShowTimeOut() {
        return showTimeOut;
    }

    public int getTimeOutSec() {
        return timeOutSec;
    }
}

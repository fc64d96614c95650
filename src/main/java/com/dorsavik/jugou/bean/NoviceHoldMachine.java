/*
 * Novice offer data: image, type, reward factor, Alipay-specific images and an end flag. The
 * product id and machine id are held privately behind getters and setters, while every other field
 * is public.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class NoviceHoldMachine implements Serializable {

    public String image;
    public int type;

    public int zfbAward;
    //    type = 12 时候的 获奖图片
    public String aliImage;
    public String smallImageAli, smallImageWeiXin;

    /***    期数id*/
    private String productId;
    private String machineId;

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    /***    期数id*/
    public String getProductId() {
        return productId;
    }

    /***    期数id*/
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isEndTime;
}

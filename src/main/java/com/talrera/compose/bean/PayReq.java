/*
 * Order request fields; being Serializable, it can travel in an Intent or Bundle extra.
 */
package com.talrera.compose.bean;

import java.io.Serializable;

/**
 * 下单参数：productId 商品id，productType 商品类型，payType 支付方式
 * （0 支付宝，1 微信，3 微信小程序，22 云闪付）。
 */
public class PayReq implements Serializable {
    public String productId;
    public String productType;
    public int payType;
    public String username;
    public String machineId;

    public PayReq() {
    }

    /**
     * username and machineId stay null with this constructor.
     */
    public PayReq(String productId, String productType, int payType) {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }
}

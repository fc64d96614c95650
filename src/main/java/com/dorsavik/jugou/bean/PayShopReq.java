package com.dorsavik.jugou.bean;

import com.talrera.compose.bean.PayReqV2;

/**
 * Shop payment request on top of PayReqV2 with defaults: type 2, skuId 0 and quantity 1.
 */
public class PayShopReq extends PayReqV2 {

    public int type = 2;
    public String addressId;
    public long skuId = 0;
    public int num = 1;
    public String price;
}

/*
 * Adds coupon, banner, address and order fields to PayReq; every new string defaults to null.
 */
package com.talrera.compose.bean;

/**
 * V2 下单参数，在 PayReq 上加优惠券、地址、订单等字段。
 */
public class PayReqV2 extends PayReq {
    public String couponRecordId;
    public String bannerId;
    public String addressId;
    public String orderIdList;
    public String activityOrderIdList;
    public String rmb;
    /**
     * 旧的商城下单接口
     */
    public boolean isOldCreateOrder;
    /**
     * 支付后是否查询订单结果（霸机订单由调用方自己查询）
     */
    public boolean checkOrderAfterPay = true;

    public PayReqV2() {
    }

    public PayReqV2(String productId, String productType, int payType) {
        super(productId, productType, payType);
    }

    /**
     * Lets a caller switch off the post-payment order query, which is on by default.
     */
    public void setCheckOrderAfterPay(boolean checkOrderAfterPay) {
        this.checkOrderAfterPay = checkOrderAfterPay;
    }
}

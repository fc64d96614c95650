/*
 * Holds a payment return status code with an error message string.
 */
package com.dorsavik.jugou.bean;

public class WxMiniEntity {

    /**
     * 为-1时,为支付不成功流程,为2时,为支付成功流程
     */
    public int payReturnStatus;
    public String errmsg;
}

package com.talrera.compose.bean;

/**
 * 支付宝H5支付页面返回
 */
public class AliPayH5Resp {
}

/*
 * Order-creation response fields; noStockList holds one string map per short item.
 */
package com.talrera.compose.bean;

import java.util.List;
import java.util.Map;

/**
 * 下单结果：orderId 订单号，noStockList 为库存不足的商品（name/image/count）。
 */
public class PrepayResp {
    public String orderId;
    public String payInfo;
    public List<Map<String, String>> noStockList;
}

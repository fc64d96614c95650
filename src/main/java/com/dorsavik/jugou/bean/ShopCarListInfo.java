/*
 * Cart page response with the total amount, the cart rows, the invalid rows, an allSelected code
 * and a more flag.
 */
package com.dorsavik.jugou.bean;

import java.util.ArrayList;

public class ShopCarListInfo {
    /**
     * 商品总金额
     */
    public String totalAmount;
    /**
     * 失效列表
     */
    public ArrayList<ShopCarInfo> invalidList;
    /**
     * 购物车列表
     */
    public ArrayList<ShopCarInfo> list;
    public int allSelected;
    public boolean more;
}

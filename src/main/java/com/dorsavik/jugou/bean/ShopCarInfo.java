/*
 * One shopping-cart row with goods details, ids, chosen quantity, stock, status codes and a local
 * selection flag. The class also nests its own invalid-item list.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class ShopCarInfo {
    public String goodsPic;
    public String goodsName;
    public String rmb;
    public String specName;
    public Long skuId;
    public long productId;
    public String id;
    /**
     * 商品已选的数量
     */
    public int goodsNum = 1;
    /**
     * 商品库存数量
     */
    public int stock;
    public String sku;
    private boolean selected;//是否已选
    // 商品是否在(0-失效商品;1-正常商品;2-售罄商品)售;集合中查到的都是失效商品，所以为0
    public int isSelected;
    // 0正常商品；1 失效商品；
    public int layoutType;
    // ！！！！！！！注意！！！！！！！失效列表复用bean 失效列表
    public List<ShopCarInfo> invalidList;

    /**
     * Reads the private boolean selected, not the public int isSelected that shares its name.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Serializable holder for a goods type, with its name, icon string and int id, reached only
 * through plain getters and setters.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses the default one computed from the
 * class shape.
 */
public class GoodTypeBean implements Serializable {

    private String goodsType;
    private String icon;
    private int id;

    public String getGoodsType() {
        return goodsType;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }
}

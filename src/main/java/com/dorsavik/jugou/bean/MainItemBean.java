/*
 * Product card data; stock and both prices are strings, while id is an int.
 */
package com.dorsavik.jugou.bean;

public class MainItemBean {
    public String name;

    public String images;
    public String stock;
    public int id;
    public String price;
    public String originalPrice;
}

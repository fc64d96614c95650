/*
 * Cart summary: stock, all-selected flag and total amount.
 */
package com.dorsavik.jugou.bean;

public class CarAmount {

    public int stock;
    public int allSelected;
    public String totalAmount;

}

/*
 * Holds three balances: coin as a string, diamond and packNum as ints.
 */
package com.dorsavik.jugou.bean;

public class LitterData {

    public String coin;
    public int diamond;
    public int packNum;

}

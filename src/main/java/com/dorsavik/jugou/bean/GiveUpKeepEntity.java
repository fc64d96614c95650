/*
 * Holds one integer count, subscribeNum, which is 0 when never set.
 */
package com.dorsavik.jugou.bean;

public class GiveUpKeepEntity {

    public int subscribeNum;
}

/*
 * Single-field holder for a mute state stored as an int.
 */
package com.dorsavik.jugou.bean;

public class OtherInfo {

    // 0未禁言，1已禁言
    public int muted;
}

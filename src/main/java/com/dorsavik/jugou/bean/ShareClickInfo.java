/*
 * Holds click and share type codes, both starting at 0, plus a share value string.
 */
package com.dorsavik.jugou.bean;

public class ShareClickInfo {
    public int clickType = 0;
    public int shareType = 0;
    public String shareValue;
}

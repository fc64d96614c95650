/*
 * Result state with a wait flag, a rectify flag, one order id, and a set of temporary order ids.
 */
package com.dorsavik.jugou.bean;

import java.util.LinkedHashSet;

public class BajiResultInfo {
    public boolean shouldWait;
    public boolean needRectify;
    public String bajiOrderId;
    /**
     * LinkedHashSet keeps insertion order and drops duplicate ids.
     */
    public LinkedHashSet<String> tempOrderId = new LinkedHashSet<>();
}

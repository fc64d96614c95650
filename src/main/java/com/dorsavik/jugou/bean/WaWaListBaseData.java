/*
 * Pairs one DollInfo with the rooms offering it. Only DollInfo is Serializable, not the wrapper.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class WaWaListBaseData {
    public DollInfo doll;
    public List<WaWaListInfo> rooms;

    public static class DollInfo implements Serializable {
        public String amount;
        public String dollId;
        public String icon;
        public String name;
        public String price;
        public int catchType;
        /**
         * vipPrice is an int, unlike price, which is a String.
         */
        public int vipPrice;
    }
}

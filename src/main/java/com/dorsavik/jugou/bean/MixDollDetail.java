/*
 * Response wrapper with a code, a message and a list of dolls. Each doll holds display data plus a
 * private selected flag. That flag is local UI state reached through accessors, and it starts
 * false.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class MixDollDetail implements Serializable {

    public int code;
    public Data data;
    public String msg;


    public static class Data implements Serializable {
        public List<Dolls> list;


        public static class Dolls implements Serializable {

            public String icon;
            public String catchId;
            public String name;
            public String price;
            public int dollId;
            public int stock;
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

/*
 * A titled list of MainItemBean products plus a boolean more flag.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class MainWrap {
    public String title;
    public List<MainItemBean> productList;
    public boolean more;
}

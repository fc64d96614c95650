/*
 * Wraps a private list of DollTypeItemInfo entries that is reached only through its getter and
 * setter.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class DollTypeInfo {

    private List<DollTypeItemInfo> list;

    public List<DollTypeItemInfo> getList() {
        return list;
    }

    public void setList(List<DollTypeItemInfo> list) {
        this.list = list;
    }
}

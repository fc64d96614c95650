/*
 * Holds one doll category's display name and its dollType key, and is Serializable so it can be
 * passed around in serialized form.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

/**
 * One doll category of the home tabs.
 */
public class DollTypeItemInfo implements Serializable {

    private String name;
    private String dollType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDollType() {
        return dollType;
    }

    public void setDollType(String dollType) {
        this.dollType = dollType;
    }
}

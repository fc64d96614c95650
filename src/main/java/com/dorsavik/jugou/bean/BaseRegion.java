package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One level of the address tree (province, city, county, district): its id, name, children and
 * whether it is the chosen one in the picker.
 */
public abstract class BaseRegion implements Serializable {

    private String id;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract String getRegionName();

    public abstract List<? extends BaseRegion> getSubRegion();
}

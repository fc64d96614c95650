/*
 * A leaf region that reports its town name as its region name and has no child regions.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class District extends BaseRegion {
    private String townName;

    public District() {
    }

    @Override
    public String getRegionName() {
        return townName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public District(String id, String townName) {
        setId(id);
        this.townName = townName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        // Returns null rather than an empty list, so callers must null-check before iterating.
        return null;
    }
}

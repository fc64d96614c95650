/*
 * County-level region node that carries a name and a list of District towns. getRegionName and
 * getSubRegion expose these through BaseRegion, so the county fits the same region walk as City.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class County extends BaseRegion {
    private String areaName;
    private List<District> townDtoList;

    public County() {

    }

    /**
     * The id is stored through the setter inherited from BaseRegion.
     */
    public County(String id, String areaName) {
        this.areaName = areaName;
        this.setId(id);
    }

    public String getAreaName() {
        return areaName;
    }

    public List<District> getTownDtoList() {
        return townDtoList;
    }

    public void setTownDtoList(List<District> townDtoList) {
        this.townDtoList = townDtoList;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String getRegionName() {
        return areaName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return townDtoList;
    }

}

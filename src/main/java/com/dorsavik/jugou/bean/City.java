/*
 * City-level region node that carries a name and a list of County children. getRegionName and
 * getSubRegion expose these through the BaseRegion interface, so the city can be walked like other
 * region levels.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class City extends BaseRegion {
    private String cityName;
    private List<County> areaDtoList;

    public City() {

    }

    /**
     * The id is stored through the setter inherited from BaseRegion.
     */
    public City(String id, String cityName) {
        this.cityName = cityName;
        this.setId(id);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<County> getAreaDtoList() {
        return areaDtoList;
    }

    public void setAreaDtoList(List<County> areaDtoList) {
        this.areaDtoList = areaDtoList;
    }

    @Override
    public String getRegionName() {
        return cityName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return areaDtoList;
    }
}

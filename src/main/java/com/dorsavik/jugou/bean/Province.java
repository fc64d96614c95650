/*
 * A province in the region tree. It answers BaseRegion's generic name and sub-region calls with
 * the province name and its city list, so code that walks regions can descend into City entries.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class Province extends BaseRegion {

    /**
     * cityList : [{"cityName":"北京市"}]
     * provinceName : 北京市
     */

    private String provinceName;
    private List<City> cityList;

    public Province() {
    }

    /**
     * The id is stored through BaseRegion's setId; cityList stays null until setCityList is
     * called.
     */
    public Province(String provinceId, String provinceName) {
        super();
        setId(provinceId);
        this.provinceName = provinceName;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String getRegionName() {
        return provinceName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        // Returns the stored list itself, which is null if it was never set.
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}

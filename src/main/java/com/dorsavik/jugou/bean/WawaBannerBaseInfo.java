/*
 * Groups banner entries, kept private behind accessors, with a public recommends list of the same
 * type.
 */
package com.dorsavik.jugou.bean;

import java.util.ArrayList;
import java.util.List;

public class WawaBannerBaseInfo {

    private ArrayList<WawaBannerInfo> banners;
    public List<WawaBannerInfo> recommends;

    public ArrayList<WawaBannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<WawaBannerInfo> banners) {
        this.banners = banners;
    }
}

/*
 * Wraps a list of BannerInfo entries under the field name bannerList.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class HomeBannerBase {
    public List<BannerInfo> bannerList;
}

/*
 * Wraps a list of BannerInfo entries under the field name recommendList.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class HomeRecommendBase {
    public List<BannerInfo> recommendList;
}

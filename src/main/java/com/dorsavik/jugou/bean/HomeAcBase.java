/*
 * Wraps a list of BannerInfo entries under the field name acts.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class HomeAcBase {
    public List<BannerInfo> acts;
}

/*
 * Holds a list of marketing icons and copies matching icon images onto dolls. dealDollMarket goes
 * through each doll. For each one it scans the icons for an icon_id equal to the doll's
 * marketingIconId, then writes that icon's image into the doll's marketingIcon.
 */
package com.dorsavik.jugou.bean;

import android.text.TextUtils;

import java.util.List;

public class MarketInfo {
    private List<IconBean> icon;

    public List<IconBean> getIcon() {
        return icon;
    }

    public void setIcon(List<IconBean> icon) {
        this.icon = icon;
    }

    /**
     * Does nothing if either list is null. Because of the break, each doll takes only the first
     * matching icon, and a doll with no match keeps its current marketingIcon. TextUtils.equals
     * counts two nulls as equal, so a null marketingIconId matches an icon whose icon_id is null.
     * Example: icons (a, x.png) and (b, y.png) with a doll whose id is b give that doll y.png. The
     * work grows as dolls times icons.
     */
    public void dealDollMarket(List<MainDolls> mainDollsList) {
        if (mainDollsList == null) return;
        if (getIcon() == null) return;

        for (MainDolls mainDolls : mainDollsList) {//循环娃娃
            for (IconBean iconBean : getIcon()) {//循环所有Icon
                if (TextUtils.equals(iconBean.icon_id, mainDolls.getMarketingIconId())) {//比较娃娃ICon是不是对应了
                    mainDolls.setMarketingIcon(iconBean.icon_image);
                    break;
                }
            }
        }
    }

    public static class IconBean {

        private String icon_id;
        private String icon_image;

        public String getIcon_id() {
            return icon_id;
        }

        public void setIcon_id(String icon_id) {
            this.icon_id = icon_id;
        }

        public String getIcon_image() {
            return icon_image;
        }

        public void setIcon_image(String icon_image) {
            this.icon_image = icon_image;
        }
    }
}

/*
 * Serializable record of one promotional activity: image, texts, link, time window, display
 * frequency and a shown flag, plus extra image and award fields. The static filterPos picks
 * entries for one display position, keeping list order and stopping at a limit. The other members
 * are plain accessors.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActInfo implements Serializable {

    private String id;
    private String image;
    private String position;
    private int expire;
    private String subtitle;
    private String title;
    private String url;
    private String start;
    private String end;
    private String frequency;
    private String lastTime;
    private String btnText;
    /**
     * Display state held on the object, read and set through isHasShow and setHasShow.
     */
    private boolean hasShow;
    public String amountPriceId;


    public String smallImageWeiXin;
    public String smallImageAli;
    public String aliImage;
    public int zfbAward;
    public String goodsType;


    /**
     * Returns at most {@code limit} entries whose position is "first" (when {@code time} is 0)
     * or "home" (otherwise), in list order.
     */
    public static List<ActInfo> filterPos(List<ActInfo> one, int time, int limit) {
        List<ActInfo> action = new ArrayList<>();
        // A time of 0 selects "first"; any other value, negative included, selects "home".
        String p = time == 0 ? "first" : "home";
        int index = 0;
        for (ActInfo i : one) {
            // equals is called on the constant, so an entry with a null position is skipped
            // without an exception.
            if (!p.equals(i.getPosition())) continue;
            action.add(i);
            // The count is raised before the check. With limit 2, the second match makes index 2
            // and the loop stops. With limit 0 or below, the first match is still added, so one
            // entry is returned.
            if (++index >= limit) {
                break;
            }
        }
        return action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }
}

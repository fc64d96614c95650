/*
 * One appeal reason option with its minimum word count. isSelected and setSelected use the
 * selected field, not isSelceted.
 */
package com.dorsavik.jugou.bean;

public class AppealListInfo {
    public String caption;
    public String index;
    public boolean isSelceted;
    public String reasonId;
    public String reasonName;
    public int wordMinNumber;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean selected;

}

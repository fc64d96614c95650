/*
 * Pairs a reason's text with a picked flag, which starts false and changes only through
 * setSelected.
 */
package com.dorsavik.jugou.bean;

/**
 * A reason to report a chat message.
 */
public class ReportInfo {

    public String content;
    private boolean selected;

    public ReportInfo(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

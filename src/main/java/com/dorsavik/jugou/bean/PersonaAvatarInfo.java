package com.dorsavik.jugou.bean;

/**
 * An avatar the user may choose.
 */
public class PersonaAvatarInfo {

    public String imgUrl;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

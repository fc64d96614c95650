/*
 * Titled group of MainDolls; both fields are private and reached only through plain getters and
 * setters.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class TopicListBean {
    private String title;
    private List<MainDolls> thematicDollList;

    /**
     * Returns the held list itself, so edits to it show in this bean.
     */
    public List<MainDolls> getThematicDollList() {
        return thematicDollList;
    }

    public String getTitle() {
        return title;
    }

    public void setThematicDollList(List<MainDolls> thematicDollList) {
        this.thematicDollList = thematicDollList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

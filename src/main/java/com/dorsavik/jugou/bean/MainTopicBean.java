/*
 * Holds a list of thematic sections, and each section has a title, an id, a slogen string and a
 * list of MainDolls used as covers. All fields are private and are reached only through plain
 * getters and setters, which store and return the references unchanged.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class MainTopicBean {

    private List<ThematicList> list;

    /**
     * coverPicList holds full MainDolls objects, so it can be passed to MarketInfo.dealDollMarket
     * like any other doll list.
     */
    public static class ThematicList {
        private String title;
        private String thematicId;
        private String slogen;
        private List<MainDolls> coverPicList;

        public List<MainDolls> getCoverPicList() {
            return coverPicList;
        }

        public void setCoverPicList(List<MainDolls> coverPicList) {
            this.coverPicList = coverPicList;
        }

        public String getSlogen() {
            return slogen;
        }

        public void setSlogen(String slogen) {
            this.slogen = slogen;
        }

        public String getThematicId() {
            return thematicId;
        }

        public void setThematicId(String thematicId) {
            this.thematicId = thematicId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    public List<ThematicList> getList() {
        return list;
    }

    public void setList(List<ThematicList> list) {
        this.list = list;
    }
}

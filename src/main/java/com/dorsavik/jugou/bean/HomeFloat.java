/*
 * Keeps floating entries in four separate lists named homepage, gashapon, lipstick and userpage,
 * and all four use the nested Bean type. The outer class only stores and returns these lists. Its
 * getters hand back the stored references unchanged, so every caller shares the same list objects,
 * and a change made through one is seen by all. Each Bean holds a public id plus a picture, a
 * position, a share picture, an int status and a url, and all but id are reached through
 * accessors.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class HomeFloat {


    private List<Bean> homepage;

    private List<Bean> gashapon;

    private List<Bean> lipstick;

    private List<Bean> userpage;


    public List<Bean> getHomepage() {
        return this.homepage;
    }

    public void setHomepage(List<Bean> homepage) {
        this.homepage = homepage;
    }

    public List<Bean> getGashapon() {
        return this.gashapon;
    }

    public void setGashapon(List<Bean> gashapon) {
        this.gashapon = gashapon;
    }

    public List<Bean> getLipstick() {
        return this.lipstick;
    }

    public void setLipstick(List<Bean> lipstick) {
        this.lipstick = lipstick;
    }

    public List<Bean> getUserpage() {
        return this.userpage;
    }

    public void setUserpage(List<Bean> userpage) {
        this.userpage = userpage;
    }

    /**
     * This is the entry type for all four lists; id is a public field, while the other fields are
     * private and have getters and setters.
     */
    public static class Bean {
        public String id;
        /**
         * 图片
         */
        private String pic;
        private String position;
        private String sharePic;
        /**
         * status is an int that defaults to 0, and this class gives its values no meaning.
         */
        private int status;
        private String url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }


        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

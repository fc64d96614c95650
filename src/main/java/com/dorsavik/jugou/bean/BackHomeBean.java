/*
 * Serializable payload with a title, an id, a purchase offer and a list of reward entries.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class BackHomeBean implements Serializable {

    public String title;
    public String id;

    public NewUserRegisterInfo.NewUserPurchaseInfo purchaseFavor;
    public List<rewardList> rewardList;

    /**
     * Inner, non-static class, so each instance holds a reference to its enclosing BackHomeBean.
     */
    public class rewardList implements Serializable {
        public String count;
        public String dollPic;
        public String num;
        public String useCondition;
        public int type;
    }

}

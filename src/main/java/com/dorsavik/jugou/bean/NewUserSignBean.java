/*
 * Sign-in task data: an id, a title, the today value and a list of entries, each with a status,
 * reward text and coin count.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class NewUserSignBean implements Serializable {
    public String signId;
    public String title;
    public int today;
    public List<list> list;

    /**
     * Non-static inner class, so creating one directly needs an enclosing NewUserSignBean
     * instance.
     */
    public class list implements Serializable {
        /***    1是弹窗 2已完成 3待领取*/
        public int status;
        /***    今日签到任务标题*/
        public String title;
        /***    描述*/
        public String rewardDesc1;
        /***    描述*/
        public String rewardDesc2;
        /***    奖励币个数*/
        public String rewardBi;
    }
}

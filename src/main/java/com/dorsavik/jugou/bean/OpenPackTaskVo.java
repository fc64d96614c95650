/*
 * Task list for pack opening, with diamonds as a string. target and current are strings, so
 * comparing progress needs parsing.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class OpenPackTaskVo {
    public String diamond;
    public List<TaskList> taskList;

    public static class TaskList {
        public long userTaskId; //任务序号
        public int reward;     //任务奖励
        public String title;
        public int type;       //任务类型
        public String target;     //目标
        public String current;
        public long startTime;
        public int status;
    }
}

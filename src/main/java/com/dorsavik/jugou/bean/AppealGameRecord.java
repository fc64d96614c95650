/*
 * One game record offered for an appeal: times, result, doll, machine, room, user and appeal
 * state.
 */
package com.dorsavik.jugou.bean;

public class AppealGameRecord {
    public long start_time;
    public long end_time;
    public String result;
    public String dollname;
    public String icon;
    public String caption;
    public String machine_id;
    public String selectedId;
    public String id;
    public int appeal_state;
    public String roomid;
    public String user_id;
}

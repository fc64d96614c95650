/*
 * Wraps one award pop-up that holds a picture and its link.
 */
package com.dorsavik.jugou.bean;

public class RegisterChannelAward {

    public RegAwardInfo awardPop;

    public static class RegAwardInfo {
        public String awardPic;
        public String awardLink;

    }
}

/*
 * Serializable user state for pack opening: counts, diamonds as a string, level with float
 * experience and target, profile data and flags.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class OpenPackUserVo implements Serializable {
    public int sumTime;
    public int freeTime;
    public int newCard;
    public String diamond;
    public int level;
    public float experience;
    public float xpTarget;
    public String avatar;
    public String nickName;
    public int newAward;
    public int isGuide;
}

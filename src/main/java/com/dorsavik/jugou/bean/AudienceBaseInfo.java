package com.dorsavik.jugou.bean;

import java.util.List;

/**
 * Who watches a room: the number and the first few viewers.
 */
public class AudienceBaseInfo {

    public int audience;
    public List<AudienceUser> list;

    public static class AudienceUser {
        private String userId;
        private String nick;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}

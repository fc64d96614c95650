/*
 * Simple XML mapping of an iq query element: an xmlns attribute, several optional child elements,
 * and a nested room element whose user data sit in attributes. Missing numeric and boolean
 * elements leave 0 and false, so isMuted, reserveCount and reserve cannot tell an absent value
 * from a zero value.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Query {

    @Attribute(required = false)
    public String xmlns;

    @Element(required = false)
    public String req;

    @Element(required = false)
    public String userid;

    @Element(required = false)
    public String flow;

    @Element(required = false)
    public int isMuted;

    //预约数量
    @Element(required = false)
    public int reserveCount;
    //预约状态  ，true预约，false未预约
    @Element(required = false)
    public boolean reserve;

    @Element(required = false)
    public RoomInfo room;

    public static class RoomInfo {
        @Attribute(required = false)
        public String userId;
        @Attribute(required = false)
        public String nick;
        // 分享直播间数据 1转发 2非转发
        @Attribute(required = false)
        public String shareType;

    }

}

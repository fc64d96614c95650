/*
 * Simple XML mapping for a start notice, tagged with the jabber:iq:doll:startNotice namespace
 * string. It holds a roomid attribute, then a query element, then a gamingUser element whose user
 * fields are all attributes.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:startNotice")
@Root(strict = false)
public class StartNoticeIq {
    /**
     * Every attribute and element is optional, so a missing one leaves its field null.
     */
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;

    @Root(strict = false)
    public static class Query {
        @Element(required = false)
        public GamingUser gamingUser;
    }

    @Root(strict = false)
    public static class GamingUser {
        @Attribute(required = false)
        public String userid;
        @Attribute(required = false)
        public String nick;
        @Attribute(required = false)
        public String avatar;
        @Attribute(required = false)
        public String vipLevel;
        @Attribute(required = false)
        public String firstStart;
    }
}

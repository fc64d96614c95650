/*
 * Simple XML mapping of the room refresh iq, with its namespace in NameSpace; roomid is an
 * attribute and query reuses Query.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:room:refreshInfo")
@Root(strict = false)
public class RefreshRoomInfoIq {

    @Attribute(required = false)
    public String roomid;

    @Element(required = false)
    public Query query;

}

/*
 * Simple XML mapping for a game-status packet with an optional roomid attribute and an optional
 * query child; any other content is ignored.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:gameStatus")
@Root(strict = false)
public class GameStatusIq {

    @Attribute(required = false)
    public String roomid;

    @Element(required = false)
    public Query query;
}

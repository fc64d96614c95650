/*
 * Simple XML mapping of an iq stanza whose namespace is recorded in the NameSpace annotation. The
 * routing attributes and dollId sit on the iq element. Its nested query element parses into
 * NextUserIq, which carries the reply and the details of the replacement doll.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:roomDollChange")
@Root(name = "iq", strict = false)
public class NextDollChangeIq implements Serializable {
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String dollId;

    @Element(required = false)
    public NextUserIq query;


}

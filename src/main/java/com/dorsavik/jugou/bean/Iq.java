/*
 * Gives the iq stanza attributes to Simple XML: strict = false skips any XML this class does not
 * map, and required = false leaves a missing attribute's field null.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * The attributes every iq stanza of the game server carries.
 */
@Root(strict = false)
public class Iq implements Serializable {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String roomid;
}

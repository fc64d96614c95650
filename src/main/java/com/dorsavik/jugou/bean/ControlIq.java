/*
 * XML iq element mapped by Simple XML. It has optional from, to, id, type and room attributes and
 * an optional query child.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "iq", strict = false)
public class ControlIq {

    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;

    /**
     * Not annotated, so Simple XML does not read it from the XML; it is set in code.
     */
    public long timeStamp;

}

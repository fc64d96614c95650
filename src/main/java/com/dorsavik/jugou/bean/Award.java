/*
 * Award read from XML attributes by Simple XML. strict = false tolerates unknown content, and
 * every attribute is optional.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Award implements Serializable {

    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public int num;
    @Attribute(required = false)
    public String awardTitle;
    @Attribute(required = false)
    public String awardDesc;
    @Attribute(required = false)
    public String awardNum;

}

package com.dorsavik.jugou.bean;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Simple XML mapping of a registration package: background image and url as attributes. Because
 * the list is inline, the reward entries appear directly as repeated child elements with no
 * wrapper element.
 */
@Root(strict = false)
public class RegisterPackage {

    @Attribute(required = false)
    public String backImg;


    @Attribute(required = false)
    public String url;


    @ElementList(required = false, inline = true)
    public List<XmppRegisterReward> awardList;

}

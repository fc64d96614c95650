/*
 * Simple XML root carrying one optional req text element.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ViewChangeIq {
    @Element(required = false)
    public String req;
}

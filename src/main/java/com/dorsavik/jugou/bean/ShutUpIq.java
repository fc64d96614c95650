/*
 * Simple XML root with one optional query element; unknown content is ignored.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ShutUpIq {

    @Element(required = false)
    public Query query;

}

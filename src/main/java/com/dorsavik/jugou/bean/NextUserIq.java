/*
 * Body of the doll-change query element, read by Simple XML. A missing req element leaves 0, which
 * reads the same as agree.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NextUserIq implements Serializable {

    @Element(required = false)
    public int req;//0同意 1拒绝
    @Element(required = false)
    public String roomId;
    @Element(required = false)
    public String changeDollId;
    @Element(required = false)
    public String dollPrice;
    @Element(required = false)
    public String dollName;


}

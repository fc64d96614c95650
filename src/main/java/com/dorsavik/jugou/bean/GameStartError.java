/*
 * Maps the code and msg attributes of an error element; when an attribute is absent, code reads 0
 * and msg stays null.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameStartError {
    @Attribute(required = false)
    public int code;

    @Attribute(required = false)
    public String msg;
}

/*
 * Simple XML gift data with a locally kept received flag.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UserRegisterGift {

    @Element(required = false)
    public String amount;
    public boolean hasRecive;
    @Element(required = false)
    public RegisterPackage registerPackage;

    /**
     * True only when a package is present and hasRecive is set; after clear() it returns false.
     */
    public boolean canPush() {
        return registerPackage != null && hasRecive;
    }

    public void clear() {
        registerPackage = null;
        hasRecive = false;
    }


}

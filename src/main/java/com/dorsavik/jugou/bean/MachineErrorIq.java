/*
 * Simple XML mapping that extends Iq with an optional query child, which holds an optional
 * reverseMsg element; any other content is ignored.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MachineErrorIq extends Iq {

    @Element(required = false)
    public Query query;

    /**
     * Inside this class, the name Query means this nested type, not the package-level Query that
     * GameStatusIq uses.
     */
    public static class Query implements Serializable {
        @Element(required = false)
        public String reverseMsg;
    }
}

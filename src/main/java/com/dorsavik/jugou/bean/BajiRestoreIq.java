/*
 * XML payload mapped by Simple XML. It carries an optional restoreGame element describing a game
 * that can be resumed.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BajiRestoreIq {

    @Element(required = false)
    public RestoreGame restoreGame;

    /**
     * Attributes of the game to resume, all optional: result code, order, doll, machine, user,
     * flow, room and the time left. A missing attribute keeps the field default, 0 or null.
     */
    public static class RestoreGame {
        @Attribute(required = false)
        public int code;
        @Attribute(required = false)
        public String orderId;
        @Attribute(required = false)
        public String dollId;
        @Attribute(required = false)
        public String machineId;
        @Attribute(required = false)
        public String username;
        @Attribute(required = false)
        public String flow;
        @Attribute(required = false)
        public String roomId;
        @Attribute(required = false)
        public long leftTime;
    }

}

/*
 * Maps the root iq element: id, type, from, to, roomid and dollId come from its attributes, and
 * the nested query and error come from child elements. GuaranteeCatch holds three int attributes,
 * and both GameStartQuery and GameResultIq use it.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "iq", strict = false)
public class GameStartSendIq {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String roomid;//roomid/machineId

    @Element(required = false)
    public GameStartQuery query;
    @Element(required = false)
    public GameStartError error;
    @Attribute(required = false)
    public String dollId;// 用于娃娃加次数

    @Override
    public String toString() {
        // query and error print through Object.toString because neither class overrides it, and
        // dollId is left out of this output.
        return "GameStartSendIq{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", roomid='" + roomid + '\'' +
                ", query=" + query +
                ", error=" + error +
                '}';
    }

    /**
     * Static, so it can be created without an enclosing GameStartSendIq.
     */
    public static class GuaranteeCatch implements Serializable{
        @Attribute(required = false)
        public int totalTradingValue;
        @Attribute(required = false)
        public int currentTradingValue;
        @Attribute(required = false)
        public int tradingCatch;
    }
}

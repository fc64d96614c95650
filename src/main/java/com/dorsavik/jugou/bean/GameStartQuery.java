/*
 * Maps the query element of a game-start packet: xmlns is read as an attribute and every other
 * value as an optional child element.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameStartQuery {
    @Attribute(required = false)
    public String xmlns;
    @Element(required = false)
    public String flow;
    @Element(required = false)
    public String dollPrice;
    @Element(required = false)
    public String req;
    @Element(required = false)
    public String dollName;
    /**
     * Integer rather than int, so a missing leftTime stays null while a missing
     * callMachineLeftTime reads 0; check for null before unboxing.
     */
    @Element(required = false)
    public Integer leftTime;
    @Element(required = false)
    public String reverseMsg;
    @Element(required = false)
    public int callMachineLeftTime;
    @Element(required = false)
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;
    @Element(required = false)
    public String amount;

    /**
     * revive_amount is an int, while amount above is a String.
     */
    @Element(required = false)
    public int revive_amount;
    @Element(required = false)
    public String changeDollId;// 战斗时预留娃娃更换娃娃id
    @Element(required = false)
    public String changeRoomId;//战斗时预留娃娃更换的卖场id
    @Element(required = false)
    public int onePutDoll;// 能预留娃娃
    @Element(required = false)
    public int welfarePutDoll;//开放预留
}

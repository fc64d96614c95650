/*
 * Chat or notice record. Simple XML fills it from a "message" element, where no attribute or child
 * is required and unknown parts are skipped, and LitePal stores it as a table row. Fields marked
 * Column(ignore = true) exist only in memory and are never saved to the table. makeQuickLocalMsg
 * builds a room message that is generated on the device, with its body text chosen by ChatType.
 * clone delegates to super.clone, and toString prints a subset of the fields for logging.
 */
package com.dorsavik.jugou.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 用作消息记录
 * 消息新表
 */

@Root(name = "message", strict = false)
public class MessageNew extends LitePalSupport implements Cloneable {
    /**
     * These type strings are public static but not final, so any class can reassign them at
     * runtime.
     */
    public static String Inform = "notification";
    public static String Activity = "activity";
    public static String Order = "logisticsOrder";
    public static String HjmallMessage = "hjmallMessage";

    public static int Idinform = 1;
    public static int Idactivity = 2;
    public static int Idorder = 3;
    public static int Idhjmall = 0;
    //消息id
    @Attribute(name = "id", required = false)
    public String message_id;
    @Attribute(required = false)
    public String level;
    @Attribute(required = false)
    public String sex;
    @Attribute(required = false)
    public String avatar;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String roomid;
    @Attribute(required = false)
    public String nick;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String lang;
    @Attribute(required = false)
    public String age;
    @Attribute(required = false)
    public String newstype;
    @Attribute(required = false)
    public String at;
    @Element(required = false)
    public String body;
    @Element(required = false)
    public String subject;
    @Element(required = false)
    public String button;
    @Element(required = false)
    public String url;
    @Attribute(required = false)
    public String exceptUser;
    @Element(required = false)
    public String orderid;
    @Element(required = false)
    public String picture;
    /**
     * A boolean element that is missing from the XML leaves the field false.
     */
    @Element(required = false)
    public boolean isClick;
    @Element(required = false)
    public String dollName;
    @Attribute(required = false)
    public String systemMessageType;
    /**
     * Read from XML but not saved by LitePal.
     */
    @Element(required = false)
    @Column(ignore = true)
    public String dollRename;
    /**
     * Set to the moment the object is constructed. Because the column is ignored, an object
     * rebuilt from the database gets its construction time, not the time it first had.
     */
    @Column(ignore = true)
    public long time = System.currentTimeMillis();
    @Column(ignore = true)
    public String userId;
    /**
     * Parsed from an XML attribute but kept out of the database.
     */
    @Column(ignore = true)
    @Attribute(required = false)
    public String machineId;

    /**
     * Picks the body text in makeQuickLocalMsg. Normal has no case there, so its body stays empty.
     */
    public enum ChatType {
        Normal, Enter, SendGift, Catch, Share
    }

    @Column(ignore = true)
    public ChatType chatType = ChatType.Normal;

    @Column(ignore = true)
    public String giftId, giftNum, giftName;
    @Column(ignore = true)
    public boolean colorAlpha;
    @Column(ignore = true)
    public boolean activated;

    /**
     * Fills the routing, user and gift fields, then builds the body from nick and giftName.
     * Example: nick "Amy", giftName "Rose" and SendGift give "Amy送了x1个Rose". A null chatType
     * throws NullPointerException at the switch.
     */
    public static MessageNew makeQuickLocalMsg(String nick, String giftName, String userId, String giftId, ChatType chatType) {
        MessageNew mn = new MessageNew();
        mn.from = "local_system";
        mn.to = "live_route.mk";
        mn.newstype = "text";
        mn.userId = userId;

        mn.giftId = giftId;
        mn.nick = nick;
        // Fixed at "1", so the SendGift text always names a single gift.
        mn.giftNum = "1";
        mn.giftName = giftName;
        mn.chatType = chatType;
        String s = "";
        switch (chatType) {
            case Enter:
                s = mn.nick + "进入了直播间";
                break;
            case SendGift:
                s = mn.nick + "送了x" + mn.giftNum + "个" + mn.giftName;
                break;
            case Share:
                // For Share, the giftName parameter is reused as the share target.
                s = mn.nick + "分享直播间到" + giftName;
                break;
            case Catch:
                s = mn.nick + "抓中了娃娃，给点掌声吧";
                break;
        }
        mn.body = s;
        return mn;
    }

    @Override
    public MessageNew clone() throws CloneNotSupportedException {
        // The cast holds because super.clone returns an object of this same runtime class.
        return (MessageNew) super.clone();
    }

    @Override
    public String toString() {
        // Leaves out userId, machineId, picture, dollName and the chat and gift fields.
        return "MessageNew{" +
                "time=" + time +
                ", message_id='" + message_id + '\'' +
                ", level='" + level + '\'' +
                ", sex='" + sex + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type='" + type + '\'' +
                ", roomid='" + roomid + '\'' +
                ", nick='" + nick + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", lang='" + lang + '\'' +
                ", age='" + age + '\'' +
                ", newstype='" + newstype + '\'' +
                ", at='" + at + '\'' +
                ", body='" + body + '\'' +
                ", subject='" + subject + '\'' +
                ", button='" + button + '\'' +
                ", url='" + url + '\'' +
                ", exceptUser='" + exceptUser + '\'' +
                ", orderid='" + orderid + '\'' +
                ", isClick=" + isClick +
                ", colorAlpha=" + colorAlpha +
                '}';
    }
}

/*
 * EventBus message built through obtain factories, each of which returns a new instance.
 */
package com.talrera.compose.bean;

/**
 * EventBus 消息：what 为消息号，obj/arg 为附带数据。
 */
public class MsgEvent {
    public int what;
    public Object obj;
    public int arg;

    /**
     * Leaves obj null and arg 0.
     */
    public static MsgEvent obtain(int what) {
        return obtain(what, null);
    }

    public static MsgEvent obtain(int what, Object obj) {
        MsgEvent event = new MsgEvent();
        event.what = what;
        event.obj = obj;
        return event;
    }

    /**
     * Sets arg on top of obtain, leaving obj null.
     */
    public static MsgEvent obtainInt(int what, int arg) {
        MsgEvent event = obtain(what, null);
        event.arg = arg;
        return event;
    }
}

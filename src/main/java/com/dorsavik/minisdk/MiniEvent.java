/*
 * A plain holder for an event name, its data and a reply callback; obtain builds a fresh instance
 * on each call, with no pooling.
 */
package com.dorsavik.minisdk;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * 小程序发给应用的事件：event 为事件名，obj 为数据（JSONObject），callback 用来回复小程序。
 */
public class MiniEvent {
    public String event;
    public Object obj;
    public DCUniMPJSCallback callback;

    public static MiniEvent obtain(String event, Object obj, DCUniMPJSCallback callback) {
        MiniEvent miniEvent = new MiniEvent();
        miniEvent.event = event;
        miniEvent.obj = obj;
        miniEvent.callback = callback;
        return miniEvent;
    }
}

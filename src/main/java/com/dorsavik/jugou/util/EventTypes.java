/*
 * Small public static classes used as message types; the ones with public fields carry a value
 * (log type, version, time, give-up type and code), while the empty ones carry meaning through
 * their class alone.
 */
package com.dorsavik.jugou.util;

import com.dorsavik.jugou.bean.Version;

public class EventTypes {

    public static class SendGameLog {
        public int logType;
    }

    public static class UpdateEvent {
        public Version versionInfo;
    }

    // 顶部摄像头
    public static class TopCamera {
    }

    public static class SendBajiLog {
    }

    public static class UpdateCountDown {
        public long time;
    }

    public static class GiveUpKeep {
        public int giveUpType;
        public int code;
    }

    public static class ClearNavigation {
    }

    public static class BindPhone {
    }

}

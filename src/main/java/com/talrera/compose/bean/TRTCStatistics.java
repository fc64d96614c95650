/*
 * Immutable pair of network type and round-trip time, both fixed by the constructor.
 */
package com.talrera.compose.bean;

/**
 * 网络情况：netType 网络类型，rtt 延迟（毫秒，-1 为不通）
 */
public class TRTCStatistics {
    private final String netType;
    private final int rtt;

    public TRTCStatistics(String netType, int rtt) {
        this.netType = netType;
        this.rtt = rtt;
    }

    public String getNetType() {
        return netType;
    }

    public int getRtt() {
        return rtt;
    }
}

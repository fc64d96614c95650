// Plain stand-in for LiteAV's V2TXLiveDef (com.tencent.live2; LiteAV's native SDK can't load on a
// desktop JVM): the player statistics the app reads.
package com.tencent.live2;

public class V2TXLiveDef {
    private V2TXLiveDef() {
    }

    public static final class V2TXLivePlayerStatistics {
        /** Frames shown per second. */
        public int fps;
    }
}

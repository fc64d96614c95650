// Plain stand-in for LiteAV's V2TXLivePlayerObserver (com.tencent.live2; LiteAV's native SDK
// can't load on a desktop JVM): what a live player reports; each method does nothing until
// overridden.
package com.tencent.live2;

import android.graphics.Bitmap;
import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    /**
     * The answer to V2TXLivePlayer.snapshot(); image is null when there was nothing to take.
     */
    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
    }

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
    }
}

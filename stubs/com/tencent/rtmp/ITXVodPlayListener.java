// Plain stand-in for LiteAV's ITXVodPlayListener (com.tencent.rtmp; LiteAV's native SDK can't
// load on a desktop JVM): events of a video-on-demand player (2013 prepared, 2004 playing,
// 2006 ended).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}

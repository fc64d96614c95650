// Plain stand-in for LiteAV's TXVodPlayer (com.tencent.rtmp; LiteAV's native SDK can't load on a
// desktop JVM): no video is fetched or decoded. It keeps the playing state and reports the events
// a player sends on the main thread: 2013 (prepared) and, when it plays, 2004 (playing).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PREPARED = 2013;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean prepared;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /**
     * 0 when accepted, -1 without an address.
     */
    public int startVodPlay(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        prepared = true;
        playing = autoPlay;
        report(EVT_PREPARED);
        if (playing) report(EVT_PLAY_BEGIN);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        prepared = false;
        playing = false;
        if (clearLastFrame && playerView != null) playerView.onDestroy();
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (!prepared || playing) return;
        playing = true;
        report(EVT_PLAY_BEGIN);
    }

    private void report(int event) {
        main.post(() -> {
            if (listener != null) listener.onPlayEvent(this, event, new Bundle());
        });
    }
}

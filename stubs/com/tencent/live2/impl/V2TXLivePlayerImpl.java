// Plain stand-in for LiteAV's live player (com.tencent.live2.impl; LiteAV's native SDK can't load
// on a desktop JVM): no stream is fetched or decoded. It accepts the calls, keeps the playing
// state and the stream it plays, and reports through its observer on the main thread as a
// player would: statistics once play starts and a snapshot drawn from the render view.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;
    private static final int ERROR_REFUSED = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private boolean playing;
    private String url;
    private boolean videoPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setProperty(String key, Object value) {
        if (TextUtils.isEmpty(key)) return ERROR_INVALID_PARAMETER;
        return OK;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int startLivePlay(String url) {
        if (TextUtils.isEmpty(url)) return ERROR_INVALID_PARAMETER;
        playing = true;
        this.url = url;
        videoPaused = false;
        main.post(() -> {
            if (observer != null && playing) observer.onStatisticsUpdate(this, new V2TXLiveDef.V2TXLivePlayerStatistics());
        });
        return OK;
    }

    @Override
    public int stopPlay() {
        playing = false;
        url = null;
        return OK;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        if (!playing) return ERROR_REFUSED;
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        if (!playing) return ERROR_REFUSED;
        videoPaused = false;
        return OK;
    }

    @Override
    public int snapshot() {
        if (!playing) return ERROR_REFUSED;
        main.post(() -> {
            if (observer == null) return;
            Bitmap image = null;
            if (renderView != null && renderView.getWidth() > 0 && renderView.getHeight() > 0) {
                image = Bitmap.createBitmap(renderView.getWidth(), renderView.getHeight(), Bitmap.Config.ARGB_8888);
                renderView.draw(new Canvas(image));
            }
            observer.onSnapshotComplete(this, image);
        });
        return OK;
    }
}

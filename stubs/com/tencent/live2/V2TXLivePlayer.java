// Plain stand-in for LiteAV's V2TXLivePlayer (com.tencent.live2; LiteAV's native SDK can't load
// on a desktop JVM): the live-stream player the claw room calls. Methods return 0 on success or a
// negative error code.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setProperty(String key, Object value);

    int setRenderView(TXCloudVideoView view);

    int startLivePlay(String url);

    int stopPlay();

    /**
     * 1 while playing, else 0.
     */
    int isPlaying();

    int pauseVideo();

    int resumeVideo();

    /**
     * Takes a picture of what is shown; the observer gets it in onSnapshotComplete.
     */
    int snapshot();
}

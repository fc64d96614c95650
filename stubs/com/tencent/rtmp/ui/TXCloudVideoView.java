// Plain stand-in for LiteAV's video view (com.tencent.rtmp.ui; LiteAV's native SDK can't load on
// a desktop JVM): the frame a stand-in player renders into. Nothing decodes video here, so it
// shows only its background.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The owner is done with the view: it lets go of what it shows.
     */
    public void onDestroy() {
        removeAllViews();
    }
}

// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif ships native code a
// desktop JVM can't load): a GIF decoded with Android's android.graphics.Movie, drawn scaled to
// its bounds, animated while started.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private static final long FRAME_DELAY = 16;
    private final Movie movie;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopCount;
    /**
     * This starts false, so nothing animates until start() is called. The library's GifDrawable
     * plays as soon as it is built.
     */
    private boolean running;
    /** Time into the animation, in ms, when it was last paused or stopped. */
    private long playedMs;
    private long startedAt;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
            if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    };

    /**
     * The whole stream is read into memory here, so any InputStream works. The library's
     * constructor needs a stream that supports mark and reset.
     */
    public GifDrawable(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = stream.read(buf)) > 0; ) bytes.write(buf, 0, n);
        byte[] data = bytes.toByteArray();
        movie = Movie.decodeByteArray(data, 0, data.length);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            throw new IOException("not a GIF that Android can decode");
        }
    }

    /**
     * How many times the animation plays; 0 plays it for ever.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        startedAt = SystemClock.uptimeMillis() - playedMs;
        scheduleSelf(nextFrame, SystemClock.uptimeMillis());
    }

    /**
     * Stops and goes back to the first frame.
     */
    @Override
    public void stop() {
        // In this stub, stop goes back to the first frame. The library's stop keeps the frame that
        // is shown.
        pause();
        playedMs = 0;
        invalidateSelf();
    }

    /**
     * Stops on the frame shown.
     */
    public void pause() {
        if (running) playedMs = SystemClock.uptimeMillis() - startedAt;
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        int duration = Math.max(movie.duration(), 1);
        long played = running ? SystemClock.uptimeMillis() - startedAt : playedMs;
        if (loopCount > 0 && played >= (long) duration * loopCount) {
            played = duration - 1;
            if (running) pause();
        }
        movie.setTime((int) (played % duration));
        Rect b = getBounds();
        int save = canvas.save();
        canvas.translate(b.left, b.top);
        canvas.scale(b.width() / (float) movie.width(), b.height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

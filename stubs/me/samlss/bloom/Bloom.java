// Stand-in for the Bloom particle effect (me.samlss.bloom, not served here): boom(view) breaks
// the view into particles coloured by its pixels, drawn over the activity's content, that fly
// and fade as the effector says; the view is hidden meanwhile and shown again at the end.
package me.samlss.bloom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import me.samlss.bloom.effector.BloomEffector;
import me.samlss.bloom.listener.BloomListener;
import me.samlss.bloom.shape.distributor.ParticleShapeDistributor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Bloom {
    private final Activity activity;
    private float particleRadius = 10f;
    private ParticleShapeDistributor shapeDistributor;
    private BloomEffector effector = new BloomEffector.Builder().build();
    private BloomListener listener;
    private ValueAnimator animator;
    private ParticleView overlay;
    private View target;

    private Bloom(Activity activity) {
        this.activity = activity;
    }

    public static Bloom with(Activity activity) {
        return new Bloom(activity);
    }

    public Bloom setParticleRadius(float radius) {
        particleRadius = radius;
        return this;
    }

    public Bloom setShapeDistributor(ParticleShapeDistributor distributor) {
        shapeDistributor = distributor;
        return this;
    }

    public Bloom setEffector(BloomEffector effector) {
        this.effector = effector;
        return this;
    }

    public void setBloomListener(BloomListener listener) {
        this.listener = listener;
    }

    public void boom(View view) {
        if (activity == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        cancel();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        content.getLocationInWindow(origin);

        overlay = new ParticleView(activity, particles(bitmap, at[0] - origin[0], at[1] - origin[1]),
                shapeDistributor == null ? null : shapeDistributor.getShape(particleRadius), particleRadius, effector);
        bitmap.recycle();
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        target = view;
        view.setVisibility(View.INVISIBLE);

        animator = ValueAnimator.ofFloat(0f, effector.duration);
        animator.setDuration(effector.duration);
        animator.addUpdateListener(a -> overlay.setTime((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onBegin();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                finish();
                if (listener != null) listener.onEnd();
            }
        });
        animator.start();
    }

    /**
     * Ends a running explosion at once; the listener still hears onEnd.
     */
    public void cancel() {
        if (animator != null) animator.end();
    }

    private void finish() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (target != null) target.setVisibility(View.VISIBLE);
        overlay = null;
        target = null;
        animator = null;
    }

    private List<Particle> particles(Bitmap bitmap, int left, int top) {
        Random random = new Random();
        BloomEffector e = effector;
        float anchorX = e.hasAnchor ? e.anchorX : bitmap.getWidth() / 2f;
        float anchorY = e.hasAnchor ? e.anchorY : bitmap.getHeight() / 2f;
        int step = Math.max(1, Math.round(particleRadius * 2));
        List<Particle> list = new ArrayList<>();
        for (int y = step / 2; y < bitmap.getHeight(); y += step) {
            for (int x = step / 2; x < bitmap.getWidth(); x += step) {
                int color = bitmap.getPixel(x, y);
                if ((color >>> 24) == 0) continue;
                Particle p = new Particle();
                p.color = color;
                p.x = left + x;
                p.y = top + y;
                double away = Math.atan2(y - anchorY, x - anchorX);
                float speed = range(random, e.minSpeed, e.maxSpeed);
                p.vx = (float) (Math.cos(away) * speed);
                p.vy = (float) (Math.sin(away) * speed);
                p.scale = range(random, e.minScale, e.maxScale);
                p.skew = range(random, e.minSkew, e.maxSkew);
                p.rotationSpeed = range(random, e.minRotationSpeed, e.maxRotationSpeed);
                list.add(p);
            }
        }
        return list;
    }

    private static float range(Random random, float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private static final class Particle {
        float x, y, vx, vy, scale, skew, rotationSpeed;
        int color;
    }

    private static final class ParticleView extends View {
        private final List<Particle> particles;
        private final Path shape;
        private final float radius;
        private final BloomEffector effector;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float time;

        ParticleView(Context context, List<Particle> particles, Path shape, float radius, BloomEffector effector) {
            super(context);
            this.particles = particles;
            this.shape = shape;
            this.radius = radius;
            this.effector = effector;
        }

        void setTime(float time) {
            this.time = time;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            double angle = Math.toRadians(effector.accelerationAngle);
            float ax = (float) (Math.cos(angle) * effector.acceleration);
            float ay = (float) (Math.sin(angle) * effector.acceleration);
            float alpha = 1f;
            long fadeStart = effector.duration - effector.fadeOutDuration;
            if (effector.fadeOutDuration > 0 && time > fadeStart) {
                float f = (time - fadeStart) / effector.fadeOutDuration;
                alpha = 1f - (effector.fadeOutInterpolator != null ? effector.fadeOutInterpolator.getInterpolation(f) : f);
            }
            float t = time;
            for (Particle p : particles) {
                float x = p.x + p.vx * t + ax * t * t / 2;
                float y = p.y + p.vy * t + ay * t * t / 2;
                paint.setColor(p.color);
                paint.setAlpha((int) (alphaOf(p.color) * Math.max(0f, alpha)));
                int save = canvas.save();
                canvas.translate(x, y);
                canvas.rotate(p.rotationSpeed * t);
                canvas.skew(p.skew, 0f);
                canvas.scale(p.scale, p.scale);
                if (shape != null) canvas.drawPath(shape, paint);
                else canvas.drawCircle(0, 0, radius, paint);
                canvas.restoreToCount(save);
            }
        }

        private static int alphaOf(int color) {
            return color >>> 24;
        }
    }
}

/*
 * Draws its image clipped to a rounded rectangle, a circle or a rectangle rounded only at the top,
 * can stroke a border over it, and can place the image with its own scale matrix. The constructor
 * reads styled attributes by index to pick the shape, the border paint and an optional fit type.
 * onSizeChanged rebuilds the clip path and border rectangle and, when a fit type is set, the
 * matrix. setImageDrawable recomputes that matrix for each new image and then notifies the
 * listener. onDraw clips, lets the superclass draw the image, restores the canvas and strokes the
 * border last.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorsavik.jugou.R;

public class CusImageView extends AppCompatImageView {

    /**
     * Indexed by the integer attribute at index 4: 0 is Round, 1 is Circle, 2 is TopRound; any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    static final Shape[] SHAPES = {Shape.Round, Shape.Circle, Shape.TopRound};

    /**
     * Indexed by the attribute at index 2: 0 is Normal, 1 is Bottom; when the attribute is absent
     * the index is -1 and no fit type is used.
     */
    static final FitType[] FIT_TYPES = {FitType.Normal, FitType.Bottom};

    /**
     * 裁剪Path
     */
    private Path clipPath = new Path();
    /**
     * Turns on anti-aliasing and bitmap filtering for the whole canvas, which smooths the clipped
     * edges of scaled images.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 圆角等级
     */
    private float radius;
    /**
     * Created on first use by updateMatrix and only applied when fitType is non-null.
     */
    private Matrix matrix;
    /**
     * borderRect and borderPaint are created together, only for a non-transparent color with
     * positive width; null means no border is drawn.
     */
    private RectF borderRect;
    private Paint borderPaint;
    private Shape shape;
    private FitType fitType;
    private onDrawableListener drawableListener;

    public CusImageView(Context context) {
        this(context, null);
    }

    public CusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("Recycle")
    public CusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CusImageView);

        // 3dp in pixels, e.g. 6px at density 2.
        float defaultRadius = 3f * context.getResources().getDisplayMetrics().density;
        radius = array.getDimension(3, defaultRadius);

        int borderColor = array.getColor(0, Color.TRANSPARENT);
        float borderWidth = array.getDimension(1, 3f);
        if (borderColor != Color.TRANSPARENT && borderWidth > 0) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            // The stroke is centred on the view's own bounds, so half of it falls outside the
            // view; doubling leaves the visible inner half at the requested width.
            borderPaint.setStrokeWidth(borderWidth * 2);
            borderRect = new RectF();
        }

        int style = array.getInt(4, 0);
        shape = SHAPES[style];

        int fitTypeIndex = array.getInt(2, -1);

        array.recycle();

        // MATRIX scale type is required for setImageMatrix to take effect; without a fit type the
        // image is center-cropped unless the layout already asked for FIT_XY.
        if (fitTypeIndex >= 0) {
            setScaleType(ImageView.ScaleType.MATRIX);
            fitType = FIT_TYPES[fitTypeIndex];
        } else {
            if (getScaleType() != ImageView.ScaleType.FIT_XY) {
                setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // Software rendering keeps the path clip in onDraw working on platform versions whose
        // hardware renderer does not support clipPath.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Normal scales to the view height and shifts right so the image's right edge meets the
     * view's; e.g. a 100x100 image in a 300x200 view gets scale 2 and dx 100. Bottom scales to the
     * width and shifts so bottoms align; the same image gets scale 3 and dy -100, cropping 100px
     * off the top.
     */
    private void updateMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }
        Drawable drawable = getDrawable();
        // With no drawable the matrix exists but keeps its previous values.
        if (drawable == null) {
            return;
        }
        int vWidth = getWidth();
        int vHeight = getHeight();
        float dWidth = drawable.getIntrinsicWidth();
        float dHeight = drawable.getIntrinsicHeight();
        float scale = 1.0f * vWidth / dWidth;
        float dx = 0, dy = 0;
        if (fitType == FitType.Normal) {
            scale = vHeight / dHeight;
            dx = vWidth - dWidth * scale;
        } else if (fitType == FitType.Bottom) {
            scale = vWidth / dWidth;
            dy = vHeight - dHeight * scale;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
    }

    public void setBorderColor(@ColorInt int color) {
        if (borderPaint != null) {
            borderPaint.setColor(color);
        }
    }

    /**
     * Takes dp and stores pixels; the clip path only picks up the new radius at the next
     * onSizeChanged, while the Round border uses it at the next draw.
     */
    public void setRadius(float radius) {
        this.radius = getContext().getResources().getDisplayMetrics().density * radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF rectF = new RectF(0, 0, w, h);
        clipPath.reset();
        if (shape == Shape.Round) {
            clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        } else if (shape == Shape.TopRound) {
            // Radii come in x/y pairs for top-left, top-right, bottom-right, bottom-left, so only
            // the two top corners are rounded.
            clipPath.addRoundRect(rectF, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
        } else if (shape == Shape.Circle) {
            clipPath.addOval(rectF, Path.Direction.CCW);
        }
        clipPath.close();

        if (borderRect != null) {
            borderRect.set(0, 0, w, h);
        }

        // Either fit type recomputes the matrix when the size changes.
        if (fitType != null) {
            updateMatrix();
            setImageMatrix(matrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        //裁剪遮罩

        int count = canvas.save();
        canvas.clipPath(clipPath);

        super.onDraw(canvas);

        //还原，保证view的背景不被裁剪
        canvas.restoreToCount(count);

        // Drawn after the restore so the stroke is not clipped; there is no case for TopRound, so
        // that shape gets no border.
        if (borderPaint != null) {
            switch (shape) {
                case Round:
                    canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
                    break;
                case Circle:
                    canvas.drawOval(borderRect, borderPaint);
                    break;
            }
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A fit type's matrix depends on the drawable's size, so it is recomputed for each one.
        if (fitType != null) {
            updateMatrix();
            setImageMatrix(matrix);
        }

        if (drawableListener != null) {
            drawableListener.onDrawableUpdate(drawable);
        }
    }

    enum Shape {Round,Circle, TopRound}

    enum FitType {Normal, Bottom}

    public interface onDrawableListener {
        void onDrawableUpdate(Drawable drawable);
    }

    /**
     * A drawable that paints nothing but reports an outline matching a shape, with bounds tracked
     * through onBoundsChange.
     */
    static class ClipDrawable extends Drawable {

        private final Rect bounds;
        private final RectF rectF;
        private final Paint paint;
        private final Shape shape;
        private float radius;

        public ClipDrawable(Shape shape, float defaultRadius) {
            this.shape = shape;
            this.radius = defaultRadius;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            rectF = new RectF();
            bounds = new Rect();
        }

        /**
         * A null argument falls back to the drawable's current bounds.
         */
        private void updateBounds(Rect b) {
            if (b == null) {
                b = getBounds();
            }
            rectF.set(b.left, b.top, b.right, b.bottom);
            bounds.set(b);
        }

        @RequiresApi(api = 21)
        @Override
        public void getOutline(Outline outline) {
            if (shape == Shape.Circle) {
                // Half the shorter side, so a 100x60 bounds gives radius 30: a true circle only
                // when the bounds are square.
                float radius = Math.min(bounds.width() / 2f, bounds.height() / 2f);
                outline.setRoundRect(bounds, radius);
            } else {
                outline.setRoundRect(bounds, radius);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        public float getRadius() {
            return radius;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            updateBounds(bounds);
        }

        @Override
        public void draw(Canvas canvas) {
        }
    }
}

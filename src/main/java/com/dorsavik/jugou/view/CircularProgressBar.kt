/*
 * Draws a progress ring: first an optional outlined circle, then an arc starting at the top whose
 * sweep is progress divided by maxProgress. Setters clamp their values and redraw, and the layout
 * attributes read at construction set the starting state. onMaxProgressReached is called from
 * onDraw whenever progress is at or above the maximum, so it can fire on every redraw rather than
 * once.
 */
package com.dorsavik.jugou.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dorsavik.jugou.R

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 2f
        style = Paint.Style.STROKE
        color = 0xFFAB8CFF.toInt()
    }

    private val paintBorder = Paint()

    var progress = 0f
        set(value) {
            // Clamped only against the current maxProgress. Lowering maxProgress later does not
            // re-clamp progress.
            field = value.coerceIn(0f, maxProgress)
            invalidate()
        }

    var strokeWidth = 2f
        set(value) {
            field = value
            paint.strokeWidth = value
            invalidate()
        }

    var maxProgress = 100f
        set(value) {
            // Negative maxima become 0.
            field = maxOf(0f, value)
            invalidate()
        }
    var progressColor = 0xFF4CAF50.toInt()
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    private var isBorder = false
    private var borderMargin = 8f
    private  var borderWidth = 8f

    var onMaxProgressReached: (() -> Unit)? = null
        set(value) {
            field = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
        // The maximum is read first, so the progress is clamped against the layout's own maximum.
        maxProgress = typedArray.getFloat(3, 100f)
        progress = typedArray.getFloat(4, 0f)
        progressColor = typedArray.getColor(5, progressColor)
        strokeWidth = typedArray.getDimension(6, strokeWidth)
        // The border values fall back to 0 when absent from the layout, not to the field
        // initialisers.
        isBorder = typedArray.getBoolean(0, false)
        borderMargin = typedArray.getDimension(1, 0f)
        borderWidth = typedArray.getDimension(2, 0f)

        typedArray.recycle()
        paint.color = progressColor
        paint.strokeWidth = strokeWidth

        paintBorder.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = 0xFF272727.toInt()//边框颜色
            // The border stroke width comes from the borderWidth attribute, so paintBorder is set
            // up only after the attributes are read.
            strokeWidth = borderWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(isBorder){
            // The border oval is inset by borderMargin on every side, and its stroke is centred on
            // that edge.
            val rectF = RectF(
                borderMargin,
                borderMargin,
                width - borderMargin,
                height - borderMargin
            )
            canvas.drawOval(rectF, paintBorder)
        }

        // Example: progress 25 of 100 gives a 90 degree sweep.
        val sweepAngle = 360 * progress / maxProgress

        // Inset by a full strokeWidth so the stroke, which is centred on the rect edge, stays
        // inside the view.
        val rectF = RectF(
            strokeWidth,
            strokeWidth,
            width - strokeWidth,
            height - strokeWidth
        )

        // -90 starts at the top, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90f, sweepAngle, false, paint)

        if (progress >= maxProgress) {
            onMaxProgressReached?.invoke()
        }


    }
}

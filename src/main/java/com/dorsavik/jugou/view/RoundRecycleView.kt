/*
 * A RecyclerView that clips all of its drawing to a rectangle with a separate radius for each
 * corner. The radii come from layout attributes at construction or from setCornerRadii. draw
 * rebuilds the clip path from the current width and height on every frame, so the rounding follows
 * size changes.
 */
package com.dorsavik.jugou.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.dorsavik.jugou.R

class RoundRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f
    private var bottomRightRadius: Float = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRecycleView)
        // Styleable positions 2, 3, 0 and 1 map to top-left, top-right, bottom-left and
        // bottom-right. Missing values give square corners.
        topLeftRadius = typedArray.getDimension(2, 0f)
        topRightRadius = typedArray.getDimension(3, 0f)
        bottomLeftRadius = typedArray.getDimension(0, 0f)
        bottomRightRadius = typedArray.getDimension(1, 0f)
        typedArray.recycle()
    }

    override fun draw(canvas: Canvas) {
        // A new Path is built on each call, so a resized view never uses stale bounds.
        val path = Path()
        val w = width.toFloat()
        val h = height.toFloat()

        // 创建一个圆角矩形
        path.addRoundRect(
            0f, 0f, w, h,
            floatArrayOf(
                topLeftRadius, topLeftRadius, // 左上角
                topRightRadius, topRightRadius, // 右上角
                bottomRightRadius, bottomRightRadius, // 右下角
                bottomLeftRadius, bottomLeftRadius // 左下角
            ),
            Path.Direction.CCW
        )

        // 剪裁画布
        canvas.clipPath(path)
        // Draws background, items, children and decorations inside the rounded clip. clipPath affects only drawing done after it.
        super.draw(canvas)
    }

    // 用于动态设置圆角
    fun setCornerRadii(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float) {
        // Values are in pixels, because draw passes them straight to the path.
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
        invalidate() // 重新绘制
    }

    /**
     * Only delegates to RecyclerView.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}

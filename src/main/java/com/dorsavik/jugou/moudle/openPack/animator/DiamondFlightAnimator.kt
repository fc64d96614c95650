/*
 * Flies three copies of an icon from a source view's on-screen position to a target point,
 * starting them 80 ms apart. startDiamondFlight converts both points into coordinates relative to
 * the activity's content root, adds each copy to that root, and passes it to startFlightAnimation.
 * startFlightAnimation posts a delayed ValueAnimator that moves the copy along the path that
 * BizierEvaluator produces. When a copy's animation ends it is removed from the root. The listener
 * is called from the end callback of index 2, the copy started last.
 */
package com.dorsavik.jugou.moudle.openPack.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.view.BizierEvaluator

object DiamondFlightAnimator {

    /**
     * 单个钻石的贝塞尔飞行动画
     */
    private fun startFlightAnimation(
        view: View,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        delay: Long = 0L,
        onEnd: () -> Unit = {}
    ) {
        val startPoint = PointF(startX, startY)
        val endPoint = PointF(endX, endY)
        // The control point is the midpoint of the start and end points, e.g. (100, 400) and (300,
        // 0) give (200, 200).
        val control = PointF((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2)

        // The delay staggers the copies, and the caller has already attached the view to the root
        // before this is posted.
        view.postDelayed({
            val animator = ValueAnimator.ofObject(BizierEvaluator(control), startPoint, endPoint).apply {
                // Each copy takes 880 ms, and the linear interpolator feeds the evaluator an
                // evenly advancing fraction.
                duration = 880
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val point = it.animatedValue as PointF
                    // x and y are relative to the parent, which is the content root, so they match
                    // the root-relative coordinates the caller computed.
                    view.x = point.x
                    view.y = point.y
                    LogUtil.d("钻石动画坐标：x=${view.x}, y=${view.y}")
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // onEnd removes the copy, so no view is left in the root once its flight
                        // ends.
                        onEnd()
                    }
                })
            }
            animator.start()
        }, delay)
    }

    /**
     * 启动钻石飞行动画（外部调用入口）
     */
    fun startDiamondFlight(
        view: ImageView,
        targetPoint: PointF,
        context: FragmentActivity,
        listener: DiamondFlyEndListener? = null
    ) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val rootLocation = IntArray(2)
        context.findViewById<ViewGroup>(android.R.id.content).getLocationOnScreen(rootLocation)
        // Screen positions are shifted by the root's offset, e.g. a view at (300, 500) with the
        // root at (0, 80) starts at (300, 420).
        val fromX = (location[0] - rootLocation[0]).toFloat()
        val fromY = (location[1] - rootLocation[1]).toFloat()
        // targetPoint is taken as screen coordinates, because the root's screen offset is
        // subtracted from it too.
        val toX = targetPoint.x - rootLocation[0]
        val toY = targetPoint.y - rootLocation[1]

        // Indices 0, 1 and 2 get delays of 0, 80 and 160 ms.
        for (i in 0..2) {
            val diamondView = ImageView(context).apply {
                setImageResource(R.drawable.hj_jk_icon_zuanshi)
                x = fromX
                y = fromY
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            context.findViewById<ViewGroup>(android.R.id.content).addView(diamondView)
            startFlightAnimation(diamondView, fromX, fromY, toX, toY, delay = (i * 80).toLong()) {
                (diamondView.parent as? ViewGroup)?.removeView(diamondView)
                if (i == 2) listener?.end() // 最后一个动画结束时回调
            }
        }
    }
}

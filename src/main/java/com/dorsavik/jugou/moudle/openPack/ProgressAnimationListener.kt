/*
 * Handles the free-pack progress animation. fromFull records whether the bar was full when the
 * animation began, which tells a claim reset apart from an ordinary run that ends at 0.
 */
package com.dorsavik.jugou.moudle.openPack

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dorsavik.jugou.databinding.AcOpenPackBinding

/**
 * 免费卡包进度动画结束：进度满了提示领取并抖动封面；领取后满格清空，重新拉取倒计时
 */
class ProgressAnimationListener(
    private val binding: AcOpenPackBinding,
    private val activity: OpenPackActivity
) : AnimatorListenerAdapter() {
    private var fromFull = false

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // The value is captured at the start, because by the end the bar already shows its new
        // value.
        fromFull = binding.progressTime.progress >= binding.progressTime.max
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Nothing is done once the activity is finishing.
        if (activity.isFinishing) return
        val progressTime = binding.progressTime
        if (progressTime.progress >= progressTime.max) {
            binding.tvCountdown.text = "点击领取免费卡包"
            activity.doCardShakeAnimation(binding)
        } else if (fromFull && progressTime.progress == 0) {
            activity.reqRefreshData()
        }
    }
}

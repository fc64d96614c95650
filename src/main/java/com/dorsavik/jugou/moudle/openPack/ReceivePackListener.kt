/*
 * Listener on the animation that moves ivBlur: onAnimationStart remembers its x and y, and
 * onAnimationEnd puts them back, rebinds the pager's current page and turns swiping on again.
 */
package com.dorsavik.jugou.moudle.openPack

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dorsavik.jugou.databinding.AcOpenPackBinding

/**
 * 领取的卡包飞到数量处后：卡包归位，刷新当前卡包数量，恢复滑动
 */
class ReceivePackListener(
    private val binding: AcOpenPackBinding,
    private val activity: OpenPackActivity
) : AnimatorListenerAdapter() {
    private var startX = 0f
    private var startY = 0f

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        startX = binding.ivBlur.x
        startY = binding.ivBlur.y
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so a cancelled flight still
     * restores the view and swiping.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.ivBlur.x = startX
        binding.ivBlur.y = startY
        activity.vpAdapter.notifyItemChanged(binding.vpCard.currentItem)
        binding.vpCard.isUserInputEnabled = true
    }
}

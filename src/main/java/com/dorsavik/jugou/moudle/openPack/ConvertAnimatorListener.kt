/*
 * Listens to the pack-count animation of one series card. At the start it sets the ticker to the
 * series' pack count. At the end it clears the new mark and resets the ticker's scroll direction.
 */
package com.dorsavik.jugou.moudle.openPack

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.robinhood.ticker.TickerView
import com.dorsavik.jugou.bean.OpenPackIndexVo

/**
 * 卡包数量放大时滚动到新数量，结束后清掉新增标记；当前卡包有了卡包就可以开
 */
class ConvertAnimatorListener(
    private val item: OpenPackIndexVo.OpenPackSeriesVo,
    private val tickerView: TickerView,
    private val activity: OpenPackActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        tickerView.text = item.packNum.toString()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        item.hasNew = false
        tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY)
        val binding = activity.viewBinding
        val data = activity.vpAdapter.data
        val current = binding.vpCard.currentItem
        // The === check makes sure this series is still the card on screen in the current data. If
        // the pager was swiped or the list replaced during the animation, the button is left as it
        // is. A count of zero also leaves it unchanged.
        if (current in data.indices && data[current] === item && item.packNum > 0) {
            binding.ivOpen.alpha = 1f
            binding.ivOpen.isEnabled = true
        }
    }
}

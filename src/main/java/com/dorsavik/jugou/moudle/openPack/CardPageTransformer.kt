/*
 * Scales and fades each page by its distance from the centre, capped at one page. At position 0.5
 * a page is at 90% size and 75% opacity; from 1 outward it is at 80% and 50%.
 */
package com.dorsavik.jugou.moudle.openPack

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 卡包翻页效果：当前卡包原大，两侧卡包缩小变淡
 */
class CardPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.scaleX = 1f - 0.2f * offset
        page.scaleY = 1f - 0.2f * offset
        page.alpha = 1f - 0.5f * offset
    }
}

/*
 * Gives every card equal left and right insets of one eighth of the pager width; an 800 px pager
 * gives 100 px on each side. The width is read on each call, so the insets are 0 before the pager
 * is laid out.
 */
package com.dorsavik.jugou.moudle.openPack

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 卡包列表间距：每页左右各让出八分之一宽度，两侧卡包露出一部分
 */
class CardItemDecoration(private val viewPager: ViewPager2) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val padding = viewPager.width / 8
        outRect.left = padding
        outRect.right = padding
    }
}

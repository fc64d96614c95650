/*
 * Opens tapped links in a TextView inside the app's WebViewActivity instead of the default link
 * handler. When the finger lifts, it maps the touch point to a text offset. If a URLSpan covers
 * that offset, it opens the span's URL; all other events go to LinkMovementMethod.
 */
package com.dorsavik.jugou.view

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.dorsavik.jugou.moudle.main.WebViewActivity

class InternalMovementMethod(private val context: Context) : LinkMovementMethod() {

    private fun openInInternalBrowser(url: String) {
        WebViewActivity.toWebView(context, url)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        var action = event.action

        if (action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Subtracting padding and adding scroll turns view coordinates into layout coordinates
            // for the line and offset lookups.
            var dx = x - widget.totalPaddingLeft
            var dy = y - widget.totalPaddingTop

            dx += widget.scrollX
            dy += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(dy)
            val off = layout.getOffsetForHorizontal(line, dx.toFloat())


            val link = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                // When spans overlap, only the first one found is used.
                val url = link[0].url
                openInInternalBrowser(url)
                return true // 返回 true 表示已处理点击事件
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}

/*
 * Parses HTML into a Spanned for a TextView. When a handler is given, each URL span is swapped for
 * a clickable span over the same range that passes the URL to the handler.
 */
package com.talrera.compose.kt

import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * 显示 html 文字；给了 onLinkClick 时，点链接交给它（参数为链接地址）。
 */
@JvmName("setRichText")
fun TextView.setRichTextContent(content: String?, onLinkClick: ((String) -> Unit)? = null) {
    val spanned = Html.fromHtml(content ?: "", Html.FROM_HTML_MODE_LEGACY)
    if (onLinkClick == null) {
        text = spanned
        return
    }
    val builder = SpannableStringBuilder(spanned)
    for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        builder.removeSpan(span)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick(span.url)
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
    // Without LinkMovementMethod the clickable spans would not receive taps. The no-handler path
    // leaves the movement method as it was.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Java sees the extension as setRichText and this overload as setRichTextContent.
 */
fun setRichTextContent(textView: TextView, content: String?, onLinkClick: ((String) -> Unit)? = null) =
    textView.setRichTextContent(content, onLinkClick)

/*
 * Shows a description as HTML in tvDesc, styled as a bottom dialog. Newlines become <br/> before
 * parsing. Each image in the HTML gets a URLDrawable placeholder at once while ImageUtil loads the
 * bitmap. When a bitmap arrives, the placeholder is sized and filled, and the text is set again so
 * it is drawn.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogOpenPackExchangeDescBinding
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.view.URLDrawable

class OpenPackExDescDialog : CompatDialogK<DialogOpenPackExchangeDescBinding>() {

    /**
     * Set by newInstance and also kept in the arguments Bundle.
     */
    private lateinit var content: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogBinding = viewBinding
        // The arguments value is used first and the field only as a fallback. "a\nb" becomes
        // "a<br/>b", because HTML treats a bare newline as a space.
        setContent((arguments?.getString(KEY_CONTENT) ?: content).replace("\n", "<br/>"))
    }

    fun setContent(content: String) {
        // Empty content returns early and leaves the text as it was.
        if (TextUtils.isEmpty(content)) return
        // fromHtml calls this for each image source and shows the returned placeholder before the
        // bitmap loads.
        val imageGetter = Html.ImageGetter { source ->
            //开启异步加载图片
            val drawable = URLDrawable()
            ImageUtil.loadOnlyForHtmlSupport(
                context,
                source,
                object : ImageUtil.DownOnlyListener {
                    override fun success(bitmap: Bitmap) {
                        val of: Drawable = BitmapDrawable(App.mContext.resources, bitmap)
                        of.bounds = Rect(
                            0, 0, bitmap.width,
                            bitmap.height
                        )
                        // The placeholder takes the bitmap's pixel size, so the text reserves that
                        // space once it is laid out again.
                        drawable.setBounds(0, 0, of.intrinsicWidth, of.intrinsicHeight)
                        drawable.setDrawable(of)
                        //请求View重绘
                        viewBinding?.let {
                            // Setting the same text again lays out the spans with the
                            // placeholder's new bounds.
                            it.tvDesc?.let { tv -> tv.text = tv.text }
                        }
                    }

                    // On failure nothing changes, and the placeholder stays as it was.
                    override fun failed() {

                    }

                })
            drawable
        }
        viewBinding?.tvDesc?.apply {
            text = Html.fromHtml(content, imageGetter, null)
        }
    }

    companion object {
        /**
         * newInstance and onViewCreated share this key for the content.
         */
        private const val KEY_CONTENT = "content"

        fun newInstance(content: String): OpenPackExDescDialog {
            val args = Bundle()
            args.putString(KEY_CONTENT, content)
            val fragment = OpenPackExDescDialog()
            fragment.arguments = args
            fragment.content = content
            return fragment
        }
    }
}

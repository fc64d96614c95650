/*
 * Shows a rich-text description in a scrollable text view whose height is capped, and opens tapped
 * links in the app's web view. start stores the text under the "data" extra, and initData reads it
 * back from that same key.
 */
package com.dorsavik.jugou.moudle.room

import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import com.talrera.compose.kt.setRichTextContent
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.databinding.AcFanPlayShowBinding
import com.dorsavik.jugou.moudle.main.WebViewActivity

class FanPlayShowActivity : BaseKtActivity<AcFanPlayShowBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, describe: String) {
            val starter = Intent(context, FanPlayShowActivity::class.java)
                .putExtra("data", describe)
            context.startActivity(starter)
        }
    }

    override fun initData() {
        super.initData()
        viewBinding?.let {
            val data = intent.getStringExtra("data")
            // The cap is a share of the screen height, so a 2000 px screen gives (2000 *
            // 0.791).toInt() = 1582 px.
            it.tvContent.maxHeight = (App.screen_height * 0.791f).toInt()
            // With no extra, the view stays empty and gets no scrolling or link handling.
            data?.let { des ->
                it.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                it.tvContent.setRichTextContent(des) { url ->
                    WebViewActivity.toWebView(context, url)
                }
            }
        }
    }
}

/*
 * Shows server-provided rich text for one dollId. Type 1 fetches the doll details and shows
 * goodsDesc. Any other type fetches the prize pool and shows lotteryDesc. newInstance sets dollId
 * and type both on the fields and in the arguments bundle. initData reads them back from the
 * bundle before calling request, so a re-created fragment still knows what to load. setContent
 * renders the text, and a tapped link opens that URL in WebViewActivity.
 */
package com.dorsavik.jugou.moudle.fanshang

import android.os.Bundle

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.DollsDetailsEntity
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean
import com.dorsavik.jugou.databinding.FrFanshangExplainBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity

class FanShangExplain : BaseKtFragment<FrFanshangExplainBinding>() {

    private lateinit var dollId: String
    private var type = 0//0:玩法说明，1：赏品详情

    companion object {
        @JvmStatic
        fun newInstance(dollId: String, type: Int): FanShangExplain {
            val args = Bundle()
            args.putString("dollId", dollId)
            args.putInt("type", type)
            val fragment = FanShangExplain()
            fragment.arguments = args
            fragment.type = type
            // Both fields are also kept in the bundle so they are restored when the fragment
            // is recreated.
            fragment.dollId = dollId
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        arguments?.getString("dollId")?.let { dollId = it }
        // The default is the current type, so a missing key keeps the field as it is.
        type = arguments?.getInt("type", type) ?: type
        request()
    }

    fun request() {
        // Only 1 selects the details request. 0 and any other value load the pool description.
        if (type == 1) {
            val retrofit = App.dollRetrofit.create(DollService::class.java)
            retrofit.reqDollsDetails(dollId)
                    .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                        override fun onCallback(t: BaseEntity<DollsDetailsEntity>?, responseCode: Int) {
                            // A null response, null data or null description leaves the text
                            // unchanged.
                            if (responseCode > 0 && t != null) {
                                t.data?.apply { goodsDesc?.let { setContent(it) } }
                            }
                        }
                    })
        } else {
            val retrofit = App.dollRetrofit.create(DollService::class.java)
            retrofit.reqShangChi(dollId)
                    .enqueue(object : Tcallback<BaseEntity<JackpotPreviewDetailBean>>() {
                        override fun onCallback(
                                t: BaseEntity<JackpotPreviewDetailBean>?,
                                responseCode: Int
                        ) {
                            if (responseCode > 0 && t != null) {
                                t.data?.apply { lotteryDesc?.let { setContent(it) } }
                            }
                        }
                    })

        }
    }

    /**
     * Public, so callers can set text directly. If viewBinding is null the call does nothing.
     */
    fun setContent(content: String) {
        viewBinding?.apply {
            tvExplain?.setRichTextContent(content) { url ->
                WebViewActivity.toWebView(context, url)
            }

        }
    }

}

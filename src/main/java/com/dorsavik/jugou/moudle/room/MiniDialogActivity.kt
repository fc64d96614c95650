/*
 * Opens one dialog chosen by the integer "position" extra, which defaults to 0. If a Serializable
 * "data" extra is present, positions 0, 1, 2 and 12 cast it to their branch's type and pass it on.
 * If it is absent, positions 4, 5, 6 and 8 to 13 run, and several of them take the "content"
 * string. Position 12 therefore starts pay when data is present and shows the flip result when it
 * is not; other positions show nothing.
 */
package com.dorsavik.jugou.moudle.room

import com.talrera.compose.bean.PayReqV2
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.GameResultIq
import com.dorsavik.jugou.bean.NextDollChangeIq
import com.dorsavik.jugou.bean.WebShareParam
import com.dorsavik.jugou.databinding.AcMiniDialogBinding

class MiniDialogActivity : BaseKtActivity<AcMiniDialogBinding>() {

    override fun initData() {
        super.initData()
        val position = intent.getIntExtra("position", 0)
        val serializable = intent.getSerializableExtra("data")
        val content = intent.getStringExtra("content")

        // Each cast requires the extra to be of the type its branch names.
        if (serializable != null) {
            when (position) {
                0 -> {
                    showResultDialog(serializable as GameResultIq, true)
                }
                1 -> {
                    showNextDollChange(serializable as NextDollChangeIq, true)
                }
                2 -> {
                    showShareDialog(serializable as WebShareParam, true)
                }
                12 -> {
                    pay(serializable as PayReqV2)
                }

            }
        }

        // Only one of the two blocks can run, because this tests the same extra for null.
        if (serializable == null) {
            when (position) {
                4 -> {
                    showBuyPurchaseDialog()
                }
                5 -> {
                    showCheckOrderMaxDialog(content, true)
                }
                6 -> {
                    showWxFeedBackDialog(App.helperAdapter, true)
                }
                8 -> {
                    showShareTipsDialog()
                }
                9 -> {
                    showHandleHFAlipayNext()
                }
                10 -> {
                    showChipComposeDialog(content)
                }
                11 -> {
                    showFanShangDialog(content)
                }
                12 -> {
                    showFlipResultDialog(content)
                }
                13 -> {
                    showEnterThirdDialog(content)
                }
            }
        }
    }

}

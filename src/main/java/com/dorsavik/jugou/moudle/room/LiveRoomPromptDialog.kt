/*
 * Shows a prompt for a live room with its name, image and price, a compliance text with a tappable
 * protocol link, and an agree checkbox. The room info reaches the dialog only through newInstance
 * into a field, not through the arguments Bundle. For that reason, onViewCreated dismisses at once
 * when the field is unset. The start button acts only after the checkbox is selected. It then
 * stores false in MMKV under a key built from user id and catch type, reports ChooseCode.OK to
 * onclickListener and dismisses.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.databinding.DialogLiveRoomPromptBinding
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.mnshop.kt.showToast
import com.tencent.mmkv.MMKV

/**
 * 描述：房间提示<br></br>
 */
class LiveRoomPromptDialog : CompatDialogK<DialogLiveRoomPromptBinding>() {
    /**
     * Set only through newInstance; onViewCreated dismisses the dialog when it is unset.
     */
    private lateinit var info: EnterRoomInfo.RoomInfo


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title style and the PayBottomDialog theme are applied in onCreate, before the
        // dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            tvName.text = info.name
            ImageUtil.loadImg(this@LiveRoomPromptDialog, ivImage, info.icon)
            ctvCoin.setLeftText(info.price)
            // The protocol name is formatted into the string resource, then found again in the
            // result to bound the clickable span.
            val text = getString(R.string.dialog_live_room_prompt, info.complianceInfo.protocolName)
            val spance = SpannableString(text)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.toWebView(context, info.complianceInfo.protocolUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Draws the link in c_1350FF with no underline.
                    ds.color = ContextCompat.getColor(App.mContext, R.color.c_1350FF)
                    ds.isUnderlineText = false
                }
            }
            // The span covers the first occurrence of protocolName. If it starts at index 6 and is
            // 4 characters long, characters 6 to 10 become clickable.
            spance.setSpan(clickableSpan, text.indexOf(info.complianceInfo.protocolName), text.indexOf(info.complianceInfo.protocolName) + info.complianceInfo.protocolName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            tvLink.text = spance
            // The transparent highlight hides the tap background, and LinkMovementMethod is what
            // makes the span respond to clicks.
            tvLink.highlightColor = resources.getColor(android.R.color.transparent)
            tvLink.movementMethod = LinkMovementMethod.getInstance()
            tvTips.text = info.complianceInfo.firstPopTxt
            // Lets long first-pop text scroll inside its TextView.
            tvTips.movementMethod = ScrollingMovementMethod.getInstance()
            ivCheck.setOnClickListener {
                // The agreement state lives only in the view's selected flag, which the start
                // button reads.
                ivCheck.isSelected = !ivCheck.isSelected
            }
            stStart.setOnClickListener {
                if (!ivCheck.isSelected) {
                    showToast(1, "请先阅读并同意协议哦～")
                    return@setOnClickListener
                }
                MMKV.defaultMMKV().encode("${App.myAccount.data.userId}_first_liveRoom_${info.catchType}", false)
                onclickListener?.onClick("", ChooseCode.OK)
                this@LiveRoomPromptDialog.dismissAllowingStateLoss()
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(info: EnterRoomInfo.RoomInfo): LiveRoomPromptDialog {
            return LiveRoomPromptDialog().apply {
                // The arguments Bundle is left empty and info lives only in the field, so a
                // system-recreated instance has no info.
                arguments = Bundle()
                this.info = info
            }
        }
    }
}

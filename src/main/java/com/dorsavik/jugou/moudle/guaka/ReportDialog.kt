/*
 * Shows a dialog for one chat message that either leads to reporting it or, for an admin, to
 * muting or unmuting its sender. newInstance sets hasPermission and message, and onViewCreated
 * branches on hasPermission. Without permission, the message is shown with the nick highlighted,
 * and both buttons open ReportNextDialog as a child. With permission, reqMuteStatus fetches the
 * sender's state and handleButtonStatus relabels the dialog. The positive button then calls
 * handleMuteUser with the chosen mutedTime.
 */
package com.dorsavik.jugou.moudle.guaka

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.MessageNew
import com.dorsavik.jugou.bean.OtherInfo
import com.dorsavik.jugou.databinding.DialogReportBinding
import com.dorsavik.jugou.moudle.main.DollService
import org.json.JSONObject

/**
 * 管理员挂卡举报弹框 (不是管理员则直接举报)
 */
class ReportDialog : CompatDialogK<DialogReportBinding>() {

    /**
     * Sender's mute state, which stays false until reqMuteStatus gets a successful reply, so
     * before that the confirm button sends a mute request (type 1).
     */
    private var muted = false

    /**
     * Duration sent with a mute request; 6 * 60 * 60 = 21600 matches the six-hour option that
     * admins start with, and tapping tvPermanent replaces it.
     */
    private var mutedTime = 6 * 60 * 60L

    /**
     * Copied from newInstance's admin flag; it picks the report path or the mute path both here
     * and in the positive click.
     */
    private var hasPermission = false

    /**
     * Must be assigned by newInstance before the view is created, since reading a lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var message: MessageNew

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            if (!hasPermission) {
                positive.text = "举报"

                // Example: nick "Ann" and body "hi" give "【消息】Ann：hi", and the span below runs
                // from 4 to 4 + "Ann：".length = 8.
                val content = message.nick
                val msgContent = "【消息】$content：${message.body}"
                val callbackName = "$content："
                val spanText = SpannableString(msgContent)
                // 高亮昵称及其后的冒号
                spanText.setSpan(
                    ForegroundColorSpan(-10105601),
                    "【消息】".length,
                    callbackName.length + "【消息】".length,
                    18
                )
                tvContent.text = spanText
            } else {
                tvSix.isSelected = true
                reqMuteStatus()
            }

            negative.setOnClickListener {
                ReportNextDialog.newInstance(message).showAllowingLoss(childFragmentManager, null)
            }

            positive.setOnClickListener {
                if (!hasPermission) {
                    // ReportNextDialog is shown through childFragmentManager because, after its
                    // request, it dismisses this dialog through parentFragment.
                    ReportNextDialog.newInstance(message).showAllowingLoss(childFragmentManager, null)
                } else {
                    handleMuteUser()
                }
            }

            tvSix.setOnClickListener {
                tvSix.isSelected = true
                tvPermanent.isSelected = false
                mutedTime = 6 * 60 * 60L
            }

            tvPermanent.setOnClickListener {
                tvSix.isSelected = false
                tvPermanent.isSelected = true
                // 365 * 24 * 60 * 60 * 20 = 630,720,000, which is twenty 365-day years in the
                // units where 21600 is six hours.
                mutedTime = 365L * 24 * 60 * 60 * 20
            }
        }
    }

    private fun reqMuteStatus() {
        val service = App.dollRetrofit.create(DollService::class.java)
        // The "@mk" suffix is removed from the sender id, so "123@mk" becomes "123", the same form
        // reqMuteUser receives.
        service.reqPeopleMute(message.from.replace("@mk", ""))
            .enqueue(object : Tcallback<BaseEntity<OtherInfo>>() {
                override fun onCallback(t: BaseEntity<OtherInfo>, code: Int) {
                    // On a non-positive code nothing changes: muted stays false, and the content
                    // and buttons keep their initial state.
                    if (code > 0) {
                        muted = t.data.muted > 0
                        handleButtonStatus(viewBinding)
                    }
                }
            })
    }

    private fun handleButtonStatus(binding: DialogReportBinding) {
        // The duration options in llSilence are shown here only when the user is not muted,
        // because unmuting sends no choice of duration.
        if (!muted) showView(binding.llSilence)
        val handleStr = if (muted) "解禁" else "禁言"
        val content = "是否确定$handleStr${message.nick}?"
        val mutedText = "是否确定$handleStr"
        // Example: "是否确定禁言" has length 6, so nick "Ann" is highlighted from 6 to 9 and the
        // trailing "?" is left plain.
        val mutedEndIndex = mutedText.length + message.nick.length
        val spanText = SpannableString(content)
        // 仅高亮昵称
        spanText.setSpan(
            ForegroundColorSpan(-10105601),
            mutedText.length,
            mutedEndIndex,
            18
        )
        binding.tvContent.text = spanText

        binding.positive.setGradientColor2(
            if (muted) "#7BF13F,#7BF13F" else "#FF5151,#FF5151",
            true
        )
        binding.positive.text = if (muted) "解禁" else "确认禁言"
    }


    /**
     * 禁言
     */
    private fun handleMuteUser() {
        // 1 requests a mute and 0 an unmute, the opposite of the current state; the success toast
        // reads the same value.
        val type = if (!muted) 1 else 0
        val service = App.dollRetrofit.create(DollService::class.java)
        service.reqMuteUser(Account.curUid(), message.from.replace("@mk", ""), type, message.roomid, mutedTime)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(t: BaseEntity<JSONObject>, code: Int) {
                    if (code > 0) {
                        showToast(1, if (type == 0) "成功解禁" else "成功禁言")
                        dismissAllowingStateLoss()
                    }
                }
            }.acceptNullData(true))
    }

    companion object {

        @JvmStatic
        fun newInstance(admin: Boolean, message: MessageNew) = ReportDialog().apply {
            this.hasPermission = admin
            this.message = message
            val arg = Bundle()
            this.arguments = arg
        }
    }
}

/*
 * Asks the user whether to resume or abandon an unfinished machine session, picking the message
 * and button labels from gameInfo.status and gameInfo.leftTime. newInstance must set gameInfo
 * before the dialog is shown. onViewCreated fills in the text, then either starts a countdown on
 * the confirm button or, for an expired session with status above 4, gives the machine up at once.
 * The timer field links onViewCreated, which starts it, to onDestroy, which cancels it.
 * handleGiveUp is reached from the countdown's end, from an expired session and from the cancel
 * button.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.GameRestoreMode
import com.dorsavik.jugou.bean.GiveUpKeepEntity
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.DialogMsgCleanBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyContext

class GameRestoreDialog : CompatDialogK<DialogMsgCleanBinding>() {

    /**
     * Set only by newInstance and never written to the arguments bundle, so a dialog the system
     * recreates has no value here.
     */
    private lateinit var gameInfo: GameRestoreMode
    private var timer: CountDownTimer? = null

    /**
     * Cancelling first stops onFinish from sending a give-up request and dismissing after the
     * dialog is gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers recreation, where newInstance was not called and gameInfo would throw on access.
        if (!::gameInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            var message = ""
            var cancelText = "放弃并下机"
            var confirmText = "继续游戏"
            // Statuses outside 3, 4, 5, 7 and 8 keep an empty message and the default labels.
            when (gameInfo.status) {
                3, 4 -> {
                    message = "您还有正在进行中的游戏，是否继续游戏？"
                }
                5 -> {
                    message = "您还有正在进行中的游戏，确定继续游戏？"
                }
                7 -> {
                    confirmText = "继续充值"
                    message = "您的霸机充值还未结束，是否进入房间继续霸机充值？"
                }
                8 -> {
                    message = "您已完成霸机充值，是否进入房间继续游戏？"
                }
            }

            if (gameInfo.status > 4) {
                if (gameInfo.leftTime <= 1) { // 游戏时间已结束
                    cancelText = "休息一会"
                    confirmText = "前往围观"
                    // Zeroing leftTime skips the countdown below and sends the give-up request
                    // straight away; for example status 7 with leftTime 1 shows the timeout text
                    // and gives up when the dialog opens.
                    gameInfo.leftTime = 0
                    when (gameInfo.status) {
                        5 -> {
                            cancelText = "查看结果"
                            message = "您的游戏已经结束，可前往房间继续围观"
                        }
                        7 -> {
                            message = "霸机失败，超时未充值，可前往房间继续围观"
                        }
                        8 -> {
                            message = "霸机失败，超时未上机，可前往房间继续围观"
                        }
                    }
                }
            }
            this.message.text = message
            negative.text = cancelText
            positive.text = confirmText

            //只给提示框
            if (gameInfo.status == 3 || gameInfo.status == 4) {
                hideView(negative)
                val layoutParams = positive.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentWidth = 0.711f
                layoutParams.dimensionRatio = "192:38"
                positive.layoutParams = layoutParams
            }
            //有按钮倒计时且选择确认按钮
            if (gameInfo.leftTime > 0) {
                // With leftTime 10 it runs 10000 ms and ticks each second; integer division shows
                // whole seconds left, so 9500 ms reads as 9s.
                timer = object : CountDownTimer(gameInfo.leftTime * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        positive.text = "${confirmText}（${millisUntilFinished / 1000}s）"
                    }

                    override fun onFinish() {
                        // The global flag is set before the give-up request so other code can tell
                        // that the prompt timed out.
                        MyContext.isBjRestoreTimeOut = true
                        handleGiveUp()
                        dismissAllowingStateLoss()
                    }
                }
                timer?.start()
            } else {
                if (gameInfo.status > 4) {
                    handleGiveUp()
                }
            }
            negative.setOnClickListener {
                // These labels come only from the expired branch: status 5 opens the game records,
                // while the other expired statuses close without a second give-up.
                if (cancelText == "查看结果") {
                    AppUtils.jumpUrl(context, "app://gameRecordList")
                } else if (cancelText != "休息一会") {
                    handleGiveUp()
                }
                dismissAllowingStateLoss()
            }
            positive.setOnClickListener {
                val info = WaWaListInfo()
                info.dollId = gameInfo.dollId
                info.roomId = gameInfo.roomId
                WaWaLiveRoomActivity.start(activity, info)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Fire-and-forget: the callback ignores the result, and the game log is sent whether or not
     * the request succeeds.
     */
    fun handleGiveUp() {
        val dollService = App.dollRetrofit.create(DollService::class.java)
        dollService.giveUp(gameInfo.machineId)
            .enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                override fun onCallback(t: BaseEntity<GiveUpKeepEntity>?, code: Int) {
                }
            }.showToast(false))
        AppUtils.sendGameLog(gameInfo)
    }

    companion object {

        @JvmStatic
        fun newInstance(gameInfo: GameRestoreMode): GameRestoreDialog {
            val args = Bundle()
            val fragment = GameRestoreDialog()
            fragment.arguments = args
            fragment.gameInfo = gameInfo
            return fragment
        }
    }
}

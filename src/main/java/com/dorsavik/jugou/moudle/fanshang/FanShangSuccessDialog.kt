/*
 * Shows the result of a winning catch: it loads a prize-pool preview for the caught item, shows a
 * countdown, and draws a prize when the button is tapped or the countdown ends. The preview
 * callback fills the inherited `data` field and starts the timer. `openLottery` then reads
 * `data.lotteryId`, and `canClick` keeps draw requests from overlapping. On success, `outResult`
 * decides whether this dialog shows `FanSuccessFailDialog` itself or hands the result to the
 * parent `WaWaFragment`; either way this dialog then closes.
 */
package com.dorsavik.jugou.moudle.fanshang

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.bean.GameResultIq
import com.dorsavik.jugou.bean.GiveUpKeepEntity
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean
import com.dorsavik.jugou.databinding.DialogFanshangEnterBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.FanSuccessFailDialog
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener
import com.dorsavik.jugou.moudle.room.WaWaFragment
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.jugou.util.MyContext

class FanShangSuccessDialog:FanShangEnterDialog() {

    /**
     * When true, the draw result opens `FanSuccessFailDialog` from the hosting activity; when
     * false, it goes to the parent fragment's `showFsResultDialog`.
     */
    var outResult = false
    private var gameResultIq: GameResultIq? = null
    /**
     * Set only by the countdown's finish, so a failed automatic draw closes the dialog while a
     * failed tapped draw leaves it open to retry.
     */
    private var isAutoEnd: Boolean = false
    var canClick = true
    /**
     * Countdown length in seconds. It is read only once, when `mTimer` is first built: 15 gives a
     * 15000 ms timer.
     */
    var leftTime = 15

    companion object {
        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq): FanShangSuccessDialog {
            val args = Bundle()
            val fragment = FanShangSuccessDialog()
            fragment.arguments = args
            // The result is held only in this field; the arguments Bundle stays empty, so a
            // dialog the system re-creates has no result and closes at once.
            fragment.gameResultIq = gameResultIq
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fills the inherited `viewBinding` that every other method uses, so the layout is shared
        // with the parent dialog class.
        viewBinding = DialogFanshangEnterBinding.inflate(LayoutInflater.from(context))
        return viewBinding.root
    }

    /**
     * Caches the activity on first read. That read happens when the result dialog is shown, before
     * this dialog is dismissed, so that dialog's button callbacks still get the activity later.
     */
    internal val fragmentActivity by lazy {
        activity
    }

    private fun loadJackpotPreview() {
        val doll = App.dollRetrofit.create(DollService::class.java)
        doll.reqShangChi(gameResultIq?.hit?.dollId)
            .enqueue(object : Tcallback<BaseEntity<JackpotPreviewDetailBean>>() {
                override fun onCallback(
                    entity: BaseEntity<JackpotPreviewDetailBean>,
                    which: Int
                ) {
                    // The view is gone if the dialog closed before the reply arrived, so the
                    // binding is not touched and the timer is not started.
                    if (view == null) {
                        return
                    }
                    // A failed preview leaves `data` unchanged, but the countdown still starts
                    // below.
                    if (which > 0) {
                        data = entity.data
                        viewBinding.run {
                            updateUI()
                            // Shows remaining and total counts, for example 3 left of 20.
                            tvTime.text = "赏品数量（余${data.leftNum}件/总数${data.poolNum}件）"
                        }
                    }
                    //倒计时结束后自动抽赏
                    mTimer.start()
                }
            })
    }

    private fun openLottery() {
        if (!canClick) {
            return
        }
        // Set before the request so a tap and the timer's finish during the same request send only
        // one draw; it is reset only when the draw fails.
        canClick = false
        val doll = App.dollRetrofit.create(DollService::class.java)
        doll.openLottery(
            data.lotteryId
        ).enqueue(object : Tcallback<BaseEntity<GameResultIq.ExtraDoll?>>() {
            override fun onCallback(
                entity: BaseEntity<GameResultIq.ExtraDoll?>,
                which: Int
            ) {
                if (which > 0) {
                    gameResultIq?.let {
                        if (outResult) {
                            it.extraDoll = entity.data
                            FanSuccessFailDialog.newInstance(it, object : ITwoBtnClickListener {
                                override fun onClickLeftBtn(status: Int, fragment: DialogFragment?) {
                                    // The machine id is read before the local game state is
                                    // cleared, then the give-up request is sent and its reply is
                                    // ignored.
                                    val gameState = MyContext.gameState
                                    val machineId = gameState.gameInfo.machineId
                                    gameState.clearLocalGameInfo()
                                    val doll = App.dollRetrofit.create(DollService::class.java)
                                    doll.giveUp(machineId)
                                        .enqueue(object :
                                            Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                                            override fun onCallback(
                                                baseEntity: BaseEntity<GiveUpKeepEntity>,
                                                pos: Int
                                            ) {}
                                        }.acceptNullData(true))
                                }

                                override fun onClickRightBtn(
                                    status: Int,
                                    fragment: DialogFragment?
                                ) {
                                    // Flags the room to start automatically and passes a copy of
                                    // the game info. The local state is cleared only after the
                                    // activity is started; if cloning throws, the state stays and
                                    // the result dialog is still dismissed.
                                    val gameInfo = MyContext.gameState.gameInfo
                                    gameInfo.autoStart = true
                                    try {
                                        val waWaListInfo = gameInfo.clone()
                                        WaWaLiveRoomActivity.start(
                                            fragmentActivity,
                                            waWaListInfo
                                        )
                                        MyContext.gameState.clearLocalGameInfo()
                                    } catch (e: CloneNotSupportedException) {
                                        e.printStackTrace()
                                    }
                                    fragment?.dismissAllowingStateLoss()
                                }
                            }).apply {
                                leftTime = 10
                                showAllowingLoss(fragmentActivity!!.supportFragmentManager, "fanshang")
                            }
                        } else {
                            (parentFragment as WaWaFragment?)?.showFsResultDialog(
                                entity.data,
                                10,
                                it.guaranteeCatch.tradingCatch
                            )
                        }
                        // A successful draw always closes this dialog, whichever dialog shows the
                        // result.
                        dismissAllowingStateLoss()
                    }
                } else {
                    // Shows the server message with its code, for example "msg(500)", and
                    // re-enables drawing.
                    ToastUtil.show(entity.msg + "(" + entity.code + ")")
                    canClick = true
                    if (isAutoEnd) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
    }

    inner class TimeCount(startTime: Long, interval: Long) :
        CountDownTimer(startTime, interval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 14600 ms shows as 14.
            val time = millisUntilFinished / 1000
            viewBinding.svChooseTime.text = "$time 秒后自动抽赏"
        }

        override fun onFinish() {
            // Marks this draw as automatic before calling the same path a tap uses, so `canClick`
            // still blocks a duplicate.
            isAutoEnd = true
            openLottery()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a result there is no item to preview or draw for.
        if (gameResultIq == null) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            // A zero length would give an instant draw, so it falls back to 15 seconds before the
            // timer is first built.
            if(leftTime==0){
                leftTime = 15
            }
            // Switches the shared enter layout into draw mode: it shows the draw button and
            // countdown and hides close and count.
            showView(consButton, svChooseTime, spaceBlank)
            hideView(close, tvCount)
            ivTitle.setImageResource(R.drawable.tc_title_biaoti_zhuazhong_2)
            tvTime.setTextColor(ContextCompat.getColor(App.mContext, R.color.c_272727))
            // When `tradingCatch` is 1, the badge is shown and the alternate title replaces the
            // default one.
            val isBaoJia = gameResultIq?.guaranteeCatch?.tradingCatch == 1
            if (isBaoJia) {
                showView(ivBaojia)
                ivTitle.setImageResource(R.drawable.tc_title_biaoti_zhuazhong)
            }
            stButtom.setOnClickListener {
                openLottery()
            }
            loadJackpotPreview()
        }
    }

    /**
     * Built lazily on first `start()` in the preview callback, so it uses whatever `leftTime`
     * holds at that moment.
     */
    private val mTimer by lazy {
        TimeCount(leftTime * 1000L, 1000)
    }

    override fun onDestroy() {
        // Stops ticks that would write to the binding after destroy. If the timer never started,
        // this read builds it only to cancel it.
        mTimer.cancel()
        super.onDestroy()
    }

    enum class ClickState {
        NONE, TRUE, FALSE
    }
}

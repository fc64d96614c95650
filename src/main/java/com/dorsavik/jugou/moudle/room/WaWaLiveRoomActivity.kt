/*
 * Runs a claw-machine room screen. The room's EnterRoomInfo arrives through the intent or saved
 * state, a WaWaFragment tagged "wawa" goes into fl_doll, and the layout is sized by video type. A
 * back press checks MyContext.gameState and the fragment's state in order: it either blocks, asks
 * for confirmation during play, shows a one-time retention dialog, or exits. In onDestroy the
 * screen tells the server the user left, resets the shared room state and posts refresh events.
 * The companion start() first asks the server to enter the room and opens this screen only if data
 * comes back.
 */
package com.dorsavik.jugou.moudle.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.AcWawaRoomBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.service.LogService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.util.MyContext
import com.dorsavik.jugou.util.QuietLoginRunner
import com.dorsavik.jugou.util.StatusBarUtil
import com.dorsavik.jugou.util.TransitionTime
import com.dorsavik.jugou.view.MessageDialog
import com.dorsavik.mnshop.kt.writeLog
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import org.json.JSONObject

class WaWaLiveRoomActivity : BaseKtActivity<AcWawaRoomBinding>() {
    /**
     * Room entry data, set in initData and onNewIntent from the intent, or in onCreate from saved
     * state; it is null until one of these runs.
     */
    var info: EnterRoomInfo? = null
    var messageDialog: MessageDialog? = null
    /**
     * Read only in onDestroy, where true forces EVENT_MAIN_FLUSH even when gameState has no
     * doll-change flag.
     */
    var isNeedFlush = false
    /**
     * Read by the scroll view's touch listener: false makes the listener consume touches so the
     * view does not scroll. handleFullConfig sets it.
     */
    var canScroll = true
    /**
     * When the room was entered with fromType 1 and the welfare URL is non-empty, the welfare web
     * page opens before this screen finishes; otherwise the screen only finishes.
     */
    private fun exit() {
        if (info?.fromType == 1 && !TextUtils.isEmpty(AppConfig.H5NewWelfare)) {
            WebViewActivity.toWebView(this, AppConfig.H5NewWelfare)
        }
        finish()
    }

    override fun onBackPressed() {
        // The formatted time becomes part of the MMKV key, so the flag is stored separately for
        // each user and each formatted value.
        val now = TransitionTime.formartTime(System.currentTimeMillis())
        // Retention dialog is shown at most once per user per formatted date
        val needShowDialog = MMKV.defaultMMKV()
            .decodeBool("user_exit_room" + Account.curUid() + now, true)
        val fragment = waWaFragment
        val roomType = info?.roomInfo?.roomType ?: 0
        // With a positive room type and a game state of PLAY or later, back is refused outright
        // and only a toast is shown.
        if (roomType > 0 && MyContext.gameState.isAtLeast(GameState.GameStatus.PLAY)) {
            ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击")
            return
        }
        // This check reads the room type from the fragment's own room, not from info. It shows the
        // give-up dialog only while stGkDjs is visible.
        val roomType1 = fragment?.room?.roomType ?: 0
        if (roomType1 > 0) {
            if (fragment?.stGkDjs?.visibility == View.VISIBLE) {
                messageDialog = MessageDialog.newCleans().setMsg("是否放弃继续抓取，退出房间？")
                    .setButton("取消", "退出")
                    .setNegativeListener {
                        LogService.writeLog(
                            this@WaWaLiveRoomActivity,
                            "游戏中退出房间提示弹窗：点击取消"
                        )
                    }
                    .setOnClickListener {
                        // The confirm path gives up and calls finish() directly, bypassing exit(),
                        // so the welfare page is never opened from here.
                        fragment.giveUpForNull()
                        finish()
                        LogService.writeLog(
                            this@WaWaLiveRoomActivity,
                            "游戏中退出房间提示弹窗：点击退出"
                        )
                    }
                    .setOnCloseListener {
                        LogService.writeLog(
                            this@WaWaLiveRoomActivity,
                            "游戏中退出房间提示弹窗：点击关闭"
                        )
                    }
                messageDialog?.showAllowingLoss(supportFragmentManager, null)
                return
            }
        }
        // In this dialog "退出游戏" is the negative button and is the only one that leaves. "继续游戏"
        // just logs.
        if (MyContext.gameState.isPlaying()) {
            writeLog("弹出游戏中退出房间提示弹窗")
            MessageDialog.newCleans().setMsg("游戏中退出会直接下抓哦")
                .setButton("退出游戏", "继续游戏")
                .setOnClickListener { writeLog("游戏中退出房间提示弹窗：点击继续游戏") }
                .setNegativeListener {
                    // finishCatch(true) runs only while the fragment's timer is non-null. The game
                    // log is then sent before exit().
                    fragment?.run {
                        if (timer != null) {
                            finishCatch(true)
                        }
                    }
                    AppUtils.sendGameLog(fragment?.cacheLogFlow, MyConstants.LOGTYPE_EXIT_ROOM, "")
                    exit()
                    writeLog("游戏中退出房间提示弹窗：点击退出")
                }
                .showAllowingLoss(supportFragmentManager, null)
        } else if (needShowDialog && !TextUtils.isEmpty(fragment?.cacheLogFlow) && fragment?.catchSuccess != true) {
            // The flag is written false before the dialog appears, so later back presses under the
            // same key skip this dialog even if the user stays. The dialog needs a non-empty
            // cacheLogFlow and a catchSuccess that is not true.
            MMKV.defaultMMKV().encode("user_exit_room" + Account.curUid() + now, false)
            MessageDialog.newInstance().setLayoutRes(R.layout.dialog_exit_room)
                .setMsg("在同一个房间连续抓取更容易抓中～要不再试试？")
                .setButton("退出房间", "继续抓取")
                .setNegativeListener {
                    // Only "退出房间" exits. The other button just dismisses the dialog.
                    exit()
                }
                .showAllowingLoss(supportFragmentManager, null)
        } else {
            // room_exit is reported only when the fragment has no cacheLogFlow.
            if (TextUtils.isEmpty(fragment?.cacheLogFlow)) {
                AppUtils.reportEvent("room_exit")
            }
            exit()
        }
    }

    /**
     * Builds a DollsTabFragment for the given room and listener, sets detail_container to the
     * height from AppUtils.getHeight, and replaces whatever fragment has the "tab" tag.
     */
    fun addFooter(info: EnterRoomInfo.RoomInfo?, listener: ITwoBtnClickListener) {
        val f: DollsTabFragment =
            DollsTabFragment.newInstance(info, listener)
        waWaFragment
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            AppUtils.getHeight(this)
        )
        viewBinding?.detailContainer?.layoutParams = lp
        supportFragmentManager.beginTransaction()
            .replace(R.id.detail_container, f, "tab")
            .commitAllowingStateLoss()
    }

    override fun initData() {
        super.initData()
        // The intent must carry a non-null EnterRoomInfo under "data"; the non-null cast throws
        // otherwise.
        info = intent.getSerializableExtra("data") as EnterRoomInfo
        viewBinding?.let { handleFullConfig(it) }
        val fragment =
            WaWaFragment.newInstance(info)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_doll, fragment, "wawa")
            .commitAllowingStateLoss()
        // Returning true consumes the touch, so scrolling works only while canScroll is true.
        viewBinding.obScrollView.setOnTouchListener { _: View?, _: MotionEvent? -> !canScroll }
    }

    /**
     * Looked up on each access. It stays null until the asynchronous commitAllowingStateLoss
     * transaction has run, so callers such as onBackPressed handle null.
     */
    val waWaFragment: WaWaFragment?
        get() = supportFragmentManager.findFragmentByTag("wawa") as WaWaFragment?

    private fun handleFullConfig(binding: AcWawaRoomBinding) {
        val lp = binding.flDoll.layoutParams
        // Video type 3 hides detail_container, uses a fixed color int as the background and turns
        // scrolling off. fl_doll is sized to the scroll view's height inside post, because that
        // height is only known after layout.
        if (info?.roomInfo?.videoType == 3) {
            hideView(binding.detailContainer)
            binding.base.setBackgroundColor(-5858463)
            canScroll = false
            binding.obScrollView.post {
                lp.height = binding.obScrollView.height
                binding.flDoll.layoutParams = lp
            }
        } else {
            showView(binding.detailContainer)
            binding.base.setBackgroundResource(R.drawable.hj_zbj_bg)
            canScroll = true
            // Other video types show the details, restore the drawable background and let fl_doll
            // wrap its content.
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same "data" key that onCreate reads back when the screen is recreated.
        outState.putSerializable("data", info)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the screen is recreated, info and the shared gameState roomId and dollId are
        // restored before super.onCreate. One second later event 2099 is posted and IM is
        // restarted with QuietLoginRunner.lock.
        if (savedInstanceState != null) {
            val obj = savedInstanceState.getSerializable("data")
            if (obj != null) {
                val restored = obj as EnterRoomInfo
                info = restored
                val gameState = MyContext.gameState
                gameState.roomId = restored.roomInfo?.roomId
                gameState.dollId = restored.roomInfo?.dollId
            }
            writeLog("channel 直播间页面被重建,开始恢复页面")
            AppExecutors.mainThread().post({
                EventBus.getDefault().post(MsgEvent.obtain(2099))
                ComposeManager.restartIM(QuietLoginRunner.lock)
            }, 1000L)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Tells the server the user left, using info's room and doll ids. The callback ignores the
        // response, and null data is accepted.
        App.dollRetrofit.create<DollService?>(
            DollService::class.java
        )
            .outRoom(info?.roomInfo?.roomId, info?.roomInfo?.dollId)
            .enqueue(object : Tcallback<BaseEntity<JSONObject?>?>() {
                override fun onCallback(entity: BaseEntity<JSONObject?>?, id: Int) {
                }
            }.acceptNullData(true))

        // A received doll change or isNeedFlush triggers a main-page refresh. The doll-list
        // refresh below is always posted.
        if (MyContext.gameState.hasReceiveChangeDollIq || isNeedFlush) {
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH))
        }
        MyContext.gameState.resetRoom()
        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_WWJ_LIST_FLUSH))
        // Clears the translucent navigation flag before the window is torn down.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Dark status bar text and a hidden navigation bar are applied again on every start, since
        // they may have been reset while the screen was stopped.
        StatusBarUtil.setStatusBarTextColor(window, true)
        LUtils.hideNavigationBar(window)
    }

    private val handler = Handler(Looper.getMainLooper())
    override fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            // Posting to the main handler delays the scroll until queued layout work has run, so
            // fullScroll(FOCUS_DOWN) reaches the real bottom.
            MyConstants.EVENT_SCROLL_TO_BOTTOM -> handler.post {
                viewBinding.obScrollView.fullScroll(
                    View.FOCUS_DOWN
                )
            }

            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with "open" true leaves the current room and fragment as they are.
        if (intent.getBooleanExtra("open", false)) {
            return
        }
        // Any other intent replaces the room the same way initData does: new info, new layout
        // config and a fresh "wawa" fragment.
        info = intent.getSerializableExtra("data") as EnterRoomInfo
        viewBinding?.let { handleFullConfig(it) }
        val fragment =
            WaWaFragment.newInstance(info)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_doll, fragment, "wawa")
            .commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, mainInfo: WaWaListInfo) {
            // Repeated taps within the debounce window are dropped before any request is sent.
            if (AppUtils.isFastDelayClick()) return
            val list: MutableList<Int?> =
                ArrayList<Int?>()
            // Code 1317 is passed to setIgnoreCode and handled in the else-if branch of onCallback
            // below.
            list.add(1317)
            App.dollRetrofit.create<DollService?>(
                DollService::class.java
            )
                .reqEnterRoom(mainInfo.dollId, mainInfo.roomId)
                .enqueue(object : Tcallback<BaseEntity<EnterRoomInfo?>?>() {
                    override fun onCallback(
                        entity: BaseEntity<EnterRoomInfo?>?,
                        id: Int
                    ) {
                        // Success needs a positive id and non-null data. autoStart and fromType
                        // are copied from the list item onto the entry data before it goes into
                        // the intent.
                        if (id > 0 && entity?.data != null) {
                            entity?.data?.autoStart = mainInfo.autoStart
                            entity?.data?.fromType = mainInfo.fromType
                            val intent =
                                Intent(
                                    context,
                                    WaWaLiveRoomActivity::class.java
                                )
                            intent.putExtra("data", entity?.data)
                            context?.startActivity(intent)
                            // Reports a MachineClick analytics event with the machine id, price,
                            // doll id and name. Insertion order is kept.
                            val map = LinkedHashMap<String, Any?>()
                            map["machine_id"] = entity?.data?.roomInfo?.machineId
                            map["event_type"] = "娃娃房间"
                            map["unit_price"] = entity?.data?.roomInfo?.price
                            map["goods_id"] = entity?.data?.roomInfo?.dollId
                            map["goods_name"] = entity?.data?.roomInfo?.name
                            map["event_unit"] = "金币"
                            AppUtils.eventPoint("MachineClick", map)
                        } else if (entity?.code == 1317) {
                            // This path requires context to be a BaseActivity. isFromRoom is true
                            // when the start was triggered from inside this room screen, and it is
                            // passed twice to the reserve dialog.
                            val activity = context as BaseActivity
                            val isFromRoom =
                                activity.javaClass == WaWaLiveRoomActivity::class.java
                            activity.showReserveCannotPlayDialog(null, isFromRoom, isFromRoom)
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH_ONLY_CURRENT))
                        }
                    }
                }.setIgnoreCode(list).acceptNullData(true))
        }
    }
}

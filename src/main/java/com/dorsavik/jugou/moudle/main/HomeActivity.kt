/*
 * Runs the app's main tab screen: it either reuses a stored session or logs in, then starts IM,
 * the mini-program package download and log upload. For business accounts it also queues the home
 * pop-up dialogs. The tab bar is built by refreshTab from four parallel arrays (titles, fragment
 * classes, icons, tab tags). handNormalTab swaps in a three-tab set and handZwwTab a five-tab set,
 * and currenShowZww records which set is live so login and view-change events rebuild only on a
 * real switch. homeDailogManager must exist before any callback touches it, so initData creates it
 * first. handleDialog pushes one placeholder model per slot, and dialogRequest's response
 * callbacks then fill or clear those slots. Per-user MMKV keys keep last-shown times and one-shot
 * coupon flags across launches.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.im.IMClient
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.ActInfo
import com.dorsavik.jugou.bean.Data
import com.dorsavik.jugou.bean.DyGiftBaseInfo
import com.dorsavik.jugou.bean.ExpireCoupon
import com.dorsavik.jugou.bean.GameRestoreMode
import com.dorsavik.jugou.bean.LoginBean
import com.dorsavik.jugou.bean.MainActBaseInfo
import com.dorsavik.jugou.bean.NewUserRegisterInfo
import com.dorsavik.jugou.bean.QRCodeInfo
import com.dorsavik.jugou.bean.RegisterChannelAward
import com.dorsavik.jugou.bean.ViewChangeIq
import com.dorsavik.jugou.bean.YoungMode
import com.dorsavik.jugou.databinding.AcHomeBinding
import com.dorsavik.jugou.service.LogService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.util.QuietLoginRunner
import com.dorsavik.jugou.util.TransitionTime
import com.dorsavik.jugou.view.MessageDialog
import com.dorsavik.minisdk.MiniManager
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

class HomeActivity : BaseKtActivity<AcHomeBinding>(), IgnorFirstConnect, TabHost.OnTabChangeListener {

    /**
     * Assigned only inside the reqWindowList callback; addActivities reads it, so addActivities
     * must only run after that assignment, as the callback does.
     */
    private lateinit var mPopupInfo: MainActBaseInfo
    /**
     * Rebuilt on every addtowindow call and holds only the ActInfo entries that passed
     * TransitionTime.needShowAct in that call.
     */
    private var buyList: MutableList<ActInfo> = mutableListOf()
    /**
     * Holds at most one coupon, the one whose per-user one-shot flag was still unset.
     */
    private var couponList: MutableList<ExpireCoupon> = mutableListOf()
    /**
     * Holds at most the first coupon of the couponSend list, and only when its one-shot flag was
     * still unset.
     */
    private var couponSendList: MutableList<ExpireCoupon> = mutableListOf()
    /**
     * Set to true in onAfterLogin; nothing in this class sets it back to false.
     */
    var isLoginSuccess = false

    /**
     * The stored value under the per-user key is the epoch-seconds time of the previous call.
     * needShowAct compares it against the frequency, which falls back to "everyday" when the
     * server sends none, and the answer decides whether the whole mPopupInfo goes to slot 5.
     */
    private fun addActivities() { //通过是否缓存时间 判断是否直接入队列
        // For userId "42" the key is "42_act_id", so each account keeps its own last-shown time.
        val key = App.myAccount.data.userId + "_act_id"
        val actId = MMKV.defaultMMKV().decodeString(key, "")
        if (TransitionTime.needShowAct(
                actId,
                mPopupInfo.activityFrequency ?: "everyday",
                0
            )
        ) {
            homeDailogManager.fillToken(mPopupInfo, 5)
        } else {
            homeDailogManager.clearToken(MainActBaseInfo::class.java, 5)
        }
        // Written whether or not the dialog was queued, so the next call always compares against
        // this call's time.
        MMKV.defaultMMKV().encode(key, (System.currentTimeMillis() / 1000).toString())
    }

    /**
     * True while the five-tab business layout is installed; only refreshTab writes it, from the
     * flag passed by handNormalTab or handZwwTab.
     */
    private var currenShowZww = false
    /**
     * Each entry's MMKV key is the userId concatenated directly with the entry id, for example
     * userId "12" and id "7" give "127". The stored time is compared with the entry's frequency,
     * and the current time is written back whether or not the entry qualified.
     */
    private fun addtowindow(list: List<ActInfo>, level: Int) {
        buyList.clear()
        list.forEach {
            val last = MMKV.defaultMMKV().decodeString(App.myAccount.data.userId + it.id, "")
            val frequency = it.frequency
            // lastTime is stamped before the check and then persisted, so the next response is
            // measured from this moment.
            it.lastTime = (System.currentTimeMillis() / 1000).toString()
            if (TransitionTime.needShowAct(last, frequency, 0)) {
                buyList.add(it)
            }
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + it.id, it.lastTime)
        }

        // Only the first entry of buyList goes into slot 4. buyList is cleared at the start of
        // each call, so only entries from this response are considered.
        if (!AppUtils.isListEmpty(buyList)) {
            val buyActInfo = buyList[0]
            // Kept globally for other screens; onAfterLogin resets it to null at the start of each
            // login.
            App.buyActInfo = buyActInfo
            homeDailogManager.fillToken(buyActInfo, 4)
        } else {
            homeDailogManager.clearToken(ActInfo::class.java, 4)
        }
    }

    /**
     * The file name is the part after the last slash, so "a/b/pkg.wgt" gives "pkg.wgt". A URL with
     * no slash yields the whole string because lastIndexOf returns -1, and a null URL yields null.
     */
    private fun checkMiniMd5(url: String?) {
        val filename: String? =
            url?.run {
                substring(lastIndexOf("/") + 1, length)// 获取新下载的文件的名称
            }
        MiniManager.getInstance().setAppName(filename)
        App.phpRetrofit.create(DollService::class.java).reqMiniMd5(filename)
            .enqueue(object : Tcallback<BaseEntity<String>>() {
                override fun onCallback(result: BaseEntity<String>?, code: Int) {
                    if (code > 0) {
                        // The server MD5 is set only on a positive code; the download below still
                        // starts when the MD5 request fails.
                        MiniManager.getInstance().setRealFileMD5(result!!.data)
                    }
                    MiniManager.getInstance().downloadRemoteUni(true)
                    // A pending push jump URL is opened only for business accounts and only after
                    // the MD5 reply.
                    if (AppUtils.checkIsBusiness()) { //是会员 处理push跳转
                        if (!TextUtils.isEmpty(MyConstants.Push_Jump_Url)) {
                            AppUtils.jumpUrl(this@HomeActivity, MyConstants.Push_Jump_Url)
                            // Cleared after use so the same push link opens only once.
                            MyConstants.Push_Jump_Url = null
                        }
                    }
                }
            }.acceptNullData(true))

    }

    /**
     * Created in initData; onDestroy calls destroy on it, so the activity relies on initData
     * having run.
     */
    lateinit var homeDailogManager: HomeDialogManager
    /**
     * Sends five independent requests whose callbacks may return in any order. Each callback
     * either fills or clears its own slot (8, 11, 10, 1, and 3 to 7 via the window list), so the
     * manager gets one decision per slot once that reply arrives.
     */
    private fun dialogRequest() {
        App.dollRetrofit.create(DollService::class.java).reqGameRestore()
            .enqueue(object : Tcallback<BaseEntity<GameRestoreMode>>() {
                override fun onCallback(result: BaseEntity<GameRestoreMode>?, code: Int) {
                    var isShow = false
                    if (code > 0 && result != null) {
                        // Statuses 3, 4, 5, 7 and 8 qualify. Status 6 or a null data object makes
                        // the expression false, and slot 8 is cleared below.
                        isShow =
                            if (result.data?.status in 3..5 || result.data?.status == 7 || result.data?.status == 8) {

                                homeDailogManager.fillToken(
                                    result.data,
                                    8
                                )
                                // While a dialog is already on screen, any fragment tagged
                                // "update" that is an UpdateDialog is dismissed, with state loss
                                // allowed so it works after onSaveInstanceState.
                                if (homeDailogManager.dialogShowing) {
                                    val fragment =
                                        supportFragmentManager.findFragmentByTag("update")
                                    if (fragment != null && fragment is UpdateDialog) {
                                        fragment.dismissAllowingStateLoss()
                                    }
                                }
                                true
                            } else {
                                false
                            }
                    }
                    if (!isShow) {
                        homeDailogManager.clearToken(GameRestoreMode::class.java, 8)
                    }
                }
            })


        //新人活动
        App.dollRetrofit.create(DollService::class.java).reqRegisterChannelAward()
            .enqueue(object : Tcallback<BaseEntity<RegisterChannelAward>>() {
                override fun onCallback(result: BaseEntity<RegisterChannelAward>?, code: Int) {
                    // All of result, data and awardPop must be non-null; otherwise slot 11 is
                    // cleared.
                    if (code > 0 && result != null && result.data != null && result.data.awardPop != null) {
                        homeDailogManager.fillToken(
                            result.data.awardPop,
                            11
                        )
                    } else {
                        homeDailogManager.clearToken(
                            RegisterChannelAward.RegAwardInfo::class.java,
                            11
                        )
                    }

                }
            }.acceptNullData(true))

        App.dollRetrofit.create(DollService::class.java).reqDyGiftData()
            .enqueue(object : Tcallback<BaseEntity<DyGiftBaseInfo>>() {
                override fun onCallback(result: BaseEntity<DyGiftBaseInfo>?, code: Int) {
                    // A failed request and a successful one with null data both clear slot 10.
                    if (code > 0) {
                        val data = result?.data
                        if (data != null) {
                            homeDailogManager.fillToken(
                                data,
                                10
                            )
                        } else {
                            homeDailogManager.clearToken(
                                DyGiftBaseInfo::class.java,
                                10
                            )
                        }
                    } else {
                        homeDailogManager.clearToken(
                            DyGiftBaseInfo::class.java,
                            10
                        )
                    }
                }
            }.acceptNullData(true))

        //新人活动弹窗
        App.dollRetrofit.create(DollService::class.java).reqNewUserRegisterData()
            .enqueue(object : Tcallback<BaseEntity<NewUserRegisterInfo>>() {
                override fun onCallback(result: BaseEntity<NewUserRegisterInfo>?, code: Int) {


                    if (code > 0) {
                        val data = result?.data
                        // Only an awardType of 2 with a purchaseFavor is shown fresh and cached as
                        // JSON under a per-uid key.
                        if (data != null && data.awardType == 2 && data.purchaseFavor != null) {
                            homeDailogManager.fillToken(
                                data,
                                1
                            )
                            MMKV.defaultMMKV().encode(
                                "register_purchase${Account.curUid()}",
                                JSON.toJSONString(data)
                            )
                        } else {
                            // Any other successful reply falls back to the cached copy when one
                            // exists. For example, a later awardType 1 reply still shows the
                            // earlier cached awardType 2 offer. Without a cache the fresh data is
                            // used as is, and slot 1 is cleared only if that is null.
                            var ls =
                                MMKV.defaultMMKV().decodeString("register_purchase${Account.curUid()}")
                            val info = if (TextUtils.isEmpty(ls)) {
                                data
                            } else {
                                JSON.parseObject(ls, NewUserRegisterInfo::class.java)
                            }
                            if (info != null) {
                                homeDailogManager.fillToken(
                                    info,
                                    1
                                )
                            } else {
                                homeDailogManager.clearToken(
                                    NewUserRegisterInfo::class.java,
                                    1
                                )
                            }
                        }
                    } else {
                        homeDailogManager.clearToken(
                            NewUserRegisterInfo::class.java,
                            1
                        )
                    }
                }
            }.acceptNullData(true))


        // Defaults to "0" before the first successful request and is sent so the server can
        // compare against the last fetch time.
        val lastReqTime = MMKV.defaultMMKV()
            .decodeString("main_wwj_act_request_time" + App.myAccount.data.userId, "0")
        //娃娃机主界面内容
        App.dollRetrofit.create(DollService::class.java)
            .reqWindowList(lastReqTime)
            .enqueue(object : Tcallback<BaseEntity<MainActBaseInfo>>() {
                override fun onCallback(result: BaseEntity<MainActBaseInfo>?, code: Int) {
                    if (code > 0) {
                        if (result?.data != null) {
                            // The request time advances only when the reply carries data, so
                            // failed or empty replies are retried with the old timestamp.
                            MMKV.defaultMMKV()
                                .encode(
                                    "main_wwj_act_request_time" + App.myAccount.data.userId,
                                    (System.currentTimeMillis() / 1000).toString()
                                )
                            // Must be assigned before addActivities below, which reads mPopupInfo
                            // directly.
                            mPopupInfo = result.data
                            //回归
                            if (mPopupInfo.regression != null) {
                                homeDailogManager.fillToken(
                                    mPopupInfo.regression,
                                    3
                                )
                            } else {
                                // Slot 3 is cleared by NewUserRegisterInfo class, matching the
                                // placeholder type handleDialog pushes for slot 3.
                                homeDailogManager.clearToken(
                                    NewUserRegisterInfo::class.java,
                                    3
                                )
                            }

                            if (!AppUtils.isListEmpty(mPopupInfo.chargeWindow)) {
                                addtowindow(mPopupInfo.chargeWindow, 4)
                            } else {
                                homeDailogManager.clearToken(
                                    ActInfo::class.java,
                                    4
                                )
                            }
                            if (!AppUtils.isListEmpty(mPopupInfo.activity)) {
                                addActivities()
                            } else {
                                homeDailogManager.clearToken(
                                    MainActBaseInfo::class.java,
                                    5
                                )
                            }

                            // Only the first coupon of couponSend is considered; see
                            // pushCouponSend.
                            if (!AppUtils.isListEmpty(mPopupInfo.couponSend)) {
                                pushCouponSend(mPopupInfo.couponSend, 6)
                            } else {
                                homeDailogManager.clearToken(
                                    ExpireCoupon::class.java,
                                    6
                                )
                            }
                            if (mPopupInfo.coupon != null) {
                                pushCoupon(mPopupInfo.coupon, 7)
                            } else {
                                homeDailogManager.clearToken(
                                    ExpireCoupon::class.java,
                                    7
                                )
                            }
                        }
                    }
                }
            })

    }

    /**
     * The dialog requests start only inside the reqWxConfig completion callback, so the share
     * configuration is requested first.
     */
    private fun dialogRequestBeforeWxConfig() {
        AppUtils.reqWxConfig {
            dialogRequest()
        }
    }

    override fun initData() {
        super.initData()
        // Fills the format placeholder in H5NewWelfare with an empty string.
        AppConfig.H5NewWelfare = String.format(AppConfig.H5NewWelfare, "")
        homeDailogManager = HomeDialogManager(this)
        // The "jump" extra is set by startIntent and forces a fresh login even when a session id
        // is stored.
        val jump = intent.getBooleanExtra("jump", false)
        val position = intent.getIntExtra("position", 0)
        ComposeManager.injectIM(
            MyConstants.IM_HOST,
            MyConstants.IM_PORT,
            MyIMReceiverHandler::class.java.name,
            Account::class.java.name
        )
        // A stored session id lets the screen skip the login request and go straight to
        // onAfterLogin.
        if (!jump && !TextUtils.isEmpty(App.myAccount.data.sessionId)) {
            onAfterLogin()
        } else {
            // The stored session id is cleared only when the network is available; login() runs
            // either way.
            if (LUtils.isNetworkAvailable(this)) {
                App.myAccount.data.sessionId = ""
            }
            login()
        }
        // The tab host is bound to the fragment manager and container before refreshTab adds any
        // tab to it.
        viewBinding?.tabhost?.setup(
            this,
            supportFragmentManager,
            com.dorsavik.jugou.R.id.content_frame
        )

        if (AppUtils.checkIsBusiness()) {
            handZwwTab()
        } else {
            refreshTab(false)
        }

        // refreshTab always selects tab 0, so the requested position is applied afterwards to
        // override it.
        viewBinding?.tabhost?.currentTab = position
        viewBinding?.tabhost?.setOnTabChangedListener(this)
    }

    /**
     * Back shows a confirm dialog instead of closing. Its negative button finishes the activity
     * and then kills the whole process.
     */
    override fun onBackPressed() {
        MessageDialog.newCleans()
            .setMsg("确定要退出吗？\n趣玩小镇会想念您的~")
            .setButton("残忍离开", "我再想想")
            .setNegativeListener {
                finish()
                android.os.Process.killProcess(android.os.Process.myPid())
            }.showAllowingLoss(supportFragmentManager, null)
    }

    /**
     * The dialog manager and the mini-program runtime are shut down before the base class
     * teardown.
     */
    override fun onDestroy() {
        homeDailogManager.destroy()
        MiniManager.getInstance().closeUni()
        super.onDestroy()
    }

    /**
     * Per-user one-shot rule: the flag key joins userId, coupon id, "__" and level, and defaults
     * to true. The first sighting flips it to false and queues the coupon in slot 7, and any later
     * sighting clears slot 7. For userId "12", id "9" and level 7 the key is "129__7".
     */
    private fun pushCoupon(expireCoupon: ExpireCoupon, level: Int) {
        couponList.clear()
        val boolean = MMKV.defaultMMKV()
            .decodeBool(App.myAccount.data.userId + expireCoupon.id + "__" + level, true)
        if (boolean) {
            MMKV.defaultMMKV()
                .encode(App.myAccount.data.userId + expireCoupon.id + "__" + level, false)
            couponList.add(expireCoupon)
        }
        if (!AppUtils.isListEmpty(couponList)) {
            val coupon = couponList[0]
            homeDailogManager.fillToken(coupon, 7)
        } else {
            homeDailogManager.clearToken(
                ExpireCoupon::class.java,
                7
            )
        }
    }

    /**
     * Same one-shot rule as pushCoupon, applied only to the first coupon of the list and to slot
     * 6. A null or empty list clears slot 6.
     */
    private fun pushCouponSend(couponList: List<ExpireCoupon>?, level: Int) {
        couponSendList.clear()
        if (!couponList.isNullOrEmpty()) {
            val expireCoupon = couponList[0]
            val boolean = MMKV.defaultMMKV()
                .decodeBool(App.myAccount.data.userId + expireCoupon.id + "__" + level, true)
            if (boolean) {
                MMKV.defaultMMKV()
                    .encode(App.myAccount.data.userId + expireCoupon.id + "__" + level, false)
                couponSendList.add(expireCoupon)
            }
        }

        if (!AppUtils.isListEmpty(couponSendList)) {
            val coupon = couponSendList[0]
            homeDailogManager.fillToken(coupon, 6)
        } else {
            homeDailogManager.clearToken(
                ExpireCoupon::class.java,
                6
            )
        }
    }

    /**
     * Disconnects IM and raises QuietLoginRunner's lock while the login request is in flight. On
     * success the global account is replaced and the tab layout is matched to the account's view,
     * then switch data is requested. Only a successful switch reply calls onAfterLogin.
     */
    private fun login() {
        IMClient.getIns().disconnect()
        QuietLoginRunner.lock.locking = true
        val loginBean = LoginBean()
        App.dollRetrofit.create(DollService::class.java).login(loginBean.toMap())
            .enqueue(object : Tcallback<BaseEntity<Data>>() {
                override fun onCallback(result: BaseEntity<Data>?, code: Int) {
                    if (code > 0 && result != null) {
                        val data = result.data
                        if (data != null) {
                            App.myAccount = Account()
                            App.myAccount.data = data
                            App.mContext.isInnerAccount()
                            val map = mutableMapOf<String, String>()
                            val curNick = Account.curNick()
                            map["name"] = curNick
                            AppUtils.eventPointLoginMap(App.myAccount.data.userId, map)

                            // A business account switches to the five-tab layout only if it is not
                            // already shown. It also stops the dialog manager and persists the
                            // business flag as true.
                            if (Account.isBusiness() && !currenShowZww) { //是商家视图并且目前界面是普通视图,刷新ui
                                handZwwTab()
                                homeDailogManager.stop()
                                MMKV.defaultMMKV()
                                    .encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, true)
                            } else if ((TextUtils.equals(
                                    App.myAccount.data.view,
                                    "A"
                                ) && currenShowZww) //切换普通视图 并且当前为商家视图
                            ) {
                                // View "A" while five tabs are shown switches back to three tabs
                                // and stores the flag as false; any other combination leaves the
                                // tabs untouched.
                                handNormalTab()
                                MMKV.defaultMMKV()
                                    .encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, false)
                            }
                            //请求开关状态
                            App.dollRetrofit.create(DollService::class.java).reqSwitchData()
                                .enqueue(object : Tcallback<BaseEntity<Data.SwitchData>>() {
                                    override fun onCallback(result: BaseEntity<Data.SwitchData>?, code: Int) {
                                        if (code > 0) {
                                            App.myAccount.data.switchData = result?.data
                                            // If the switch request fails, onAfterLogin is never
                                            // reached from this login.
                                            onAfterLogin()
                                        }
                                    }

                                })
                        }
                    }
                    // Runs for every login reply, success or not, so the lock is lowered before
                    // the nested switch callback arrives.
                    QuietLoginRunner.lock.locking = false
                }
            })
    }

    /**
     * Marks login done and persists the account as JSON, then restarts IM with the shared lock and
     * opens the per-uid database. After a refresh broadcast it configures and checks the
     * mini-program package and uploads logs. Business accounts then get the dialog queue and the
     * QR code request.
     */
    fun onAfterLogin() {
        isLoginSuccess = true
        App.buyActInfo = null
        val gson = Gson()
        AppUtils.reqWxConfig()
        // version and downFrom are set before serialising so the saved copy includes them.
        App.myAccount.data.version = App.curVersion
        App.myAccount.data.downFrom = App.downLoadUrl
        MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(App.myAccount))
        ComposeManager.restartIM(QuietLoginRunner.lock)
        AppConfig.initDataBase(Account.curUid())
        ComposeManager.injectBuglyInfo(MyConstants.IMEI, Account.curUid())
        sendRefreshEvent()


        MiniManager.getInstance().init(application, MyConstants.IMEI)
        // The package URL comes from the MINI_WGT manifest meta-data unless the TEST environment
        // replaces it.
        var miniUrl = LUtils.getMetaValue(this, "MINI_WGT") // 获取新版本下载地址
        if (AppConfig.environment == AppConfig.Environment.TEST) {
            miniUrl = "https://download.example:1443/download/index/minipackage"
        }
        LogUtil.d("uniapp:小程序包地址：$miniUrl")
        MiniManager.getInstance().wgtUrl = miniUrl
        checkMiniMd5(miniUrl)

        LogService.uploadLog(this@HomeActivity)

        if (AppUtils.checkIsBusiness()) { //商家账号处理
            handleDialog()
            initMarketIcon()
            reqQrcode()
        }
    }

    /**
     * On success the invite URL is saved under "ivt_qrcd" for later reads; failures store nothing.
     */
    private fun reqQrcode() {
        App.dollRetrofit.create(DollService::class.java).reqQRCode("Android")
            .enqueue(object : Tcallback<BaseEntity<QRCodeInfo>>() {
                override fun onCallback(result: BaseEntity<QRCodeInfo>?, code: Int) {
                    if (code > 0 && result != null)
                        MMKV.defaultMMKV().encode("ivt_qrcd", result.data.inviteURL)
                }

            })
    }

    /**
     * Posts the event as sticky so subscribers registering shortly afterwards still receive it. A
     * main-thread task asks to remove it after 4000 ms.
     */
    private fun sendRefreshEvent() {
        EventBus.getDefault().postSticky(MsgEvent.obtain(2002))
        AppExecutors.mainThread().post(Runnable {
            EventBus.getDefault()
                .removeStickyEvent(MsgEvent.obtain(2002))
        }, 4000L)
    }

    /**
     * These four arrays are parallel and indexed by tab position. refreshTab loops over
     * fragmentArray.size and indexes the others, so all four must be the same length.
     */
    private var mTitleArray = arrayOf(
        "首页",
        "购物车",
        "个人"
    )
    private var fragmentArray =
        arrayOf<Class<*>>(MainFragment::class.java, ShopCarFragment::class.java,MyFragment::class.java)
    private var mImageViewArray =
        intArrayOf(
            R.drawable.tab_home,
            R.drawable.tab_cart,
            R.drawable.tab_me
        )

    private var mTextviewArray = arrayOf(
        "main",
        "shopcar",
        "myinfo"
    )

    /**
     * Records the layout flag, removes every existing tab and adds one tab per fragment class,
     * then selects tab 0. Length 3 means the normal layout. In that case index 1 gets an empty
     * Bundle and the others get no arguments. Any other length is the business layout: index 0
     * gets no arguments and every later index gets a "url" and "tag" bundle. For example, i = 2
     * gives H5_CHARGE with tag 100001.
     */
    fun refreshTab(currenShowZww: Boolean) {
        this.currenShowZww = currenShowZww
        viewBinding.tabhost.clearAllTabs()
        val length = fragmentArray.size

        for (i in 0 until length) {
            val tabSpec: TabHost.TabSpec =
                viewBinding.tabhost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i))
            if (length == 3) {
                when (i) {
                    0 -> viewBinding.tabhost.addTab(
                        tabSpec,
                        fragmentArray[i], null
                    )
                    1 ->
                        viewBinding.tabhost.addTab(
                            tabSpec,
                            fragmentArray[i], Bundle()
                        )
                    else -> {
                        viewBinding.tabhost.addTab(
                            tabSpec,
                            fragmentArray[i], null
                        )
                    }
                }
            } else {
                if (i == 0) {
                    tabSpec.let { viewBinding.tabhost.addTab(it, fragmentArray[i], null) }
                } else {
                    val bundle = Bundle()
                    val tag: Int
                    val url: String = when (i) {
                        1 -> {
                            tag = 100002
                            AppConfig.H5_LEYUAN
                        }
                        2 -> {
                            tag = 100001
                            AppConfig.H5_CHARGE
                        }
                        3 -> {
                            tag = 10000
                            AppConfig.H5_POINT_MALL
                        }
                        else -> {
                            tag = 100003
                            AppConfig.H5_ME
                        }
                    }
                    bundle.putString("url", url)
                    bundle.putInt("tag", tag)
                    tabSpec.let {
                        viewBinding.tabhost.addTab(it, fragmentArray[i], bundle)
                    }

                }
            }
            // Cleared on every loop pass, so dividers stay off however many tabs were added.
            viewBinding.tabhost.tabWidget.dividerDrawable = null
        }
        viewBinding.tabhost.currentTab = 0
    }

    private fun initMarketIcon() {
    }

    private fun handNormalTab() {
        // The normal layout reuses the three-tab arrays; its third icon is tab_person rather than
        // the tab_me used when the activity first builds its arrays.
        showView(viewBinding?.tabSpace, viewBinding?.tabBg)
        mTitleArray = arrayOf(
            "首页",
            "购物车",
            "个人"
        )
        fragmentArray =
            arrayOf<Class<*>>(MainFragment::class.java, ShopCarFragment::class.java,MyFragment::class.java)
        mImageViewArray =
            intArrayOf(
                R.drawable.tab_home,
                R.drawable.tab_cart,
                R.drawable.tab_person
            )
        mTextviewArray = arrayOf(
            "main",
            "shopcar",
            "myinfo"
        )
        refreshTab(false)
    }

    /**
     * Installs five tabs: a native home fragment followed by four WebViewFragments. Each
     * WebViewFragment takes its page from the url and tag bundle built in refreshTab's else
     * branch.
     */
    private fun handZwwTab() {
        showView(viewBinding.tabSpace, viewBinding.tabBg)
        mTitleArray = arrayOf(
            "首页",
            "乐园",
            "充值",
            "兑换",
            "我的"
        )
        fragmentArray = arrayOf<Class<*>>(
            WawaHomeFragment::class.java,
            WebViewFragment::class.java,
            WebViewFragment::class.java,
            WebViewFragment::class.java,
            WebViewFragment::class.java
        )
        mImageViewArray = intArrayOf(
            R.drawable.tab_wawaji,
            R.drawable.tab_leyuan,
            R.drawable.tab_charge,
            R.drawable.tab_convert,
            R.drawable.tab_me
        )
        mTextviewArray = arrayOf(
            "wawaji",
            "leyuan",
            "charge",
            "convert",
            "me"
        )
        refreshTab(true)
    }

    /**
     * Restarts the manager, then pushes one placeholder model per slot in the order 8, 11, 10, 9,
     * 3, 1, 4, 5, 6, 7. All placeholders are pushed before any data request is sent, so each
     * response callback acts on a slot already pushed. Only slot 9 is decided here, from the
     * switch data loaded at login.
     */
    private fun handleDialog() {
        homeDailogManager.setIsStop(false)
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                GameRestoreMode(),
                true,
                true,
                8
            )
        )

        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                RegisterChannelAward.RegAwardInfo(),
                true,
                true,
                11
            )
        )
        homeDailogManager.push(
            (HomeDialogManager.DialogModel(
                DyGiftBaseInfo(),
                true,
                true,
                10
            ))
        )
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                YoungMode(),
                true,
                true,
                9
            )
        )
        if (App.myAccount.data.switchData.youngPop) {
            handleYouthDialog()
        } else {
            homeDailogManager.clearToken(
                YoungMode::class.java,
                9
            )
        }
        //回归
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                NewUserRegisterInfo(),
                true,
                true,
                3
            )
        )
        //新人活动
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                NewUserRegisterInfo(),
                true,
                true,
                1
            )
        )
        //充值消息浮窗
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                ActInfo(),
                true,
                true,
                4
            )
        )
        //活动弹窗
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                MainActBaseInfo(),
                true,
                true,
                5
            )
        )
        //卡券来了赠送优惠券
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                ExpireCoupon(),
                true,
                true,
                6
            )
        )
        //优惠券入账消息
        homeDailogManager.push(
            HomeDialogManager.DialogModel(
                ExpireCoupon(),
                true,
                true,
                7
            )
        )
        // runNext is started before dialogRequestBeforeWxConfig issues the requests.
        homeDailogManager.runNext()
        dialogRequestBeforeWxConfig()  //微信分享配置数据在前， 具体请看情况

    }

    /**
     * The youth-mode dialog is filled only while youth mode is off; when it is already open slot 9
     * is cleared.
     */
    private fun handleYouthDialog() {
        if (!Account.isYouthOpen()) {
            homeDailogManager.fillToken(YoungMode(), 9)
        } else {
            homeDailogManager.clearToken(
                YoungMode::class.java,
                9
            )
        }
    }

    /**
     * Unless the intent carries "open" set to true, a relaunch of this task-level activity
     * switches to the "position" extra, defaulting to tab 0.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!intent.getBooleanExtra("open", false)) {
            val position = intent.getIntExtra("position", 0)
            viewBinding.tabhost.setCurrentTab(position)
        }
    }

    override fun onTabChanged(tabId: String) {
    }

    /**
     * Builds one indicator from the home_tab layout using the icon and title at this position. The
     * negative top margin of dimen s3 pulls the title up toward the icon.
     */
    private fun getTabItemView(position: Int): View {
        val view: View = LayoutInflater.from(this).inflate(R.layout.home_tab, null)
        val image = view.findViewById<View>(R.id.icon) as ImageView
        image.setImageResource(mImageViewArray[position])
        val textView = view.findViewById<View>(R.id.title) as TextView
        val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = -App.mContext.resources.getDimensionPixelSize(R.dimen.s3)
        textView.text = mTitleArray[position]
        return view
    }

    /**
     * Receives ViewChangeIq on the main thread by the greenrobot EventBus naming convention. Null
     * events and events repeating the current view are ignored. Otherwise the stored view is
     * updated. "B" with three tabs rebuilds the business layout and its dialog queue; "A" with
     * five tabs returns to the normal layout. Other combinations only record the new view.
     */
    fun onEventMainThread(iq: ViewChangeIq?) {
        if (iq == null) return
        if (TextUtils.equals(App.myAccount.data.view, iq.req)) return
        iq.let {
            App.myAccount.data.view = it.req
            // Stopping the manager before handleDialog lets handleDialog restart it with a fresh
            // set of placeholders.
            if (it.req == "B" && !currenShowZww) { //切换商家视图 并且当前为普通模式
                handZwwTab()
                homeDailogManager.stop()
                MMKV.defaultMMKV().encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, true)
                sendRefreshEvent()
                handleDialog()
                initMarketIcon()

            } else if ((TextUtils.equals(App.myAccount.data.view, "A") && currenShowZww) //切换普通视图 并且当前为商家视图
            ) {
                handNormalTab()
                MMKV.defaultMMKV().encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, false)
                sendRefreshEvent()
            }
        }
    }

    /**
     * Three launchers: start opens the home screen at tab 0. startIntent sets "jump" to force a
     * fresh login in initData. The indexed start sets "position" so a specific tab is selected.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, HomeActivity::class.java)
            context.startActivity(starter)
        }

        @JvmStatic
        fun startIntent(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("jump", true)
            context.startActivity(intent)

        }

        @JvmStatic
        fun start(context: Context, index: Int) {
            val starter = Intent(context, HomeActivity::class.java)
            starter.putExtra("position", index)
            context.startActivity(starter)
        }


    }

}

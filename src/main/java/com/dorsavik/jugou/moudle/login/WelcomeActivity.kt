/*
 * Runs the splash flow: privacy consent, then device identifiers, then an ipv6 lookup and a timed
 * jump to login or home. acquirePrivacy shows PrivacyPolicyDialog until agreement is stored in
 * MMKV. acquireIMEI then reads the clipboard channel and asks ComposeManager for the IMEI, whose
 * callback calls next. next starts getIpv6 and posts a delayed message to the main-thread handler,
 * which opens the target screen and finishes this activity.
 */
package com.dorsavik.jugou.moudle.login

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.oaid.AppIdsAdapter
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.Data
import com.dorsavik.jugou.bean.IPV6Info
import com.dorsavik.jugou.databinding.AcWelcomeBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.HomeActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.MessageDialog
import com.tencent.mmkv.MMKV

class WelcomeActivity : BaseKtActivity<AcWelcomeBinding>(), IgnorFirstConnect {

    /**
     * Milliseconds before the 100 or 200 message opens the next screen.
     */
    val delyTime = 2000L

    /**
     * Message 100 opens login and 200 opens home. Message 500 runs activateUser and returns early,
     * so the activity is not finished. Any other code only reaches the delayed finish.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    LoginActivity.start(this@WelcomeActivity)
                }
                200 -> {
                    HomeActivity.startIntent(this@WelcomeActivity)
                }
                500 -> {
                    AppUtils.activateUser()
                    return
                }
            }
            postDelayed({ finish() }, 200)
        }
    }


    private fun handlerPointActivity() {
    }


    private fun modifyChannel() {
        window.decorView.post {
            //剪切板获取下载渠道
            val clipboardMsg = AppUtils.getClipboardMsg(this)
            // Only a clipboard value starting with h5@ is taken as the download channel; anything
            // else leaves App.downLoadUrl unchanged.
            if (!TextUtils.isEmpty(clipboardMsg) && clipboardMsg.startsWith("h5@")) {
                App.downLoadUrl = clipboardMsg
            }
            ComposeManager.injectIMEI(application, true, object : AppIdsAdapter() {
                override fun onIdsValid(imei: String?) {
                    val info = "获取到的imei为" + imei
                    MyConstants.IMEI = imei
                    LogUtil.d(info)
                    next()
                }

                // An expired certificate stops the flow here. next is not called, so no navigation
                // is scheduled.
                override fun onIdCertExpired() {}
            })
        }
    }


    private fun getIMEIForInValid() {
        MyConstants.IMEI = AppUtils.getIMEI()
        next()
    }

    private fun getIpv6() {
        // The 500 message serves as a one-second timeout. If the request has not answered by then,
        // activateUser runs without an ipv6 address.
        handler.sendEmptyMessageDelayed(500, 1000)
        App.ipv6Retrofit.create(DollService::class.java).ipv6.enqueue(object : Tcallback<BaseEntity<IPV6Info>?>() {
            override fun onCallback(baseEntity: BaseEntity<IPV6Info>?, success: Int) {
                // Reading hasMessages before the removal tells whether the timeout is still
                // pending. A reply at 600 ms sees true, so it sets ipv6 and then activates. A
                // reply at 1500 ms sees false, because the timeout has already activated.
                val pending = handler.hasMessages(500)
                handler.removeMessages(500)
                // App.ipv6 changes only on success when the server reports ipv6; activateUser runs
                // here unless the timeout already ran it.
                if (success > 0) {
                    baseEntity?.data?.run {
                        if (ipv6) {
                            App.ipv6 = ip
                            LogUtil.d("-ipv6---${App.ipv6}")
                        }
                    }
                }
                if (pending) {
                    AppUtils.activateUser()
                }
            }
        })
    }

    /**
     * Only the navigation messages are cleared, so a destroyed activity does not start login or
     * home. A pending 500 still runs activateUser.
     */
    override fun onDestroy() {
        handler.removeMessages(100)
        handler.removeMessages(200)
        super.onDestroy()
    }


    internal fun next() {
        getIpv6()
        // With no saved account, an empty Account holding a blank Data is installed before routing
        // to login. The install is tracked with the clipboard channel and the title set in
        // initData.
        if (AppUtils.checkAccountIsNull()) {
            App.myAccount = Account().apply {
                this.data = Data()
            }
            handler.sendEmptyMessageDelayed(100, delyTime)
            com.dorsavik.jugou.util.AppUtils.trackAppInstall(App.downLoadUrl, title.toString())
        } else {
            handler.sendEmptyMessageDelayed(200, delyTime)
        }
    }


    override fun initData() {
        super.initData()
        title = "启动页"
        AppUtils.checkAccount()
        acquirePrivacy()

    }


    private fun acquirePrivacy() {
        // The flag defaults to false, so the dialog shows on every launch until the user agrees.
        // After that, launches go straight to acquireIMEI.
        if (!MMKV.defaultMMKV().decodeBool("privacy_policy", false)) {
            PrivacyPolicyDialog.newInstance()
                .setClickNextListener(object : PrivacyPolicyDialog.ClickNextListener {
                    override fun onNext() {
                        MMKV.defaultMMKV().encode("privacy_policy", true)
                        acquireIMEI()
                    }

                    // Refusing shows a second prompt. Its positive button reuses onNext to accept,
                    // and its negative button finishes the activity.
                    override fun onRefuse() {
                        MessageDialog.newInstance()
                            .setMsg("根据市场政策要求，您需要同意本隐私政策才可以继续使用欢聚娃娃城")
                            .setButton("退出app", "同意")
                            .setOnClickListener { this.onNext() }
                            .setNegativeListener { finish() }
                            .showAllowingLoss(supportFragmentManager, null)
                    }
                }).showAllowingLoss(supportFragmentManager, null)
        } else {
            acquireIMEI()
        }


    }

    private fun acquireIMEI() {
        App.mContext.onAfterHandler()
        handlerPointActivity()
        modifyChannel()

    }

}

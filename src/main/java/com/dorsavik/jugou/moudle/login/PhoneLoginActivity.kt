/*
 * Runs a phone-number screen that either logs in with an SMS code or binds or changes the
 * account's phone, depending on the "type" extra. Tapping the code button checks the number,
 * applies a resend throttle and requests a code; a successful request starts a 60-second SmsTimer.
 * The timer's remaining time is kept in the companion's shared PhoneTime record, so a countdown
 * can resume hidden after the screen is closed and reopened. Tapping the main button either chains
 * login, switch-data fetch and local persistence before opening HomeActivity, or posts the bind
 * request and closes on success.
 */
package com.dorsavik.jugou.moudle.login

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.Data
import com.dorsavik.jugou.bean.LoginBean
import com.dorsavik.jugou.bean.PhoneTime
import com.dorsavik.jugou.databinding.AcPhoneLoginBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.HomeActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.FormatUtils
import com.dorsavik.jugou.util.MyConstants
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhoneLoginActivity : BaseKtActivity<AcPhoneLoginBinding>() {
    /**
     * Filled by verifyPhone with whitespace stripped, then reused by the code, login and bind
     * requests.
     */
    var phone: String = ""
    var vCode: String = ""
    var timer: SmsTimer? = null
    /**
     * One of the companion TYPE_ constants; any other value falls to the login labels in
     * checkTitle.
     */
    var type = 0
    /**
     * When false, the countdown runs without changing the button text and leaves the button
     * clickable.
     */
    var isShowTimeDown = false

    /**
     * Selects the ORDERBIND code type and bind type "5" instead of BIND and "2".
     */
    var orderBind = false

    /**
     * Sets the labels and the code type to request for the current mode, then points tempTime at
     * the shared loginTime record that getCode and the timer read and write.
     */
    private fun checkTitle() {
        val title: String
        val btn: String
        when (type) {
            TYPE_LOGIN -> {
                title = "手机登录"
                btn = "登录"
                loginTime.type = PhoneTime.PhoneType.LOGIN
            }
            TYPE_CHANGE_BIND -> {
                title = getString(R.string.change_phone)
                btn = getString(R.string.ensure)
                loginTime.type = PhoneTime.PhoneType.CHANG
            }
            TYPE_BIND -> {
                title = if (TextUtils.isEmpty(App.myAccount.data.phone)) getString(R.string.bind_phone)
                else getString(R.string.change_phone)
                btn = getString(R.string.ensure)
                // TYPE_CHANGE_BIND always uses CHANG, while TYPE_BIND picks ORDERBIND or BIND from
                // orderBind.
                loginTime.type = if (orderBind) PhoneTime.PhoneType.ORDERBIND else PhoneTime.PhoneType.BIND
            }
            else -> {
                title = "手机登录"
                btn = "登录"
            }
        }
        tempTime = loginTime
        viewBinding?.let {
            it.tvTitle.text = title
            it.tvLogin.text = btn
        }
    }

    override fun initData() {
        super.initData()
        type = intent.getIntExtra("type", TYPE_LOGIN)
        orderBind = intent.getBooleanExtra("orderBind", false)
        checkTitle()
        // Keeps a reference to the activity, because inside apply "this" is the binding.
        val that = this
        viewBinding.apply {
            this.tvCode.setOnClickListener { v ->
                if (that.verifyPhone()) {
                    that.showLoadingProgress()
                    that.getCode()
                }
            }
            this.tvLogin.setOnClickListener { v ->
                that.vCode = that.viewBinding?.etCode?.text.toString().replace("\\s".toRegex(), "")
                if (!that.verifyPhone()) return@setOnClickListener
                if (!that.isNullCode()) return@setOnClickListener
                that.showLoadingProgress()
                if (that.type == TYPE_LOGIN) {
                    // The login request goes out only from this callback, after the IMEI has been
                    // stored in MyConstants.
                    ComposeManager.loginBeforeIMEI(application, MyConstants.IMEI) { str ->
                        MyConstants.IMEI = str
                        that.doLogin()
                    }
                } else {
                    that.modifyBind()
                }
            }
        }
    }

    /**
     * Checks run in order: network, then the resend throttle; each failure hides the loading
     * dialog before returning, because showLoadingProgress was already called by the click
     * handler.
     */
    private fun getCode() {
        if (!LUtils.isNetworkAvailable(App.mContext)) {
            dismissLoadingProgress()
            ToastUtil.show(getString(R.string.get_code_network_error))
            return
        }
        if (!this.checkTime()) {
            dismissLoadingProgress()
            ToastUtil.show(this.getString(R.string.get_code_too_much))
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["service_type"] = if (this.type == TYPE_LOGIN) "登录" else "绑定"
        // The button reads "重新获取" only after SmsTimer.onFinish, so the event marks a resend versus
        // a first send.
        map["get_type"] = if (TextUtils.equals(this.viewBinding!!.tvCode.text, "重新获取")) "重新发送" else "首次发送"
        AppUtils.eventPoint("GetCode", map)
        App.dollRetrofit.create(DollService::class.java).code(this.phone, tempTime!!.type.toIndex())
            .enqueue(object : Callback<Account> {
                override fun onResponse(
                    call: Call<Account>,
                    response: Response<Account>
                ) {
                    dismissLoadingProgress()
                    val body = response.body()
                    if (body == null || body.code != 200) {
                        ToastUtil.show(body?.msg ?: response.message())
                    } else {
                        //启动倒计时
                        MMKV.defaultMMKV().encode("enterphone", phone)
                        beginTimeDown(60*1000L, true)
                    }
                    Log.i("TAG", response.toString())
                }

                override fun onFailure(call: Call<Account>, throwable: Throwable) {
                    dismissLoadingProgress()
                    ToastUtil.show(throwable.message)
                }
            })
    }

    /**
     * Builds the bind form and posts it; on success the local account gets the new phone and the
     * screen closes.
     */
    private fun modifyBind() {
        val map: MutableMap<String, String> = HashMap()
        map["appname"] = getString(R.string.app_name)
        map["downFrom"] = App.downLoadUrl
        map["phone"] = phone
        map["platform"] = "Android"
        map["platform"] = "Android"
        map["requestId"] =
            System.currentTimeMillis().toString() + "_" + AppUtils.getRandomCharAndNumr(2)
        map["sessionId"] = App.myAccount.data.sessionId
        map["system"] = "phone"
        map["type"] = "2"
        if (orderBind) map["type"] = "5"
        map["verifyCode"] = vCode
        map["version"] = App.curVersion
        App.dollRetrofit.create(DollService::class.java).bindPhone(map)
            .enqueue(object : Tcallback<BaseEntity<Int?>>() {
                public override fun onCallback(entity: BaseEntity<Int?>?, s: Int) {
                    dismissLoadingProgress()
                    if (s > 0) {
                        if (orderBind) {
                            ToastUtil.show(entity?.msg)
                        } else {
                            ToastUtil.show(getString(R.string.bind_success))
                        }
                        App.myAccount.data.phone = phone
                        finish()
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * The login success only stores the returned data; everything else waits for the switch-data
     * request, so a failure there leaves the user on this screen with no saved account.
     */
    private fun doLogin() {
        val map: MutableMap<String, Any> = HashMap()
        AppUtils.eventPoint("LoginButtonClick", map)
        val pushOpen = MMKV.defaultMMKV().decodeBool("push_open", true)
        val loginBean = LoginBean("", phone, vCode, pushOpen)
        App.dollRetrofit.create(DollService::class.java).phoneLogin(loginBean.toMap())
            .enqueue(object : Tcallback<BaseEntity<Data>>() {
                // The loading dialog is dismissed here, before the second request, so it is hidden
                // while switch data loads.
                override fun onCallback(data: BaseEntity<Data>?, oks: Int) {
                    dismissLoadingProgress()
                    if (oks > 0) {
                        App.myAccount.data = data?.data
                        App.dollRetrofit.create(DollService::class.java).reqSwitchData()
                            .enqueue(object : Tcallback<BaseEntity<Data.SwitchData>>() {
                                override fun onCallback(data: BaseEntity<Data.SwitchData>?, oks: Int) {
                                    if (oks > 0) {
                                        App.myAccount.data.switchData = data?.data
                                        val map1: MutableMap<String, String> = LinkedHashMap()
                                        val loginWay = Account.curNick()
                                        map1["name"] = loginWay
                                        AppUtils.eventPointLoginMap(App.myAccount.data.userId, map1)

                                        // The account, including the switch data just set, is
                                        // saved as JSON only after both requests succeed.
                                        MMKV.defaultMMKV()
                                            .encode("save_my_account_data", Gson().toJson(App.myAccount))
                                        App.mContext.isInnerAccount()
                                        // The per-user key is the userId followed by
                                        // MyConstants.ISBUSINESS; it stores true only when view is
                                        // exactly "B".
                                        MMKV.defaultMMKV().encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, TextUtils.equals(App.myAccount.data.view, "B"))

                                        HomeActivity.start(this@PhoneLoginActivity)
                                        App.cleanBeforeKick()
                                    }
                                }
                            })
                    }

                }
            })
    }

    private fun verifyPhone(): Boolean {
        phone =
            viewBinding?.etPhone?.text.toString().replace("\\s".toRegex(), "")
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号码")
            return false
        } else if (!FormatUtils.verifyPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号码")
            return false
        }
        return true
    }

    private fun isNullCode(): Boolean {
        if (TextUtils.isEmpty(vCode)) {
            ToastUtil.show("请输入短信验证码")
            return false
        }
        return true
    }

    /**
     * 检测倒计时
     */
    private fun checkTime(): Boolean {
        val oldPhone = MMKV.defaultMMKV().decodeString("enterphone", "")
        // No stored time, no end stamp, or a different number than the last one sent a code means
        // there is nothing to wait for.
        if (tempTime?.time == 0L || tempTime?.endTime == 0L || !TextUtils.equals(phone, oldPhone)) {
            return true
        }
        if (timer == null) {
            // time holds the milliseconds left at the last tick, and endTime is when the screen
            // was destroyed. For example, 45000 left and reopened 20000 ms later gives 25000,
            // which resumes a hidden 25-second countdown; 800 left gives 0 seconds, so a request
            // is allowed.
            val leftTime = tempTime!!.time - (System.currentTimeMillis() - tempTime!!.endTime)
            if (leftTime / 1000 > 0) {
                // Rounds down to whole seconds before restarting the timer.
                beginTimeDown(leftTime / 1000 * 1000, false)
            } else {
                return true
            }
        }
        return false
    }

    /**
     * 开始倒计时
     *
     * @param time 剩余时间
     * @param show 是否显示倒计时
     */
    private fun beginTimeDown(time: Long, show: Boolean) {
        isShowTimeDown = show
        // Cancels any running timer so only one SmsTimer ever updates the shared record.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timer = SmsTimer(time, 1000)
        timer!!.start()
        viewBinding?.let {
            // A visible countdown disables the button; a hidden one leaves it clickable, so a tap
            // reaches checkTime, finds a running timer and shows the "too much" toast.
            it.tvCode.isClickable = !isShowTimeDown
        }
    }

    override fun onDestroy() {
        cancelTimeTask()
        super.onDestroy()
    }

    private fun cancelTimeTask() {
        // Stamping the end time lets checkTime compute the elapsed time when the screen is next
        // opened.
        tempTime?.endTime = System.currentTimeMillis()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * 定时任务
     */
    inner class SmsTimer(countdown: Long, interval: Long) :
        CountDownTimer(countdown, interval) {

        /**
         * Calls resetTime on the shared record, then re-enables the button and shows the resend
         * label.
         */
        override fun onFinish() {
            tempTime?.resetTime()
            viewBinding?.let {
                it.tvCode.isClickable = true
                it.tvCode.text = "重新获取"
            }
            timer = null
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isShowTimeDown) {
                viewBinding?.let {
                    it.tvCode.text = (millisUntilFinished / 1000).toString() + "秒后重新获取"
                }
            }
            // Saving every tick lets the countdown resume from this value after onDestroy.
            tempTime?.let { it.time = millisUntilFinished }
        }

    }

    companion object {
        /**
         * These live in the companion, so the countdown state outlives each activity instance.
         */
        @JvmField
        var tempTime: PhoneTime? = null
        @JvmField
        var loginTime = PhoneTime()
        // 登录
        const val TYPE_LOGIN = 0
        // 绑定
        const val TYPE_BIND = 1
        // 修改绑定
        const val TYPE_CHANGE_BIND = 2

        /**
         * Passes only "type"; orderBind then defaults to false in initData.
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}

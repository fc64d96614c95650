/*
 * Runs the sign-in screen. Every real sign-in button first needs the consent checkbox; WeChat goes
 * through ComposeManager, Douyin through DouYinEntryActivity, and phone sign-in through
 * PhoneLoginActivity. A debug panel, shown when AppConfig.IS_SHOW_LOG is set, can switch the
 * server environment and sign in with a typed token. WeChat and Douyin results arrive as
 * ThirdPartyRespond events and are passed to login. login posts the sign-in request, stores the
 * returned data in App.myAccount, fetches switch data, saves the account as JSON in MMKV and opens
 * HomeActivity.
 */
package com.dorsavik.jugou.moudle.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.Data
import com.dorsavik.jugou.bean.LoginBean
import com.dorsavik.jugou.databinding.AcLoginBinding
import com.dorsavik.jugou.douyinapi.DouYinEntryActivity
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.HomeActivity
import com.dorsavik.jugou.moudle.main.MyIMReceiverHandler
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import com.tencent.mmkv.MMKV
import java.util.Random
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoginActivity : BaseKtActivity<AcLoginBinding>(), RadioGroup.OnCheckedChangeListener, IgnorFirstConnect {

    /**
     * Holds third-party profile values; the debug token handler writes the nickname and union id
     * before calling login.
     */
    private var third_part_uid = ""
    private var third_part_AccessToken = ""
    private var third_part_nickname = ""
    private var third_part_gender = ""
    private var third_part_unionid = ""
    private var third_part_head = ""

    private fun login(
        platform: String,
        third_part_uid: String,
        third_part_nickname: String,
        third_part_head: String,
        userUnionId: String,
        openId: String
    ) {
        // Logs the click event before any network call, so a tap is counted even if the request
        // fails.
        AppUtils.eventPoint("LoginButtonClick", HashMap())
        // Reads the saved push setting; if nothing was ever stored it defaults to true and is sent
        // with the request.
        val isOpen = MMKV.defaultMMKV().decodeBool("push_open", true)

        val loginReq = LoginBean(
            platform, third_part_uid, third_part_nickname, third_part_head, userUnionId, openId,
            isOpen
        )

        // The request runs asynchronously, and the response handling below runs in the Tcallback.
        App.dollRetrofit.create(DollService::class.java).login(loginReq.toMap()).enqueue(object : Tcallback<BaseEntity<Data>>() {

                override fun onCallback(t: BaseEntity<Data>?, length: Int) {
                    // Hides the spinner before the length check, so it also closes when the
                    // response is empty.
                    dismissLoadingProgress()
                    // A length of zero or less ends the flow here, with no account change and no
                    // navigation.
                    if (length <= 0) {
                        return
                    }
                    // Creates the shared account on first sign-in so the assignment below has an
                    // object to write into.
                    if (App.myAccount == null) {
                        App.myAccount = Account()
                    }
                    App.myAccount.data = t?.data
                    val params = LinkedHashMap<String, String>()
                    val nick: String = Account.curNick()
                    params["name"] = nick
                    // Reads userId straight after data is assigned, so this line depends on the
                    // assignment above.
                    AppUtils.eventPointLoginMap(App.myAccount.data.userId, params)

                    // Switch data is requested only after sign-in succeeds, because its callback
                    // writes into the account data set above.
                    App.dollRetrofit.create(DollService::class.java)
                        .reqSwitchData()
                        .enqueue(object : Tcallback<BaseEntity<Data.SwitchData>>() {
                            override fun onCallback(t: BaseEntity<Data.SwitchData>?, length: Int) {

                                // If this second request returns nothing, nothing is saved and the
                                // screen stays open.
                                if (length > 0) {
                                    App.myAccount.data.switchData = t?.data

                                    // Serializes the whole account after switchData is attached,
                                    // so the saved JSON includes it.
                                    val gsonValue = Gson().toJson(App.myAccount)
                                    MMKV.defaultMMKV().encode("save_my_account_data", gsonValue)

                                    App.mContext.isInnerAccount()
                                    // Saves a per-user flag under userId plus ISBUSINESS; it is
                                    // true only when the view field equals "B".
                                    MMKV.defaultMMKV().encode(
                                        App.myAccount.data.userId + MyConstants.ISBUSINESS,
                                        TextUtils.equals(App.myAccount.data.view, "B")
                                    )
                                    HomeActivity.start(this@LoginActivity)
                                    // Finishing after HomeActivity starts removes the sign-in
                                    // screen from the back stack.
                                    finish()
                                }
                            }
                        })
                }
            })
    }

    private fun loginNext(imei: String?) {
        // Saves the id from loginBeforeIMEI globally, then starts the WeChat flow; its result
        // comes back through onEventMainThread.
        MyConstants.IMEI = imei

        LogUtil.i("加载：tv_login")

        showLoadingProgress()
        ComposeManager.login(this, "wx")
    }

    override fun initData() {
        super.initData()

        val mViewBinding =viewBinding

        // Each time the debug panel is set up, the inner test account flag is reset to false and
        // the checkbox is cleared.
        if (AppConfig.IS_SHOW_LOG) {
            mViewBinding.llLogin.visibility = View.VISIBLE
            mViewBinding.rg.setOnCheckedChangeListener(this)
            mViewBinding.tvAccountCheck.isSelected = false
            MMKV.defaultMMKV().encode("inner_test_account", false)
        } else {
            mViewBinding.llLogin.visibility = View.GONE
        }

        // Checks consent first, then the debounce, and only then starts the WeChat flow.
        mViewBinding.ivWxLogin.setOnClickListener {
            if (!mViewBinding.ivCheck.isSelected) {
                ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                return@setOnClickListener
            }
            println("-aaa--111-")
            if(AppUtils.isFastDelayClick()){
                return@setOnClickListener
            }
            println("-aaa--222-")
            ComposeManager.loginBeforeIMEI(application, MyConstants.IMEI) { imei -> loginNext(imei) }
        }

        mViewBinding.tvAccountCheck.setOnClickListener {
            // Flips the checkbox and saves its new state under the same key that initData resets.
            mViewBinding.tvAccountCheck.isSelected = !mViewBinding.tvAccountCheck.isSelected
            MMKV.defaultMMKV().encode("inner_test_account", mViewBinding.tvAccountCheck.isSelected)
        }

        mViewBinding.ivPhoneLogin.setOnClickListener {
            if (!mViewBinding.ivCheck.isSelected) {
                ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                return@setOnClickListener
            }
            PhoneLoginActivity.start(this, 0)
        }

        // This handler runs the debounce before the consent check, the reverse of the WeChat
        // handler.
        mViewBinding.ivDouyinLogin.setOnClickListener {
            if(AppUtils.isFastClick()){
                return@setOnClickListener
            }
            if (!mViewBinding.ivCheck.isSelected) {
                ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                return@setOnClickListener
            }
            // Blocks sign-in unless at least one of the two package names is installed.
            if (!AppUtils.checkPackage(this, "com.ss.android.ugc.aweme")
                && !AppUtils.checkPackage(this, "com.ss.android.ugc.aweme.lite")
            ) {
                ToastUtil.show("请前往应用商店安装抖音APP")
                return@setOnClickListener
            }
            // The id passed to this callback is ignored; only the Douyin entry is started.
            ComposeManager.loginBeforeIMEI(application, MyConstants.IMEI) { _ ->
                DouYinEntryActivity.loginIntoDouyin(this)
            }
        }

        mViewBinding.ivCheck.setOnClickListener {
            mViewBinding.ivCheck.isSelected = !mViewBinding.ivCheck.isSelected
        }
        //用户协议
        mViewBinding.tvXieyi2.setOnClickListener {
            WebViewActivity.toWebView(this,AppConfig.USERAGREEMENT_URL)
        }
        //隐私政策
        mViewBinding.tvXieyi4.setOnClickListener {
            WebViewActivity.toWebView(this,AppConfig.H5_USER_PRIVACY_POLICY)
        }

        mViewBinding.tvSend.setOnClickListener {
            val token = viewBinding.etLogin.text.toString()
            if (TextUtils.isEmpty(token)) {
                ToastUtil.show("微信token不能为空")
                return@setOnClickListener
            }

            // Token sign-in is allowed only after one of the two environment radio buttons is
            // checked.
            if (mViewBinding.rg.checkedRadioButtonId != R.id.rb2
                && mViewBinding.rg.checkedRadioButtonId != R.id.rb3
            ) {
                ToastUtil.show("大哥,请选择一个环境!")
            } else {

                // Random().nextInt(100) gives 0 to 99, so the nickname is the fixed prefix plus a
                // number such as 42.
                third_part_nickname = "测试人员" + Random().nextInt(100)
                third_part_unionid = token;
                login(
                    "weixin",
                    token,
                    third_part_nickname,
                    third_part_head,
                    "",
                    ""
                )
            }
        }


    }

    /**
     * Sets the global environment and saves its name under "environment"; any other id saves an
     * empty name.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        val environment: String
        when (checkedId) {
            R.id.rb2 -> {
                AppConfig.environment = AppConfig.Environment.TEST
                environment = "TEST"
                viewBinding.llIdLogin.visibility = View.VISIBLE
            }
            R.id.rb3 -> {
                AppConfig.environment = AppConfig.Environment.OPERATION
                viewBinding.llIdLogin.visibility = View.GONE
                environment = "OPERATION"
                // Only the OPERATION choice clears the cached "dispatcher" value.
                MMKV.defaultMMKV().remove("dispatcher")
            }
            else -> environment = ""
        }
        MMKV.defaultMMKV().encode("environment", environment)
        AppConfig.switchEnvironment()

        // Built after switchEnvironment runs, so it reads whatever DISPATCH_1 holds after that
        // call.
        App.dispatchRetrofit = Retrofit.Builder().baseUrl(MyConstants.DISPATCH_1)
            .addConverterFactory(GsonConverterFactory.create())
            .client(AppConfig.provideOkHttpClient())
            .build()
        // The dispatch address is fetched, and IM is injected with the host and port, after the
        // environment changes.
        AppConfig.getDispatchAddress()
        ComposeManager.injectIM(
            MyConstants.IM_HOST,
            MyConstants.IM_PORT,
            MyIMReceiverHandler::class.java.name,
            Account::class.java.name
        )
    }

    fun onEventMainThread(t: ThirdPartyRespond) {

        // A response without a user only closes the spinner, for example a cancelled
        // authorization.
        if (t.user == null) {
            dismissLoadingProgress()
            return
        }

        // Only "wx" and "douyin" are handled; any other platform value does nothing.
        when (t.platform) {
            "wx" -> {

                LogUtil.d("--user--" + t.user)
                val name = t.user.nick
                val sex = t.user.sex
                val headimgurl = t.user.avatar
                val userUnionId = t.user.unionId
                val country = t.user.country
                val province = t.user.province
                val city = t.user.city
                val openId = t.user.openId
                val accessToken = t.user.accessToken

                login(
                    "weixin", userUnionId, name, headimgurl, openId, accessToken
                )
            }
            "douyin" -> {

                val userUnionId = t.user.unionId
                // An empty or null Douyin nickname is replaced by a single space before it is
                // sent.
                val name = t.user?.nick
                    ?.takeIf { it.isNotEmpty() }
                    ?: " "
                val headimgurl = t.user.avatar
                val accessToken = t.user.accessToken;
                val openId = t.user.openId
                login(
                    "byteDanceApplets", userUnionId, name, headimgurl, openId, accessToken
                )
            }
        }
    }

    /**
     * A share response only closes the loading spinner.
     */
    override fun onEventMainThread(t: ShareRespond) {
        dismissLoadingProgress()
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
        @JvmStatic
        fun startNewTask(context: Context){
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the existing task and starts this screen in
            // a fresh one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

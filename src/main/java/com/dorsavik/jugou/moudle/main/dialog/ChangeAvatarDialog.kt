/*
 * Lets the user replace their account nickname and avatar with those of a third-party account. A
 * button tap starts the login, through ComposeManager for "wx" or DouYinEntryActivity for the
 * douyin button. The result comes back as a ThirdPartyRespond over EventBus, which the dialog
 * hears only between onCreate and onDestroy. On a success code, reqUpdateUserInfo sends the
 * profile to the server. Only a 200 reply updates the cached App.myAccount data, posts a web view
 * refresh event and closes the dialog.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.kt.responseV2
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogChangeAvatarBinding
import com.dorsavik.jugou.douyinapi.DouYinEntryActivity
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

class ChangeAvatarDialog : CompatDialogK<DialogChangeAvatarBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): ChangeAvatarDialog {
            val args = Bundle()
            val fragment = ChangeAvatarDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sends the third-party profile, plus device, app and session fields, to
     * reqModifyThirdNickAvatar and suspends until it answers; returns true only for a non-null
     * response whose code is 200, and false for anything else.
     */
    private suspend fun reqUpdateUserInfo(data: ThirdPartyUser, platForm: String): Boolean {
        val call = App.dollRetrofit
            .create(DollService::class.java)
            .reqModifyThirdNickAvatar(hashMapOf<String, String>().apply {
                put("avatar", data.avatar)
                put("nickName", data.nick)
                put("accessToken", data.accessToken)
                put("openId", data.openId)
                put("thirdId", data.unionId)
                put("authType", "unionId")
                put("appname", App.mContext.getString(R.string.app_name))
                put("deviceId", MyConstants.IMEI)
                put("downFrom", App.downLoadUrl)
                put("platform", "Android")
                // The request id is the current time in milliseconds, an underscore and a
                // two-character suffix from AppUtils, giving a shape such as 123456_a7.
                put("requestId", "${System.currentTimeMillis()}_${AppUtils.getRandomCharAndNumr(2)}")
                put("sessionId", App.myAccount.data.sessionId)
                put("system", "phone")
                put("version", App.curVersion)
                // Only "wx" and "douyin" set otherSource and thirdType (0 with weixin, 1 with
                // byteDanceApplets); any other platform string sends the request without both
                // keys.
                when {
                    TextUtils.equals(platForm, "wx") -> {
                        put("otherSource", "0")
                        put("thirdType", "weixin")
                    }
                    TextUtils.equals(platForm, "douyin") -> {
                        put("otherSource", "1")
                        put("thirdType", "byteDanceApplets")
                    }
                }
            })
        return call.responseV2<BaseEntity<*>>(true).run {
            this != null && code == 200
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so a login result that arrives while the
        // dialog is not created is never seen by it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for each ThirdPartyRespond; only code 1 is acted on,
     * and every other code is ignored.
     */
    fun onEventMainThread(event: ThirdPartyRespond) {
        when (event.code) {
            // third-party authorization succeeded
            1 -> {
                // The request runs in lifecycleScope, so it is cancelled if the dialog is
                // destroyed before the reply comes back.
                lifecycleScope.launch {
                    if (reqUpdateUserInfo(event.user, event.platform)) {
                        App.myAccount.data.avatar = event.user.avatar
                        App.myAccount.data.nick = event.user.nick
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_REFRESH_WEBVIEW))
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            bnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
            tvWx.setOnClickListener {
                ComposeManager.login(activity, "wx")
            }
            stTiktok.setOnClickListener {
                // The douyin login starts only if one of the two listed packages is installed;
                // otherwise a toast is shown and nothing else happens.
                if (!AppUtils.checkPackage(App.mContext, "com.ss.android.ugc.aweme")
                    && !AppUtils.checkPackage(App.mContext, "com.ss.android.ugc.aweme.lite")
                ) {
                    ToastUtil.show("请前往应用商店安装抖音APP")
                    return@setOnClickListener
                }
                DouYinEntryActivity.loginIntoDouyin(activity)
            }
        }
    }
}

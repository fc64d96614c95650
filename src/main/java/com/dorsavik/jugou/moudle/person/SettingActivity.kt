/*
 * Settings screen that shows the account avatar, nickname, id, bound phone and app version. It
 * links to the avatar picker, phone binding, account logoff, agreement and policy pages, the
 * filing record and the data-list pages. updateBindPhone refreshes the phone row when the binding
 * screen returns with request code 100. It also runs when an Account event arrives, which reloads
 * the avatar and nickname as well. The push switch is stored in MMKV under push_open, and logout
 * asks for confirmation before calling the logout API and AppUtils.logoff.
 */
package com.dorsavik.jugou.moudle.person

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.databinding.AcSettingBinding
import com.dorsavik.jugou.moudle.login.PhoneLoginActivity
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.view.MessageDialog
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class SettingActivity : BaseKtActivity<AcSettingBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun updateBindPhone() {
        // Does nothing when viewBinding is null, because this method can also run from
        // onActivityResult.
        val binding = viewBinding ?: return
        val curPhone = App.myAccount.data.phone
        // A null, empty or "0" phone counts as unbound, so the row offers binding instead of
        // changing.
        if (curPhone.isNullOrEmpty() || curPhone == "0") {
            binding.tvPhone.text = "去绑定"
            binding.tvBindTip.text = "绑定手机号"
        } else {
            binding.tvBindTip.text = "修改手机号"
            // Masks the middle four of eleven digits, so 13812345678 becomes 138****5678; a number
            // without eleven consecutive digits is shown unchanged.
            binding.tvPhone.text = curPhone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        }
    }

    override fun initData() {
        super.initData()

        val vb = viewBinding
        ImageUtil.loadImg(this, vb.civAvatar, Account.curAvatar())
        vb.tvNick.text = Account.curNick()
        vb.tvId.text = Account.curUid()

        updateBindPhone()

        vb.stHead.setOnClickListener {
            PersonaAvatarActivity.start(this)
        }
        vb.stPhone.setOnClickListener {
            // Request code 100 is the one onActivityResult checks; the extra type 1 is passed to
            // PhoneLoginActivity as is.
            startActivityForResult(Intent(this, PhoneLoginActivity::class.java).putExtra("type", 1), 100)
        }
        vb.tvVersion.text = AppUtils.getVersion(this, true)

        //消息提示 switch
        val isOpened = MMKV.defaultMMKV().decodeBool("push_open", true)
        vb.swiRecommend.isChecked = isOpened
        vb.swiRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKV.defaultMMKV().encode("push_open", isChecked)
        }
        vb.stAccount.setOnClickListener {
            LogoffActivity.start(this)
        }
        vb.stXieyi.setOnClickListener {
            WebViewActivity.toWebView(this, AppConfig.USERAGREEMENT_URL)
        }
        vb.stYinsi.setOnClickListener {
            WebViewActivity.toWebView(this, AppConfig.H5_USER_PRIVACY_POLICY)
        }

        vb.stLogOut.setOnClickListener {
            MessageDialog.newCleans().setMsg("确定退出登录？")
                .setButton("取消", "确定")
                .setOnClickListener {
                    //退出登录
                    App.dollRetrofit.create(DollService::class.java)
                        .logout(Account.curUid())
                        .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                            override fun onCallback(t: BaseEntity<JSONObject>?, i: Int) {
                                // AppUtils.logoff runs whatever i is, so this step does not depend
                                // on the logout request succeeding.
                                AppUtils.logoff(this@SettingActivity)
                            }
                        })
                }
                .showAllowingLoss(supportFragmentManager, null)
        }
        val value = getString(R.string.filing_number)
        val s = getString(R.string.icp_2020073643_3a, value)
        vb.filings.text = Html.fromHtml(s)
        vb.filings.setOnClickListener {
            // Copies the filing number to the clipboard, then opens the public record site in a
            // browser view and confirms the copy with a toast.
            AppUtils.copyToClipboard(this, getString(R.string.filing_number))
            val content_url = Uri.parse("https://beian.miit.gov.cn/Integrated#/home")
            startActivity(Intent(Intent.ACTION_VIEW, content_url))
            ToastUtil.show("备案号已复制到剪切板")
        }
        vb.stPersonalList.setOnClickListener {
            // Fills the four %s in order with the API base, app name, device model and OS release.
            val url = String.format(
                "%sprotocol/dataCollectionList?appName=%s&project=hj&model=%s&os=%s",
                AppConfig.PHP_API_URL,
                getString(R.string.app_name),
                Build.MODEL,
                Build.VERSION.RELEASE
            )
            WebViewActivity.toWebView(this, url)
        }
        vb.stThirdList.setOnClickListener {
            // Uses the same base and app name, but os is fixed to android and no device model is
            // sent.
            val url = String.format(
                "%sprotocol/thirdSdk?appName=%s&project=hj&os=android",
                AppConfig.PHP_API_URL,
                getString(R.string.app_name)
            )
            WebViewActivity.toWebView(this, url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only for the phone binding request, whatever the resultCode is.
        if (requestCode == 100) updateBindPhone()
    }

    /**
     * Handler named in the greenrobot EventBus main-thread convention. It receives Account posts,
     * such as the one sent after an avatar change, and reloads the avatar, nickname and phone from
     * Account.
     */
    fun onEventMainThread(account: Account) {
        val vb = viewBinding
        ImageUtil.loadImg(this, vb.civAvatar, Account.curAvatar())
        vb.tvNick.text = Account.curNick()
        updateBindPhone()
    }
}

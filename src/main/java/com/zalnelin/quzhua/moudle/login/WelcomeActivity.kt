/*
 * Runs the splash screen's startup sequence: privacy consent, device ID lookup, a one-time
 * clipboard channel prompt, then a background user activation alongside the jump to the H5 web
 * page. Consent and the device ID gate everything after them. The clipboard step is reached only
 * once an ID has been obtained. Every branch ends in activateAndGoToMain, which starts activation
 * without waiting for it and opens WebViewActivity. Flags and values stored in MMKV let later
 * launches skip the steps that are already done.
 */
package com.zalnelin.quzhua.moudle.login

import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.ManifestConfig
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.databinding.AcWelcomeBinding
import com.zalnelin.quzhua.dialog.MessageDialog
import com.zalnelin.quzhua.dialog.PrivacyDialog
import com.zalnelin.quzhua.h5.H5ResourceManager
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity
import com.zalnelin.quzhua.network.RetrofitClient
import com.zalnelin.quzhua.util.MMKVUtils
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.oaid.AppIdsUpdater
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeActivity : BaseKotlinActivity<AcWelcomeBinding>() {

    /**
     * Set at the start of initData and read by goToMainPage to work out how much of the minimum
     * splash time is left. Time the user spends on the dialogs counts toward it.
     */
    private var startTimeMillis: Long = 0

    companion object {
        const val CLIPBOARD_ASKED = "clipboard_asked"
        const val CLIPBOARD_CHANNEL = "clipboard_channel"
        /** 启动页最小展示时长，保证屏幕显示 1s 左右再进入主界面 */
        const val MIN_SPLASH_MILLIS = 1000L

        /** H5 地址：根据 ManifestConfig 中灰度/正式开关自动选择 */
        fun getH5Url(): String = if (ManifestConfig.isGrayH5Url) ManifestConfig.grayH5Url else ManifestConfig.releaseH5Url

        /**
         * Java's %x adds 256 to a negative Byte, so -1 becomes "ff" and 10 becomes "0a". A 16-byte
         * MD5 digest therefore always turns into 32 lowercase hex characters.
         */
        private fun Byte.formatHexByte(): CharSequence = "%02x".format(this)
        fun String.identity(): String = this
    }

    /**
     * The start time is taken before any dialog can appear. If the privacy dialog stays open for 5
     * s, goToMainPage adds no extra delay.
     */
    override fun initData() {
        startTimeMillis = System.currentTimeMillis()

        // 协议同意与否：如果已经同意过，直接进设备ID；否则弹窗让用户选择
        val agreed = MMKVUtils.getBoolean("key_privacy_agreed", false)
        // Both branches go on to delayRun and then initDeviceIds. The non-agreed branch does so
        // only after the user taps agree, and it persists the flag first.
        if (agreed) {
            App.context.delayRun()
            initDeviceIds()
        } else {
            showPrivacyDialog()
        }
    }


    /**
     * 用户激活（非阻塞，不影响后续流程）
     * 签名：MD5(MD5(imei+salt)+key)
     */
    private fun activateUser() {
        // 已经激活过，跳过
        if (MMKVUtils.getBoolean("key_user_activated", false)) {
            LogUtil.d("APP:用户已激活，跳过激活请求")
            return
        }

        // This is launched rather than awaited, so goToMainPage runs at the same time and the page
        // opens whatever the outcome. Any exception is only logged, and the activated flag stays
        // false so the request is tried again on the next launch.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val key = LUtils.getRandomCharAndNum(6)
                val imei = App.context.oaid
                val downfrom = App.context.channel
                // The inner hash is the hex digest of oaid plus the salt. That 32-char hex is
                // joined with the random 6-char key and hashed again. If md5 fails, the empty
                // string it returns feeds into the outer hash.
                val sign = md5(md5(imei + "SIGN_SALT_PLACEHOLDER") + key)

                LogUtil.d("APP:激活用户 - key: $key, os: Android, imei: $imei, downfrom: $downfrom,激活签名 - sign: $sign")

                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val appVersion = packageInfo.versionName
                val response = RetrofitClient.getPhpService().activateUser(
                    appname = getString(R.string.app_name_en),
                    os = "Android",
                    imei = imei,
                    appVersion = appVersion,
                    downfrom = downfrom?: "",
                    key = key,
                    sign = sign
                )

                LogUtil.d("APP:激活响应 - code: ${response.code}, msg: ${response.msg}")

                // Either a plain "success" or the already-activated message counts as success.
                // Both set the flag, so later launches return early above.
                if (response.code == 1 && (response.msg == "success" || response.msg.contains("已经激活过了"))) {
                    LogUtil.d("APP:用户激活成功")
                    MMKVUtils.putBoolean("key_user_activated", true)
                } else {
                    LogUtil.d("APP:用户激活失败 - code: ${response.code}, msg: ${response.msg}")
                }
            } catch (e: Exception) {
                // 激活失败不影响流程，仅记录日志
                LogUtil.e("APP:激活用户异常：${e.message}")
                e.printStackTrace()
            }
        }
    }
    private fun showPrivacyDialog() {
        PrivacyDialog.newInstance()
            .setOnAgreeListener {
                MMKVUtils.putBoolean("key_privacy_agreed", true)
                App.context.delayRun()
                initDeviceIds()
            }
            .setOnDisagreeListener {
                // 不同意则直接退出应用
                finish()
            }
            .show(supportFragmentManager, null)
    }

    /**
     * 激活用户并执行主流程
     */
    private fun activateAndGoToMain() {
        // 激活用户（不阻塞主流程）
        activateUser()
        
        // 进入主页
        goToMainPage()
    }
    
    /**
     * MD5 加密工具方法
     */
    private fun md5(input: String): String {
        // Any failure is logged and gives "" instead of throwing, so activateUser always gets a
        // String.
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val hash = digest.digest(input.toByteArray())
            hash.joinToString("") { it.formatHexByte() }
        } catch (e: Exception) {
            LogUtil.e("APP:生成 MD5 失败：${e.message}")
            ""
        }
    }

    private fun goToMainPage() {
        lifecycleScope.launch {
            // 保证启动页至少展示 MIN_SPLASH_MILLIS，避免一闪而过
            val elapsed = System.currentTimeMillis() - startTimeMillis
            // For example, 300 ms elapsed leaves 700 ms to wait. 1200 ms elapsed gives -200, so
            // there is no delay.
            val remaining = MIN_SPLASH_MILLIS - elapsed
            if (remaining > 0) delay(remaining)

            WebViewActivity.start(this@WelcomeActivity, getH5Url())
            // Finishing removes the splash screen from the back stack once the web page has been
            // started.
            finish()
        }
    }

    /**
     * 使用本地优先模式加载
     */
    private fun goToMainPageLocal() {
        lifecycleScope.launch {
            val localPrepare = async(Dispatchers.IO) {
                H5ResourceManager.localPrepare(this@WelcomeActivity)
            }

            val remotePreload = async(Dispatchers.IO) {
                H5ResourceManager.remotePreload(this@WelcomeActivity )
            }

            localPrepare.await()
            remotePreload.await()

            // 保证启动页至少展示 MIN_SPLASH_MILLIS，避免一闪而过
            val elapsed = System.currentTimeMillis() - startTimeMillis
            val remaining = MIN_SPLASH_MILLIS - elapsed
            if (remaining > 0) delay(remaining)

            // 获取启动 URL 并加载
            val startUrl = H5ResourceManager.getIndexPath(this@WelcomeActivity )
            LogUtil.d("APP: 加载H5路径: $startUrl")
            WebViewActivity.start(this@WelcomeActivity, startUrl)
            finish()
        }
    }


    private fun initDeviceIds() {
        // HW 初始化并检查更新
        ComposeManager.initHw(this)
        ComposeManager.checkHwUpdate(this)

        // 优先使用缓存的 oaid
        val cached = MMKVUtils.getString("key_oaid")
        // A non-empty cached ID skips the ComposeManager lookup entirely. An empty one falls
        // through to the lookup.
        if (cached.isNotEmpty()) {
            App.context.oaid = cached
            proceedAfterOaid()
            return
        }


        // The flow moves on only from onIdsValid. onIdCertExpired just asks for a new OAID and
        // does not call proceedAfterOaid itself.
        ComposeManager.injectIMEI(application, false, object : AppIdsUpdater {
            override fun onIdCertExpired() {
                ComposeManager.reqNewOAID()

            }

            override fun onIdsValid(imei: String?) {
                LogUtil.d("APP：获取到的imei为$imei")
                // A null or empty ID is still accepted and the flow continues. It is just not
                // cached, so the next launch looks it up again.
                App.context.oaid = imei ?: ""
                if (!imei.isNullOrEmpty()) {
                    MMKVUtils.putString("key_oaid", imei)
                }
                proceedAfterOaid()
            }
        })

    }

    private fun proceedAfterOaid() {
        // 获取设备ID后进入剪切板检测
        startClipboardCheck()
    }

    private fun startClipboardCheck() {
        postClipboardCheck()
    }

    private fun postClipboardCheck() {
        // 在窗口层触发一次剪切板检测
        window.decorView.post { checkClipboardChannel(this) }
    }

    private fun checkClipboardChannel(act: WelcomeActivity) {
        // 需要跳过剪切板检测时直接进入主流程
        if (act.shouldSkipClipboard()) {
            act.activateAndGoToMain()
            return
        }
        // Once either dialog button has been pressed, the prompt is never shown again. Only a
        // saved channel is restored on each launch.
        if (MMKVUtils.getBoolean(CLIPBOARD_ASKED, false)) {
            val channelName = MMKVUtils.getString(CLIPBOARD_CHANNEL)
            if (channelName.isNotEmpty()) {
                App.context.channel = channelName
            }
            act.activateAndGoToMain()
            return
        }

        act.showClipboardDialog()
    }

    private fun shouldSkipClipboard(): Boolean = false // 不跳过，确保弹窗可见

    private fun showClipboardDialog() {
        MessageDialog.newInstance()
            .setTitle("为识别注册来源\n需要读取您的剪切板内容\n是否允许？")
            .setButton("不允许", "允许")
            .setOnClickListener {
                // Both buttons record that the question was asked. Only this listener reads the
                // clipboard; the negative one goes straight to the main flow.
                MMKVUtils.putBoolean(CLIPBOARD_ASKED, true)
                onClipboardConfirmed()
            }
            .setNegativeListener {
                MMKVUtils.putBoolean(CLIPBOARD_ASKED, true)
                activateAndGoToMain()
            }
            .show(supportFragmentManager, null)
    }

    private fun onClipboardConfirmed() {
        val text = readClipboardText()
        // Only text starting with "h5@" is accepted, and it is stored whole, prefix included. For
        // example, "  h5@abc " read from the clipboard is trimmed to "h5@abc" and saved. Any other
        // text leaves the channel as it was.
        if (!text.isNullOrEmpty() && text.startsWith("h5@")) {
            MMKVUtils.putString(CLIPBOARD_CHANNEL, text)
            App.context.channel = text
            LogUtil.d("APP:剪切板渠道覆盖为: $text")
        }
        activateAndGoToMain()
    }

    private fun readClipboardText(): String? {
        return try {
            val manager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = manager?.primaryClip
            if (clip != null && clip.itemCount > 0) {
                // Only the first clip item is read. coerceToText turns non-text items into text
                // before trimming. An empty clipboard, a missing service or an exception all give
                // null.
                clip.getItemAt(0).coerceToText(this)?.toString()?.trim()
            } else null
        } catch (e: Exception) {
            LogUtil.e("APP:读取剪切板失败: ${e.message}")
            null
        }
    }


}

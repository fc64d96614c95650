/*
 * Handles deleting the account. On setup it shows a confirmation dialog whose cancel button
 * finishes the activity. Tapping tvSure sends a logoff request for the current uid through
 * DollService. The local logoff in AppUtils runs from the response callback, so the server request
 * always comes first.
 */
package com.dorsavik.jugou.moudle.person

import android.content.Context
import android.content.Intent

import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.databinding.AcLogoffBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.view.MessageDialog

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.util.AppUtils

import org.json.JSONObject

class LogoffActivity : BaseKtActivity<AcLogoffBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, LogoffActivity::class.java)
            context.startActivity(i)
        }
    }

    override fun initData() {
        super.initData()
        val dialog = MessageDialog.newCleans()
                .setMsg("确定注销账号？")
                .setMsg("注销账号将无法恢复")
                .setButton("取消", "确定")
                .setNegativeListener { finish() }
        // A null tag is passed, so the dialog can't be looked up by tag later.
        dialog.showAllowingLoss(supportFragmentManager, null)
        viewBinding.tvSure.setOnClickListener {
            App.dollRetrofit.create(DollService::class.java)
                    .logoff(Account.curUid())
                    .enqueue(object : Tcallback<BaseEntity<JSONObject?>>() {
                        // Local logoff runs in this callback only when the server reports success.
                        override fun onCallback(data: BaseEntity<JSONObject?>?, code: Int) {
                            // Only a code above zero counts; zero or a negative code leaves the
                            // local account untouched, and data is never read.
                            if (code > 0) {
                                AppUtils.logoff(this@LogoffActivity)
                            }
                        }
                    }.acceptNullData(true))
        }
    }
}

/*
 * Shows the current account's avatar, nickname, uid and phone-binding state, and opens the avatar
 * and phone screens. updateBindPhone is the one place that decides the phone row. It runs on
 * setup, on every return with request code 100, and in onEventMainThread. onEventMainThread
 * follows the greenrobot EventBus handler naming for Account events and also reloads the avatar
 * and nickname from Account.
 */
package com.dorsavik.jugou.moudle.person

import android.content.Context
import android.content.Intent

import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.databinding.AcPersonInfoBinding
import com.dorsavik.jugou.moudle.login.PhoneLoginActivity
import com.dorsavik.jugou.util.ImageUtil

class PersonInfoActivity : BaseKtActivity<AcPersonInfoBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, PersonInfoActivity::class.java)
            context.startActivity(i)
        }
    }

    private fun updateBindPhone() {
        // let only skips the body when the binding is null; inside, viewBinding is still read
        // directly.
        viewBinding?.let {
            val tmp = App.myAccount.data.phone
            // A null, empty or "0" phone counts as unbound and turns the row into a prompt to
            // bind.
            if (tmp.isNullOrEmpty() || tmp == "0") {
                viewBinding.tvPhone.text = "去绑定"
                viewBinding.tvBindTip.text = "绑定手机号"
            } else {
                viewBinding.tvBindTip.text = "修改手机号"
                // Mask the middle four digits of the phone number
                viewBinding.tvPhone.text = tmp.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            }
        }
    }

    override fun initData() {
        super.initData()
        ImageUtil.loadImg(this@PersonInfoActivity, viewBinding.civAvatar, Account.curAvatar())
        viewBinding.tvNick.text = Account.curNick()
        viewBinding.tvId.text = Account.curUid()
        updateBindPhone()
        viewBinding.stHead.setOnClickListener {
            PersonaAvatarActivity.start(this@PersonInfoActivity)
        }
        viewBinding.stPhone.setOnClickListener {
            val i = Intent(this@PersonInfoActivity, PhoneLoginActivity::class.java)
                    .putExtra("type", 1)
            // Request code 100 is the one onActivityResult checks. The type 1 extra is passed to
            // PhoneLoginActivity.
            startActivityForResult(i, 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so returning without binding also rereads the phone.
        if (requestCode == 100) {
            updateBindPhone()
        }
    }

    fun onEventMainThread(account: Account) {
        ImageUtil.loadImg(this@PersonInfoActivity, viewBinding.civAvatar, Account.curAvatar())
        viewBinding.tvNick.text = Account.curNick()
        updateBindPhone()
    }
}

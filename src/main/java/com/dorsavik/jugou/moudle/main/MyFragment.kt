/*
 * Shows the signed-in user's profile screen and sends its taps to other screens. initData asks the
 * hosting BaseActivity's api for user info, then fills in the avatar, nickname and ID, and copies
 * the phone into App.myAccount. Each click handler ignores rapid repeat taps through
 * AppUtils.isFastClick. It then opens settings, the address list, or a web view showing an
 * order-list, customer-service or help URL. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, so Account events posted in between refresh the avatar and nickname.
 */
package com.dorsavik.jugou.moudle.main

import android.os.Bundle
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.PersonInfo
import com.dorsavik.jugou.databinding.FrMeBinding
import com.dorsavik.jugou.moudle.address.AddressListActivity
import com.dorsavik.jugou.moudle.person.SettingActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import de.greenrobot.event.EventBus

class MyFragment : BaseKtFragment<FrMeBinding>() {

    /**
     * The host activity is cast to BaseActivity, so this fragment must be attached to one. The
     * response is applied asynchronously in onCallback.
     */
    private fun requestData() {
        (activity as BaseActivity).api.reqUserInfo().enqueue(object : Tcallback<BaseEntity<PersonInfo>>() {
            override fun onCallback(entity: BaseEntity<PersonInfo>?, status: Int) {
                // A status of zero or below skips every update, leaving the views and the stored
                // phone unchanged.
                if (status <= 0) return
                viewBinding?.apply {
                    ImageUtil.loadImg(this@MyFragment, civAvatar, entity?.data?.icon)
                    tvNick.text = entity?.data?.name
                    // If entity or its data is null, string concatenation produces the text
                    // "ID:null".
                    tvId.text = "ID:" + entity?.data?.userId
                    // This line sits inside the viewBinding block, so the phone is not copied into
                    // App.myAccount when the view has already been destroyed.
                    App.myAccount.data.phone = entity?.data?.phone
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // requestData is called inside this block, so no request is made at all when the binding
        // is null.
        viewBinding?.apply {
            requestData()
            vHead.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                SettingActivity.start(requireContext())
            }

            ivOrderAll.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                // The integer formatted into the order-list URL is 0 here. It is 1, 2, 3 and 4 for
                // tvDfk, tvDfh, tvDsh and tvYwc in that order.
                WebViewActivity.toWebView(requireContext(), String.format(AppConfig.H5_Shop_Order_List, 0))
            }

            tvDfk.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                WebViewActivity.toWebView(requireContext(), String.format(AppConfig.H5_Shop_Order_List, 1))
            }

            tvDfh.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                WebViewActivity.toWebView(requireContext(), String.format(AppConfig.H5_Shop_Order_List, 2))
            }

            tvDsh.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                WebViewActivity.toWebView(requireContext(), String.format(AppConfig.H5_Shop_Order_List, 3))
            }

            tvYwc.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                WebViewActivity.toWebView(
                    requireContext(), String.format(
                        AppConfig.H5_Shop_Order_List, 4
                    )
                )
            }

            tvKefu.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                WebViewActivity.toWebView(requireContext(), AppConfig.H5_Kefu)
            }

            tvAddress.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                AddressListActivity.start(requireContext(), 0)
            }

            tvHelp.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                WebViewActivity.toWebView(
                    requireContext(), AppConfig.QUESTION_URL
                )
            }

            ivSetting.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                SettingActivity.start(requireContext())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy. Without it, the default bus would keep a
        // reference to this fragment after it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers events on the main thread to methods named onEventMainThread. The posted
     * Account is not read; the avatar and nickname come from Account.curAvatar and Account.curNick
     * instead.
     */
    fun onEventMainThread(account: Account) {
        viewBinding?.apply {
            ImageUtil.loadImg(this@MyFragment, civAvatar, Account.curAvatar())
            tvNick.text = Account.curNick()
        }
    }
}

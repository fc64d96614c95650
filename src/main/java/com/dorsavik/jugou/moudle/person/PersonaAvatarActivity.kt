/*
 * Shows a four-column grid of avatar images fetched from the server and lets the user pick one to
 * become the account avatar. initData builds the adapter and spacing, then requestData fills the
 * list and preselects the entry equal to Account.curAvatar(). Taps move the selection, which is
 * tracked by mLastPos and adapter.selectItem. The confirm button calls changeAvatar, which sends
 * the chosen URL, updates App.myAccount, broadcasts it through EventBus and MiniManager, and
 * finishes. hasClick blocks the confirm button while that request is pending.
 */
package com.dorsavik.jugou.moudle.person

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.PersonaAvatarEntity
import com.dorsavik.jugou.bean.PersonaAvatarInfo
import com.dorsavik.jugou.databinding.AcPersonaAvatarBinding
import com.dorsavik.minisdk.MiniManager
import de.greenrobot.event.EventBus

class PersonaAvatarActivity : BaseKtActivity<AcPersonaAvatarBinding>() {

    /**
     * Created in initData; requestData and changeAvatar both read its selectItem, so they must run
     * after initData has assigned it.
     */
    private lateinit var adapter: RecyclerAdapter<PersonaAvatarInfo>
    /**
     * Grid position of the selected avatar. requestData sets it to the first match of the current
     * avatar, or leaves it at 0 when nothing matches, and each tap updates it so the old cell can
     * be redrawn.
     */
    private var mLastPos = 0
    /**
     * Stays true from the confirm tap until the change request answers, so repeated taps send only
     * one request.
     */
    private var hasClick = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PersonaAvatarActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * 更换头像
     */
    private fun changeAvatar() {
        val old = Account.curAvatar()
        // Choosing the avatar already in use needs no request; hasClick stays true, which does not
        // matter because the screen closes.
        if (old == adapter.selectItem.imgUrl) {
            finish()
            return
        }
        getApi().changeAvatar(adapter.selectItem.imgUrl)
            .enqueue(object : Tcallback<BaseEntity<String>>() {
                override fun onCallback(t: BaseEntity<String>?, i: Int) {
                    hasClick = false
                    // A positive i is treated as success; on failure the screen still closes and
                    // the account is left untouched.
                    if (i > 0) {
                        ToastUtil.show("更换头像成功")
                        App.myAccount.data.avatar = adapter.selectItem.imgUrl
                        // Posting the updated account lets subscribers such as
                        // SettingActivity.onEventMainThread refresh their avatar.
                        EventBus.getDefault().post(App.myAccount)
                        MiniManager.getInstance().sendEvent("clientLogin", JSON.toJSONString(App.myAccount.data))
                    }
                    finish()
                }
            }.acceptNullData(true))
    }

    /**
     * 获取列表数据
     */
    private fun requestData() {
        getApi().reqAvatarList().enqueue(object : Tcallback<BaseEntity<PersonaAvatarEntity>>() {
            override fun onCallback(t: BaseEntity<PersonaAvatarEntity>?, i: Int) {
                if (i > 0 && t != null) {
                    if (t.data.userIconList.isNullOrEmpty()) {
                        adapter.onLoadSuccess(null, false)
                    } else {
                        val avatarList = ArrayList<PersonaAvatarInfo>()
                        val size = t.data.userIconList.size
                        var isofind = false
                        for (m in 0 until size) {
                            val info = PersonaAvatarInfo()
                            info.imgUrl = t.data.userIconList[m]
                            // Only the first matching URL sets mLastPos, so duplicates keep the
                            // earliest position: for the list [a, b, a] with current avatar a,
                            // mLastPos becomes 0.
                            if (!isofind && Account.curAvatar() == t.data.userIconList[m]) {
                                mLastPos = m
                                isofind = true
                            }
                            avatarList.add(info)
                        }
                        adapter.onLoadSuccess(avatarList, false)
                        if (avatarList.isNotEmpty()) {
                            // Preselects the current avatar, or the first entry when none matched.
                            adapter.selectItem = avatarList[mLastPos]
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        val vb = viewBinding
        val layoutManager = GridLayoutManager(this, 4)
        vb.rvList.layoutManager = layoutManager
        adapter = object : RecyclerAdapter<PersonaAvatarInfo>(
            this,
            R.layout.item_person_avatar
        ) {
            override fun convert(helper: BaseViewHolder, item: PersonaAvatarInfo) {
                helper.setImageUrlQuick(R.id.civ_avatar, item.imgUrl)
                helper.setVisibleNotGone(R.id.iv_select, item.isSelected)
                helper.setOnItemClickListener {
                    // Tapping the cell that is already selected is ignored.
                    if (item.isSelected) return@setOnItemClickListener
                    selectItem = item
                    // Both the previous and the tapped position are rebound so the check mark
                    // moves; mLastPos must still hold the old position here, so it is updated
                    // last.
                    notifyItemChanged(mLastPos)
                    notifyItemChanged(helper.layoutPosition)
                    mLastPos = helper.layoutPosition
                }
            }
        }
        vb.rvList.adapter = adapter
        //间距处理
        val spacing20 = resources.getDimensionPixelSize(R.dimen.s20)
        val spacing13 = resources.getDimensionPixelSize(R.dimen.s13)
        val spacing17 = resources.getDimensionPixelSize(R.dimen.s17)
        val spacing24 = resources.getDimensionPixelSize(R.dimen.s24)

        val gdm = Gdm(spacing20, spacing24, spacing13, spacing17, spacing24)
        vb.rvList.addItemDecoration(gdm)

        val itemAnimator = vb.rvList.itemAnimator
        // Turning off change animations lets the two notifyItemChanged calls swap the check mark
        // without a cross-fade.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        requestData()

        vb.tvSure.setOnClickListener {
            if (hasClick) return@setOnClickListener
            hasClick = true
            changeAvatar()
        }
    }
}

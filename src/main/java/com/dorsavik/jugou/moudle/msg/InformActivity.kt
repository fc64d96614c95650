/*
 * Shows one category of in-app messages stored locally in a list, with separate row layouts for
 * order messages and for the other categories. The activity picks the title and row layout from
 * the launch extras in initData, then reads matching rows from the LitePal database on a disk
 * thread and hands them to the adapter on the main thread. Tapping a row that carries a link
 * either queries the order behind it or opens the link, then records a click event. A MsgEvent
 * with what 1011 reloads the list.
 */
package com.dorsavik.jugou.moudle.msg

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.DollOrderInfoEntity
import com.dorsavik.jugou.bean.Message
import com.dorsavik.jugou.bean.MessageNew
import com.dorsavik.jugou.databinding.ActMessageBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.DateUtils
import com.dorsavik.minisdk.MiniManager
import org.litepal.LitePal
import java.util.HashMap

/**
 * 通知消息
 */
class InformActivity : BaseKtActivity<ActMessageBinding>() {

    /**
     * Assigned by initAdp or initOrderAdp in initData, so it must not be touched before initData
     * runs.
     */
    private lateinit var mAdp: RecyclerAdapter<MessageNew>
    /**
     * Category index read from the "id" extra; it picks both the title and whether the order
     * layout is used.
     */
    private var mId = 0
    /**
     * Value matched against systemMessageType in the database query and used to pick the
     * event_type label.
     */
    private var mType: String = ""

    private fun initAdp() {
        mAdp = object : RecyclerAdapter<MessageNew>(this, R.layout.list_msg_inform) {
            override fun convertEmpty(holder: BaseViewHolder) {
                holder.setText(R.id.tv_empty, "没有消息呢")
                holder.setImageResource(R.id.iv_empty, R.drawable.wwc_xx_icon_kong)
            }

            override fun convert(helper: BaseViewHolder, item: MessageNew) {
                // at holds seconds and is scaled to milliseconds, so at = 1700000000 becomes
                // 1700000000000 before formatting.
                helper.setText(R.id.tv_date, DateUtils.parse(item.at.toLong() * 1000L))
                helper.setText(R.id.tv_title, item.subject)
                if (TextUtils.isEmpty(item.body)) {
                    helper.setText(R.id.tv_content, "")
                } else {
                    // Each "#hh$^" sequence in the body is turned into a line break.
                    helper.setText(R.id.tv_content, item.body.replace("#hh\$^", "\n"))
                }

                helper.setText(R.id.tv_url, item.button)
                var visible = false
                if (!TextUtils.isEmpty(item.picture)) {
                    visible = true
                }
                helper.setVisible(R.id.iv_pic,visible)
                // The image is loaded only when a picture URL exists, so a hidden view gets no
                // request.
                if(visible) helper.setImageUrl(R.id.iv_pic, item.picture)

                var urlVisible = false
                if (!TextUtils.isEmpty(item.url)) {
                    urlVisible = true
                }

                helper.setVisible(R.id.url_frame, urlVisible)

                // Rows are reused by RecyclerView, so the listener left by an earlier item is
                // cleared before one is set for this item.
                helper.setOnItemClickListener(null)
                if (urlVisible) {
                    helper.setOnItemClickListener {
                        jumpUrl(item)
                    }
                }
            }
        }
        mAdp.setEmptyResource(R.layout.empty_home)
    }

    private fun initOrderAdp() {
        mAdp = object : RecyclerAdapter<MessageNew>(this, R.layout.list_msg_order) {
            override fun convertEmpty(holder: BaseViewHolder) {
                holder.setText(R.id.tv_empty, "没有消息呢")
                holder.setImageResource(R.id.iv_empty, R.drawable.wwc_xx_icon_kong)
            }

            override fun convert(helper: BaseViewHolder, item: MessageNew) {
                helper.setText(R.id.tv_date, DateUtils.parse(item.at.toLong() * 1000L))
                helper.setText(R.id.tv_title, item.subject)
                // Unlike the inform layout, the body here is used without an empty check.
                helper.setText(R.id.tv_content, item.body.replace("#hh\$^", "\n"))
                helper.setText(R.id.tv_url, item.button)

                var visible = false
                // Picture and doll name are shown together, and only when both are present.
                if (!TextUtils.isEmpty(item.picture) && !TextUtils.isEmpty(item.dollName)) {
                    helper.setImageUrl(R.id.iv_pic, item.picture)
                    helper.setText(R.id.tv_doll_name, item.dollName)
                    visible = true
                }

                helper.setVisible(R.id.iv_pic, visible)
                helper.setVisible(R.id.tv_doll_name, visible)

                // Only unhandled messages with a link are clickable
                var urlVisible = false
                if (!TextUtils.isEmpty(item.url)) {
                    if (!item.isClick) {
                        urlVisible = true
                    }
                }

                helper.setVisible(R.id.url_frame, urlVisible)

                helper.setOnItemClickListener(null)
                if (urlVisible) {
                    helper.setOnItemClickListener {
                        jumpUrl(item)
                    }
                }
            }
        }
        mAdp.setEmptyResource(R.layout.empty_home)
    }

    private fun jumpUrl(mn: MessageNew) {
        // Links containing "editAddr" are handled by looking up the order instead of being opened
        // directly.
        if (mn.url.contains("editAddr")) {
            reqOrder(mn.orderid)
        } else {
            AppUtils.jumpUrl(this, mn.url)
        }
        //埋点
        try {
            val eventType = if (TextUtils.equals(Message.Order, mType)) {
                "订单信息"
            } else if (TextUtils.equals(Message.Activity, mType)) {
                "活动消息"
            } else {
                "通知消息"
            }
            val map = HashMap<String, Any>()
            map["event_type"] = eventType
            map["event_content"] = mn.subject
            map["target_url"] = mn.url
            map["send_type"] = "站内信"
            AppUtils.eventPoint("MessageClick", map)
        } catch (e: Exception) {

        }
    }

    private fun loadMesasge() {
        AppExecutors.diskIO().execute {
            // Selects this account's messages (uid plus "@mk") of the current type, with the
            // highest id first.
            val list = LitePal.where("to = ? and systemMessageType = ?", Account.curUid() + "@mk", mType)
                .order("id desc").find(MessageNew::class.java)
            // The adapter is filled and notified on the main thread, since RecyclerView updates
            // must run there.
            AppExecutors.mainThread().execute {
                // The list is cleared before adding, so repeated loads replace the rows instead of
                // appending to them.
                mAdp.clear()
                if (list != null) {
                    mAdp.addData(list)
                }
                mAdp.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        super.initData()
        val b = viewBinding

        // Business mode offers four titles and otherwise only one, so mId must be 0 when not in
        // business mode.
        val list = if (AppUtils.checkIsBusiness()) {
            arrayOf("商城系统消息", "通知消息", "活动消息", "订单消息")
        } else {
            arrayOf("商城系统消息")
        }
        mId = intent.getIntExtra("id", MessageNew.Idinform)
        // A missing "type" extra becomes the text "null" through toString on a nullable value.
        mType = intent.getStringExtra("type").toString()
        b.tvTitle.text = list[mId]
        title = list[mId]

        // Only the order category uses the order row layout, with its doll name and click-once
        // rule.
        if (mId == MessageNew.Idorder) {
            initOrderAdp()
        } else {
            initAdp()
        }
        // The adapter is attached before loadMesasge, so the async result fills an adapter that is
        // already shown.
        b.recycle.layoutManager = LinearLayoutManager(this)
        b.recycle.adapter = mAdp
        loadMesasge()

    }


    override fun onEventMainThread(msg: MsgEvent) {
        // Any other event code is ignored.
        if (msg.what == 1011) {
            loadMesasge()
        }
    }

    fun reqOrder(orderId: String?) {
        App.dollRetrofit.create(DollService::class.java)
            .queryOrderInfo(orderId)
            .enqueue(object : Tcallback<BaseEntity<DollOrderInfoEntity>>() {

                override fun onCallback(entity: BaseEntity<DollOrderInfoEntity>?, code: Int) {
                    // Only a positive code is acted on; any other result does nothing.
                    if (code > 0) {
                        if (!AppUtils.isListEmpty(entity?.data?.dollList)) {
                            // Only the first doll of the order decides where to go.
                            val q = entity?.data!!.dollList[0]
                            if (TextUtils.isEmpty(q.submitId)) {
                                // With no submitId, status 0 opens the mini-app order submission
                                // path, and any other status opens the doll detail.
                                if (q.status == 0) {
                                    MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder")
                                } else {
                                    AppUtils.gotoMiniWawaDetail(this@InformActivity, q)
                                }
                            } else {
                                // With a submitId present, the order detail opens with goodsType
                                // passed as text.
                                AppUtils.gotoMiniOrderDetail(this@InformActivity, "${q.goodsType}", q.submitId)
                            }
                        }
                    }
                }
            })
    }


}

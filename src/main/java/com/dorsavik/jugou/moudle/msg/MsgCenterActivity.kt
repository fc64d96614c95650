/*
 * Builds the message center from per-user unread counters stored in Room. initData chooses which
 * message kinds to show. loadUnread then reads one MsgType per kind on the disk executor and hands
 * the list to the adapter on the main thread. Tapping a row zeroes its counter, both in memory and
 * in the database, before InformActivity opens. types and titles line up by position, and that
 * position is what is sent as the id extra.
 */
package com.dorsavik.jugou.moudle.msg

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.util.AppExecutors
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.MessageNew
import com.dorsavik.jugou.databinding.ActMsgCenterBinding
import com.dorsavik.jugou.moudle.repository.AppDatabase
import com.dorsavik.jugou.moudle.repository.MsgType
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.DateUtils

/**
 * 消息中心: one row a kind of system message with its unread count and newest text, and the
 * customer-service entry. A row opens InformActivity with its id and type.
 */
class MsgCenterActivity : BaseKtActivity<ActMsgCenterBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MsgCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var mAdp: RecyclerAdapter<MsgType>

    override fun initData() {
        super.initData()
        val b = viewBinding
        // The ids index InformActivity's titles; outside business mode only the mall messages show.
        val ids = if (AppUtils.checkIsBusiness()) {
            intArrayOf(MessageNew.Idhjmall, MessageNew.Idinform, MessageNew.Idactivity, MessageNew.Idorder)
        } else {
            intArrayOf(MessageNew.Idhjmall)
        }
        // A row's title comes from the position of its type in types. That position must therefore
        // exist in both arrays.
        val types = arrayOf(MessageNew.HjmallMessage, MessageNew.Inform, MessageNew.Activity, MessageNew.Order)
        val titles = arrayOf("商城系统消息", "通知消息", "活动消息", "订单消息")
        mAdp = object : RecyclerAdapter<MsgType>(this, R.layout.item_msg_center) {
            override fun convert(helper: BaseViewHolder, item: MsgType) {
                // id is the position of this row's type in types. It picks the title and is sent
                // to InformActivity.
                val id = types.indexOf(item.type)
                helper.setText(R.id.tv_title, titles[id])
                helper.setText(R.id.tv_content, item.content ?: "")
                // time is multiplied by 1000 before DateUtils.parse. A value of 0 or below leaves
                // the date blank.
                helper.setText(R.id.tv_date, if (item.time > 0) DateUtils.parse(item.time * 1000L) else "")
                helper.setText(R.id.v_dot, "${item.unread}")
                // The dot shows the count and is hidden at zero.
                helper.setVisible(R.id.v_dot, item.unread > 0)
                helper.setOnItemClickListener {
                    // The counter is cleared before InformActivity starts.
                    readAll(item)
                    val intent = Intent(this@MsgCenterActivity, InformActivity::class.java)
                    intent.putExtra("id", id)
                    intent.putExtra("type", item.type)
                    startActivity(intent)
                }
            }
        }
        b.rvMsg.layoutManager = LinearLayoutManager(this)
        b.rvMsg.adapter = mAdp
        b.viewKefu.setOnClickListener {
            // The extras this activity was started with are passed on to the customer-service
            // page.
            KefuWeb.newInstance(this).launchKefu(intent.extras)
        }
        // ids are positions into types. For example, outside business mode ids holds only
        // Idhjmall, so only types[Idhjmall] is loaded.
        loadUnread(ids.map { types[it] })
        NoticeDialog().checkNoticeSwitch(this, NoticeDialog.MsgCenter)
    }

    /**
     * These are the kinds last loaded, kept so that a new message reloads exactly the same rows.
     */
    private var shownTypes: List<String> = emptyList()

    /**
     * Reads each kind's counter from the user's Room database; a kind never received shows empty.
     */
    private fun loadUnread(types: List<String>) {
        shownTypes = types
        // The database is read on the disk executor, and the list is given to the adapter on the
        // main thread.
        AppExecutors.diskIO().execute {
            val dao = AppDatabase.getInstance(App.mContext).unreadDao()
            val userId = App.myAccount.data.userId
            val list = types.map { type ->
                dao.get(userId, type) ?: MsgType().also {
                    it.userId = userId
                    it.type = type
                }
            }
            AppExecutors.mainThread().execute {
                mAdp.setNewData(list)
            }
        }
    }

    /**
     * Opening a kind clears its unread count.
     */
    private fun readAll(item: MsgType) {
        // Nothing is saved when the count is already zero. Otherwise the screen updates at once
        // and the row is written back on the disk executor.
        if (item.unread == 0) return
        item.unread = 0
        mAdp.notifyDataSetChanged()
        AppExecutors.diskIO().execute {
            // The whole item is passed to insert with unread set to 0.
            AppDatabase.getInstance(App.mContext).unreadDao().insert(item)
        }
    }

    fun onEventMainThread(msg: MessageNew) {
        // A new system message raises a counter; the list is read again.
        loadUnread(shownTypes)
    }
}

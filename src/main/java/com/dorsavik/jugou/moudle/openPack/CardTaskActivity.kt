/*
 * Shows the user's diamond total and a list of open-pack tasks, and lets the user claim one task's
 * reward or all claimable rewards at once. reqData loads the list into MyAdapter and sets the
 * total only on its first call. The row claim buttons and stAll both go through finishTask, which
 * shows CardTaskFinishDialog with the reward. When that dialog is dismissed, the diamond flight
 * animation starts, then the reward is added to the total and reqData(false) reloads the list.
 */
package com.dorsavik.jugou.moudle.openPack

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.LitterData
import com.dorsavik.jugou.bean.OpenPackTaskVo
import com.dorsavik.jugou.databinding.AcCardTaskBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.openPack.animator.DiamondFlightAnimator
import com.dorsavik.jugou.moudle.openPack.animator.DiamondFlyEndListener
import com.dorsavik.jugou.moudle.openPack.dialog.CardTaskFinishDialog
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.TransitionTime
import jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator

/**
 * 任务
 */
class CardTaskActivity : BaseKtActivity<AcCardTaskBinding>() {

    /**
     * Built lazily, so it exists before initData attaches it to rvList and before any reqData or
     * finishTask callback reads it.
     */
    private val adapter by lazy {
        MyAdapter(context, R.layout.item_card_task)
    }

    override fun initData() {
        super.initData()

        with(viewBinding) {
            // The ticker rolls digits upward over 500 ms using the numeric character list, so a
            // total change from 120 to 150 animates instead of jumping.
            tvAmount.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            tvAmount.animationDuration = 500L
            tvAmount.setCharacterLists(TickerUtils.provideNumberList())

            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            val gap1 = resources.getDimensionPixelSize(R.dimen.s12)
            val gap2 = resources.getDimensionPixelSize(R.dimen.s24)
            rvList.addItemDecoration(LinearDivider(gap1, gap1, gap2))
            rvList.itemAnimator = OvershootInLeftAnimator()

            stAll.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                // An empty list leaves nothing to claim. Otherwise id -1 and position -1 are
                // passed, so no row is removed locally and the later reload refreshes every row.
                if (adapter.dataSize == 0) return@setOnClickListener
                //领取

                finishTask(-1, -1)

            }

            reqData()
        }
    }

    /**
     * id is the userTaskId sent to reqTaskFinish, and position is the adapter row removed on
     * success; -1 skips the removal.
     */
    private fun finishTask(id: Long, position: Int) {
        App.dollRetrofit.create(DollService::class.java).reqTaskFinish(id)
            .enqueue(object :
                Tcallback<BaseEntity<LitterData?>>(this) {
                override fun onCallback(bean: BaseEntity<LitterData?>, code: Int) {
                    if (code > 0) {
                        if (position > -1) {
                            adapter.remove(position)
                        }
                        // The !! makes a successful response with null data throw here.
                        val diamond = bean.data!!.diamond

                        CardTaskFinishDialog.newInstance(diamond)
                            .setOnDismissListening {
                                // On dismiss, ivDiamond's screen position is read into loc and
                                // handed to the flight animation as a PointF.
                                val loc = intArrayOf(0, 0)
                                viewBinding.ivDiamond.getLocationOnScreen(loc)
                                val p = PointF(loc[0].toFloat(), loc[1].toFloat())

                                DiamondFlightAnimator.startDiamondFlight(
                                    viewBinding.ivDiamondFly, p, this@CardTaskActivity,
                                    object : DiamondFlyEndListener {
                                        override fun end() {
                                            // The shown total is parsed and the reward is added,
                                            // e.g. "120" plus 30 becomes "150". reqData(false)
                                            // then reloads the list but keeps this value.
                                            viewBinding.tvAmount.text =
                                                (viewBinding.tvAmount.text.toInt() + diamond).toString()

                                            //刷新
                                            reqData(false)

                                        }

                                    })
                            }
                            .showAllowingLoss(supportFragmentManager, null)
                    }
                }

            })

    }


    private inner class MyAdapter(context: Context?, layoutResId: Int) :
        RecyclerAdapter<OpenPackTaskVo.TaskList>(context, layoutResId) {
        /**
         * Type 2 shows the st_daily badge and hides the start-date line. Every other type shows
         * the start date as yyyy-MM-dd followed by 起统计.
         */
        override fun convert(helper: BaseViewHolder, item: OpenPackTaskVo.TaskList) {
            helper.setText(R.id.st_count, item.reward.toString())
            helper.setVisible(R.id.st_daily, item.type == 2)
            helper.setText(R.id.tv_name, item.title)
            helper.setVisible(R.id.tv_time, item.type != 2)
            helper.setText(R.id.tv_time,
                TransitionTime.formatCustomTime(item.startTime, "yyyy-MM-dd") + "起统计")
            // current and target are both multiplied by 100 and truncated, so values with up to
            // two decimals keep their ratio, e.g. 1.5 of 3 becomes 150 of 300. A null value throws
            // through !!.
            helper.setProgress(R.id.pb, (item.current!!.toDouble() * 100).toInt(),
                (item.target!!.toDouble() * 100).toInt())
            helper.setVisibleNotGone(R.id.st_lq, item.status == 1)
            helper.setVisible(R.id.iv_finish, item.status == 2)
            helper.setText(R.id.tv_progress, item.current + "/" + item.target)
            helper.setOnClickListener(R.id.st_lq) {
                if (AppUtils.isFastClick()) return@setOnClickListener
                // The listener is set on every row, so the status is checked again when clicked.
                if (item.status != 1) return@setOnClickListener

                // layoutPosition is read at click time, so it reflects the row's place after
                // earlier removals.
                finishTask(item.userTaskId, helper.layoutPosition)
            }
        }
    }

    /**
     * 开盒 - 任务
     */
    fun reqData(first: Boolean = true) {
        // first decides whether the server's diamond value replaces the shown total. That happens
        // on the initial load but not on the refresh after a claim.
        App.dollRetrofit.create(DollService::class.java).reqCardTaskList().enqueue(
            object : Tcallback<BaseEntity<OpenPackTaskVo?>>(this@CardTaskActivity) {
                override fun onCallback(bean: BaseEntity<OpenPackTaskVo?>, code: Int) {
                    if (code > 0) {
                        if (first) {
                            viewBinding.tvAmount.text = bean.data!!.diamond
                        }

                        adapter.setNewData(bean.data!!.taskList)

                        // index ends as the first position with status 1, or -1 when nothing is
                        // claimable; stAll is shown only when one exists.
                        var index = -1
                        bean.data!!.taskList.forEachIndexed { i, taskList ->
                            if (index == -1 && taskList.status == 1) {
                                index = i
                            }
                        }

                        if (index > -1) {
                            showView(viewBinding.stAll)
                        } else {
                            hideView(viewBinding.stAll)
                        }

                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CardTaskActivity::class.java)
            context.startActivity(intent)
        }
    }
}

/*
 * Renders lottery entries for this row layout: name, price, status text and icon, progress, and a
 * sideways strip of the entry's prizes. Each bind creates a fresh inner adapter for the strip and
 * reattaches the one shared divider. Every tap, whether on the row or on a prize, calls itemClick,
 * which routes by dollType to the record screen or to the room page for the entry's lotteryId.
 */
package com.talrera.module.main

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.bean.ZzShangBean
import com.dorsavik.jugou.moudle.zzshang.ShangRecordActivity
import com.dorsavik.jugou.util.AppUtils

class ZzshangWawaHomeAdapter(context: Context?, s: String?) :
    RecyclerAdapter<ZzShangBean.LotteryInfo>(context, R.layout.item_zzshang_wawa_home) {
    /**
     * The constructor string via toString, so a null argument is stored as "null" and can never
     * match the record constant.
     */
    var dollType: String = s.toString()
    /**
     * The same instance serves every nested strip; removing it before adding keeps recycled rows
     * from stacking the spacing.
     */
    val divider: LinearDivider =
        LinearDivider(0, mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s8))

    companion object {
        // When dollType equals this, itemClick starts the record screen rather than jumping to the
        // room URL.
        private const val DOLL_TYPE_SHANG_JI_LU = "999"
    }


    override fun convert(helper: BaseViewHolder, item: ZzShangBean.LotteryInfo) {
        helper.setImageUrlQuick(R.id.cv_shang_icon, item.lastPicture)
        helper.setText(R.id.tv_shang, "${item.loRewName}赏")
        if (!TextUtils.isEmpty(item.fontColor)) {
            helper.setTextColor(R.id.tv_shang, Color.parseColor(item.fontColor))
        }
        helper.setImageUrl(R.id.cv_shang_icon_top, item.bgImg)
        // status 1 is the only value treated as finished: overlay shown, grey check and "已完结"
        // below; every other status gets the red fire icon and "火热进行中".
        helper.setVisible(R.id.cv_sell_out, item.status == 1)
        helper.setText(io.dcloud.base.R.id.tv_name, item.lotteryName)
        helper.setText(R.id.tv_coin_one, "${item.price}乐币/次")

        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        if (item.status == 1) {
            tvStatus.text = "已完结"
            val drawable = mContext.resources.getDrawable(R.drawable.hj_yfs_icon_gou)
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, uses the drawable's existing bounds.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvStatus.setCompoundDrawables(drawable, null, null, null)
            tvStatus.setTextColor(mContext.resources.getColor(R.color.c_A9A9A9))
        } else {
            tvStatus.text = "火热进行中"
            val drawable = mContext.resources.getDrawable(R.drawable.hj_yfs_icon_huo)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvStatus.setCompoundDrawables(drawable, null, null, null)
            tvStatus.setTextColor(mContext.resources.getColor(R.color.c_FF3B3B))
        }
        helper.setText(R.id.tv_progress, "${item.currentCount}/${item.targetCount}")

        val progressBar = helper.getView<ProgressBar>(R.id.progress_bar)

        // Max is set before progress so the value is measured against this entry's target; for
        // example, 7 of 20 fills thirty-five percent and reads "7/20".
        progressBar.max = item.targetCount
        progressBar.progress = item.currentCount

        helper.setOnItemClickListener {
            itemClick(item)
        }


        val rvShang = helper.getView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_shang)
        rvShang.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        val list = item.lotteryDollVos

        // The strip's adapter is rebuilt on each bind from lotteryDollVos; each prize line reads
        // as its name, then leftCount over targetCount.
        val adapter = object : RecyclerAdapter<ZzShangBean.LotteryInfo.LotteryVo>(
            mContext, R.layout.item_shang_small, list
        ) {
            override fun convert(
                helper: BaseViewHolder,
                bean: ZzShangBean.LotteryInfo.LotteryVo
            ) {
                helper.setImageUrl(R.id.cv_shang_icon, bean.icon)
                helper.setText(
                    R.id.tv_shang_desc,
                    "${bean.loRewName}赏 ${bean.leftCount}/${bean.targetCount}"
                )
                if (!TextUtils.isEmpty(bean.fontColor)) {
                    helper.setTextColor(R.id.tv_shang_desc, Color.parseColor(bean.fontColor))
                }
                helper.setImageUrl(R.id.cv_icon_top, bean.bgImg)
                helper.setVisible(R.id.cv_sell_out, bean.status == 1)
                helper.setOnItemClickListener {
                    // A prize tap passes the enclosing entry, not the prize, so it lands where a
                    // row tap would.
                    itemClick(item)
                }
            }
        }
        rvShang.adapter = adapter
        rvShang.removeItemDecoration(divider)
        rvShang.addItemDecoration(divider)
    }

    fun itemClick(info: ZzShangBean.LotteryInfo) {
        if (TextUtils.equals(DOLL_TYPE_SHANG_JI_LU, dollType)) {
            ShangRecordActivity.start(mContext, info.lotteryId)
        } else {
            AppUtils.jumpUrl(mContext, "app://dollRoomPage?dollId=${info.lotteryId}")
        }
    }
}

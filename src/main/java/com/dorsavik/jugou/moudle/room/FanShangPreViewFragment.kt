/*
 * Fills one preview page from a single prize entry: the reward name in an optional colour, that
 * name joined to the doll name, a price/points/probability line or a bonus note, the picture, and
 * an out-of-stock marker. Tapping the page closes the enclosing preview dialog.
 */
package com.dorsavik.jugou.moudle.room

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean
import com.dorsavik.jugou.databinding.FrFsPreviewBinding
import com.dorsavik.jugou.util.ImageUtil

class FanShangPreViewFragment : BaseKtFragment<FrFsPreviewBinding>() {

    private lateinit var info: JackpotPreviewDetailBean.jpDollInfo

    companion object {
        fun newInstance(
            info: JackpotPreviewDetailBean.jpDollInfo
        ): FanShangPreViewFragment {
            val f = FanShangPreViewFragment()
            f.info = info
            return f
        }
    }

    override fun initData() {
        super.initData()
        // A fragment re-created without its entry leaves its views unfilled.
        if (!::info.isInitialized) return
        viewBinding?.let {
            it.tvShang.text = info.loRewName.toString()
            // With an empty fontColor, the reward name keeps the layout's colour.
            if (!TextUtils.isEmpty(info.fontColor))
                it.tvShang.setTextColor(Color.parseColor(info.fontColor))
            it.tvDollName.text = it.tvShang.text.toString() + "  " + info.dollName
            // rewardType -2 marks a bonus given with the last prize drawn and not sold, so no
            // price line is shown.
            it.tvContent.text = if (info.rewardType == -2) {
                "抓到最后一件赏品时附赠，不售卖"
            } else {
                "${info.price}币一抓      ${info.point}积分    " + "概率：${info.probability}%"
            }
            ImageUtil.loadImg(this, it.civImg, info.picture)
            // The marker shows for zero or negative stock.
            it.ivLack.visibility = if (info.stock <= 0) View.VISIBLE else View.GONE
            // The cast holds because FanShangPreViewDialog creates these pages through its child
            // fragment manager.
            it.clRoot.setOnClickListener {
                (parentFragment as FanShangPreViewDialog).dismissAllowingStateLoss()
            }
        }
    }
}

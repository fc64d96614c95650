/*
 * Shows a list of charge coupons and lets the user pick one. Tapping a row marks it as the only
 * selected item, posts its row position as EVENT_COUPON_CHOOSE_INDEX over EventBus and closes the
 * dialog. The list reaches the dialog only through newInstance.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.CouponBean
import com.dorsavik.jugou.databinding.DialogCouponChooseBinding
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class CouponChooseDialog : CompatDialogK<DialogCouponChooseBinding>() {
    companion object {
        fun newInstance(couponList: List<CouponBean.ChargeCouponBean>): CouponChooseDialog {
            val args = Bundle()
            val fragment = CouponChooseDialog().apply {
                arguments = args
                list = couponList
            }
            return fragment
        }
    }

    /**
     * Set only by newInstance and not stored in the arguments, so a dialog that the system
     * recreates has no list.
     */
    private lateinit var list: List<CouponBean.ChargeCouponBean>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a list there is nothing to show, so the dialog closes at once instead of failing
        // on the uninitialized field.
        if (!::list.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = object : RecyclerAdapter<CouponBean.ChargeCouponBean>(context, R.layout.item_coupon_choose) {
                override fun convert(helper: BaseViewHolder, item: CouponBean.ChargeCouponBean) {
                    helper.run {
                        setSelected(R.id.iv_check, item.isSelected)
                        // Id -1 is the row for using no coupon; other rows show condition divided
                        // by 100 and the award, so condition 5000 with award 10 reads as 50.0 and
                        // 10.
                        setText(
                            R.id.tv_coupon, if (item.id == -1) "不使用优惠券"
                            else "满" + item.condition / 100F + "元加送" + item.award + "乐币"
                        )
                        setOnItemClickListener {
                            item.isSelected = true
                            data.forEach {
                                if (it != item) it.isSelected = false
                            }
                            // The receiver gets the row position, not the coupon id, so it has to
                            // look the coupon up in the same order as the list passed to
                            // newInstance.
                            EventBus.getDefault().post(MsgEvent.obtainInt(MyConstants.EVENT_COUPON_CHOOSE_INDEX, helper.layoutPosition))
                            dismissAllowingStateLoss()
                        }
                    }
                }

            }
            (rvList.adapter as RecyclerAdapter<CouponBean.ChargeCouponBean>).setNewData(list)
        }
    }
}

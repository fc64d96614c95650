/*
 * Binds main-list goods items: icon, name, current price and original price. The original price is
 * shown only when it differs from the current price and is not "0". A tap opens the goods detail
 * H5 page in WebViewActivity.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.text.TextUtils
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.bean.MainItemBean
import com.dorsavik.jugou.util.AppUtils

class MainListAdapter(context: Context?) : RecyclerAdapter<MainItemBean>(
    context,
    R.layout.item_main
) {

    override fun convertEmpty(helper: BaseViewHolder) {
        super.convertEmpty(helper)
    }

    override fun convert(helper: BaseViewHolder, item: MainItemBean) {
        helper.setImageUrlQuick(R.id.iv_icon, item.images)
        helper.setText(R.id.tv_name, item.name)
        val currPrice = AppUtils.subZeroAndDot(item.price)
        helper.setComposeText(R.id.ctv_price, currPrice)
        val origPrice = AppUtils.subZeroAndDot(item.originalPrice)
        helper.setComposeText(R.id.ctv_origin_price, origPrice)
        // Both prices are compared as formatted strings. For example, 9.9 against 9.9 hides the
        // original price, and 9.9 against 19.9 shows it.
        if (TextUtils.equals("0", origPrice) || TextUtils.equals(currPrice, origPrice)) {
            helper.setVisible(R.id.ctv_origin_price, false)
        } else {
            helper.setVisible(R.id.ctv_origin_price, true)
        }
        helper.setOnItemClickListener {
            // Repeated taps within the fast-click window are ignored, so one tap does not open the
            // page twice.
            if (AppUtils.isFastClick()) return@setOnItemClickListener
            // The item id is filled into the H5_Shop_Goods_Detail format string to form the detail
            // URL.
            WebViewActivity.toWebView(
                mContext, String.format(
                    AppConfig.H5_Shop_Goods_Detail,
                    item.id.toString()
                )
            )
        }
    }
}

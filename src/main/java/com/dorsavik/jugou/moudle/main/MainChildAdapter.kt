/*
 * Binds each MainDolls row to its card: picture, name, price, play text, an optional marketing
 * corner, VIP price, presale label, score and the avatars of players. Each card builds its own
 * small horizontal avatar list on every bind. A tap on the whole row opens the listOrRoom link for
 * that doll's dollId.
 */
package com.dorsavik.jugou.moudle.main

import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.jugou.R
import com.dorsavik.jugou.bean.MainDolls
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.view.ComposeTextView

/**
 * The doll cards of the home lists and of the search. typeName is the doll kind the list shows;
 * a tap opens the doll's rooms (or its one room) through the listOrRoom link.
 */
class MainChildAdapter(val typeName: String?) :
    BaseQuickAdapter<MainDolls, BaseViewHolder>(R.layout.item_wawa_home), LoadMoreModule {

    init {
        // data[position] is read when the tap happens, so the link follows the list as it is then,
        // not as it was when the card was bound.
        setOnItemClickListener { _, _, position ->
            AppUtils.jumpUrl(context, "app://listOrRoom&dollId=" + data[position].dollId)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MainDolls) {
        ImageUtil.loadImg(context, holder.getView<ImageView>(R.id.iv_doll), item.icon)
        holder.setText(R.id.tv_doll_name, item.name)
        holder.setText(R.id.tv_gold_num, item.price)
        holder.setText(R.id.tv_count, item.playTitle)
        // The marketing corner shows only when MarketInfo has matched an icon to the doll.
        holder.setGone(R.id.iv_marketingIcon, TextUtils.isEmpty(item.marketingIcon))
        if (!TextUtils.isEmpty(item.marketingIcon)) {
            ImageUtil.loadImg(context, holder.getView<ImageView>(R.id.iv_marketingIcon), item.marketingIcon)
        }
        // A VIP price of zero or below hides the VIP block. The text is still set, so a recycled
        // card never keeps another doll's value.
        holder.setGone(R.id.cl_vip_price, item.vipPrice <= 0)
        holder.getView<ComposeTextView>(R.id.ctv_vip_price).setLeftText(item.vipPrice.toString())
        // Only preSale equal to 1 shows the presale label; any other value hides it.
        holder.setGone(R.id.tv_presale_time, item.preSale != 1)
        holder.setGone(R.id.tv_sign, !item.showScore())
        holder.setText(R.id.tv_sign, item.score.toString())
        val people = holder.getView<RecyclerView>(R.id.rv_people)
        // A null avatar list counts as empty. That hides the people row, and the inner adapter
        // gets an empty list.
        val avatars = item.avatar ?: emptyList()
        holder.setGone(R.id.ll_people, avatars.isEmpty())
        // The layout manager and adapter are replaced on every bind because the row view is
        // recycled between dolls. The inner adapter gets a mutable copy of this doll's avatars, so
        // it never shares the bean's list.
        people.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        people.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_main_avatar, avatars.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                ImageUtil.loadImg(context, holder.getView<ImageView>(R.id.civ_img), item)
            }
        }
    }
}

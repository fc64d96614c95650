/*
 * Supplies banner pages to a LoopViewPager. setData or setDataWithNotify pass the incoming list
 * through LoopAdapterHelper.fillData into mData, and instantiateItem builds one page per mData
 * entry, loads its image and opens its url on click. Pages removed by destroyItem go into a pool
 * that instantiateItem draws from before it inflates a new layout. getIndicator builds a
 * CRNavigator whose dot count follows getShowingCount. setViewPager must be called first for
 * setDataWithNotify to reposition the pager and refresh that navigator.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.dorsavik.jugou.R
import com.dorsavik.jugou.bean.WawaBannerInfo
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.view.CRNavigator
import com.dorsavik.jugou.view.CusImageView
import com.dorsavik.jugou.view.LoopAdapterHelper
import com.dorsavik.jugou.view.LoopViewPager

import java.util.LinkedList

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class WawaBannerAdapter(private var mContext: Context?) : PagerAdapter(), LoopViewPager.LoopAdapter<WawaBannerInfo> {
    private val mData: MutableList<WawaBannerInfo> = mutableListOf()
    /**
     * Pool of detached page views: destroyItem adds to it and instantiateItem polls it, so a view
     * is reused rather than inflated again.
     */
    private val mViews = LinkedList<View>()
    private var mPager: LoopViewPager? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        mViews.add(view)
    }

    override fun getCount() = mData.size

    fun getIndicator(): CRNavigator? {
        val navigator = CRNavigator(mContext)
        val colorN = mContext?.resources?.getColor(R.color.c_53FCA8)
        val colorS = mContext?.resources?.getColor(R.color.c_FC8AF9)
        navigator.setColor(colorN!!, colorS!!)
        navigator.setAdapter(object: CommonNavigatorAdapter() {
            // The dot count comes from LoopAdapterHelper's showing count, not from getCount, which
            // is the full mData size.
            override fun getCount() = getShowingCount()

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                return null
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        navigator.setCircleSize(mContext?.resources?.getDimension(R.dimen.s4)!!, mContext?.resources?.getDimension(R.dimen.s4)!!)
        return navigator
    }

    /**
     * Indexes mData directly, so an index outside 0 until getCount throws rather than returning
     * null.
     */
    fun getItem(position: Int): WawaBannerInfo? = mData[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = mViews.poll()
        if (view == null) {
            view = View.inflate(mContext, R.layout.layout_home_banner, null)
        }
        container.addView(view)
        val iv = view.findViewById<CusImageView>(R.id.iv_banner)
        ImageUtil.loadImg(mContext, iv, mData[position].fileid)
        view.setOnClickListener {
            AppUtils.jumpUrl(mContext, mData[position].url)
            val map = mutableMapOf<String, Any?>()
            map["banner_name"] = mData[position].desc
            map["banner_id"] = mData[position].id
            map["url"] = mData[position].url
            // banner_rank is the pager position that instantiateItem was given for this page.
            map["banner_rank"] = position
            map["source_title"] = "首页"
            AppUtils.eventPoint("BannerClick", map)
        }
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`
    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
     * changed banners are rebound.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    fun setData(data: List<WawaBannerInfo>?) {
        fillData(mData, data)
    }

    fun setDataWithNotify(data: List<WawaBannerInfo>) {
        // 是否要重新设置位置、滚动
        var isResetPos = if (getShowingCount() != data.size) true else false
        fillData(mData, data)
        notifyDataSetChanged()
        if (mPager != null) {
            if (isResetPos) {
                // With more than one entry the pager goes to item 1, and with exactly one it goes
                // to item 0. With none it stays where it is.
                if(mData.size > 1) mPager?.setCurrentItem(1, false) else if (mData.size == 1) mPager?.setCurrentItem(0, false)
            }
            mPager?.indicator?.navigator?.notifyDataSetChanged()
        }
    }

    fun setViewPager(pager: LoopViewPager?) {
        mPager = pager
    }

    override fun fillData(list: MutableList<WawaBannerInfo>?, data: List<WawaBannerInfo>?) {
        LoopAdapterHelper.fillData(this, list, data)
    }

    override fun getShowingCount() = LoopAdapterHelper.showingCount(this)

    override fun getShowingPos(position: Int) = LoopAdapterHelper.showingPos(this, position)
}

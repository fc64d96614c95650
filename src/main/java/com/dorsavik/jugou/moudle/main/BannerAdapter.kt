/*
 * Feeds banner pages to a LoopViewPager and builds its dot indicator. Data goes through
 * LoopAdapterHelper.fillData. The indicator and the pager's page choice use getShowingCount, while
 * getCount is the raw size of mData. Page views are recycled: destroyItem puts removed views into
 * mViews and instantiateItem takes from it before inflating. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged rebuilds every page. setViewPager must be called first for
 * setDataWithNotify to move the pager and refresh the indicator.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dorsavik.jugou.R
import com.dorsavik.jugou.bean.BannerInfo
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.view.CRNavigator
import com.dorsavik.jugou.view.LoopAdapterHelper
import com.dorsavik.jugou.view.CusImageView
import com.dorsavik.jugou.view.LoopViewPager
import java.util.LinkedList
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BannerAdapter(mContext: Context?) : PagerAdapter(), LoopViewPager.LoopAdapter<BannerInfo> {

    private var mContext: Context? = null
    private val mData: MutableList<BannerInfo> = mutableListOf()
    /**
     * Pool of detached page views; each view is either in the container or here, and the pool only
     * grows when pages are destroyed.
     */
    private val mViews: LinkedList<View> = LinkedList<View>()
    private var mPager: LoopViewPager? = null

    init {
        this.mContext = mContext
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        mViews.add(view)
    }

    override fun getCount(): Int = mData.size

    /**
     * Throws if the adapter was built with a null context, because of the !! on mContext.
     */
    fun getIndicator(): CRNavigator? {
        val indicator = CRNavigator(mContext)
        val textColor = mContext!!.resources.getColor(R.color.c_53FCA8)
        val starColor = mContext!!.resources.getColor(R.color.c_FC8AF9)
        indicator.setColor(textColor, starColor)
        indicator.setAdapter(object : CommonNavigatorAdapter() {
            // Dot count follows getShowingCount, so the indicator is built lazily from current
            // data each time the navigator asks.
            override fun getCount(): Int = getShowingCount()

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? = null

            override fun getIndicator(context: Context?): IPagerIndicator? = null
        })
        indicator.setCircleSize(
            mContext!!.resources.getDimension(R.dimen.s4),
            mContext!!.resources.getDimension(
                R.dimen.s4
            )
        )
        return indicator
    }

    /**
     * Despite the nullable return type, an out-of-range position throws IndexOutOfBoundsException
     * instead of returning null.
     */
    fun getItem(position: Int): BannerInfo? = mData[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Reuses a pooled view when one exists, so only the first few pages inflate the layout.
        var view = mViews.poll()
        if (view == null) {
            view = View.inflate(mContext, R.layout.layout_home_banner, null)
        }
        container.addView(view)
        val banner = view.findViewById<CusImageView>(R.id.iv_banner)
        if (mData[position].id == -100) {
            //本地占位图
            banner.setImageResource(R.drawable.default_banner)
        } else {
            // Every entry whose id is not -100 loads its image URL.
            ImageUtil.loadImg(mContext, banner, mData[position].image)
        }

        // The listener is set again on each bind, so a reused view never keeps the previous page's
        // link.
        view.setOnClickListener {
            AppUtils.jumpUrl(mContext, mData[position].link)
        }
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    fun setData(data: List<BannerInfo>?) {
        fillData(mData, data)
    }

    fun setDataWithNotify(data: List<BannerInfo>) {
        // Compared before fillData changes mData. For example, showing 3 and new list of 3 keeps
        // the page; a new list of 5 triggers the jump below.
        val countChange = getShowingCount() != data.size
        fillData(mData, data)
        notifyDataSetChanged()
        mPager?.let { viewPager ->
            //设置页码
            if (countChange) {
                // More than one entry jumps to index 1 and exactly one entry to 0, both without
                // animation; an empty list leaves the position as is.
                if (mData.size > 1) {
                    viewPager.setCurrentItem(1, false)
                } else if (mData.size == 1) {
                    viewPager.setCurrentItem(0, false)
                }
            }
            // The indicator's navigator is refreshed too so its dot count matches the new data.
            viewPager.indicator?.let { titleContainer ->
                val navigator = titleContainer.navigator
                navigator?.notifyDataSetChanged()
            }
        }
    }

    fun setViewPager(viewPager: LoopViewPager?) {
        this.mPager = viewPager
    }


    override fun fillData(data: MutableList<BannerInfo>?, target: List<BannerInfo>?) {
        LoopAdapterHelper.fillData(this, data, target)
    }

    /**
     * Forces every existing page to be destroyed and rebuilt on notifyDataSetChanged, so new data
     * appears on pages already shown.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getShowingCount(): Int = LoopAdapterHelper.getShowingCount(this)

    override fun getShowingPos(realPos: Int): Int = LoopAdapterHelper.getShowingPos(this, realPos)

}

/*
 * Builds the shop home from four independent requests: banners, activity icons, the week's picks
 * and the goods categories. The categories drive both the tab strip and a ViewPager with one
 * RecyclerView page per category. mTypes is shared by the pager adapter and the tab navigator and
 * must be filled before either is notified. Each page's MainListAdapter is cached in mPages by
 * position and pages its goods through reqGoods.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.BannerInfo
import com.dorsavik.jugou.bean.GoodTypeBean
import com.dorsavik.jugou.bean.HomeAcBase
import com.dorsavik.jugou.bean.HomeBannerBase
import com.dorsavik.jugou.bean.HomeGoodsTypeBase
import com.dorsavik.jugou.bean.HomeRecommendBase
import com.dorsavik.jugou.bean.MainWrap
import com.dorsavik.jugou.databinding.FragMainBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.view.HomeTypeView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The shop home, first tab of HomeActivity for normal users: banner, activity icons, the week's
 * picks, and the goods of each category, one page per category.
 */
class MainFragment : BaseKtFragment<FragMainBinding>() {

    private var mBannerAdp: BannerAdapter? = null
    private var mAcAdp: RecyclerAdapter<BannerInfo>? = null
    /**
     * These are the categories as last received. The pager and the tab navigator both read their
     * counts and titles from this list.
     */
    private val mTypes: MutableList<GoodTypeBean> = ArrayList()
    /**
     * List adapters are kept by page position across page destruction, so a returning page keeps
     * its loaded goods without a new request. The map is cleared when new categories arrive,
     * because a position may then stand for another category.
     */
    private val mPages = HashMap<Int, MainListAdapter>()

    override fun initData() {
        super.initData()
        // Views are wired and requests sent only when the binding exists; otherwise nothing
        // happens.
        viewBinding?.run {
            // The banner adapter is given the banner view first and then supplies the navigator
            // for bannerIndicator, so it must exist before the indicator is set.
            mBannerAdp = BannerAdapter(requireContext()).apply { setViewPager(banner) }
            bannerIndicator.navigator = mBannerAdp?.getIndicator()
            banner.setAdapter(mBannerAdp)
            banner.bindIndicator(bannerIndicator)
            mAcAdp = object : RecyclerAdapter<BannerInfo>(context, R.layout.layout_home_banner) {
                override fun convert(helper: BaseViewHolder, item: BannerInfo) {
                    helper.setImageUrlQuick(R.id.iv_banner, item.image)
                    helper.setOnItemClickListener { AppUtils.jumpUrl(mContext, item.link) }
                }
            }
            rvAction.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvAction.adapter = mAcAdp
            // The pager starts with zero pages. Pages appear only once the category reply fills
            // mTypes.
            vp.adapter = GoodsPagerAdapter()
            setUpIndicator()
            ivMsg.setOnClickListener { AppUtils.jumpUrl(context, "app://messagePage") }
            requestData()
        }
    }

    /**
     * The four calls run independently and their replies may come in any order. Each reply touches
     * only its own part of the screen. A positive code counts as success; on failure that part
     * keeps what it already showed.
     */
    private fun requestData() {
        val service = App.dollRetrofit.create(DollService::class.java)
        service.reqHomeBanner().enqueue(object : Tcallback<BaseEntity<HomeBannerBase>>() {
            override fun onCallback(entity: BaseEntity<HomeBannerBase>?, code: Int) {
                val list = entity?.data?.bannerList
                if (code > 0 && list != null) {
                    // An empty banner list hides the whole banner frame. A null list or a failed
                    // call leaves the frame as it was.
                    viewBinding?.bannerFrame?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    mBannerAdp?.setDataWithNotify(list)
                }
            }
        })
        service.reqHomeAc().enqueue(object : Tcallback<BaseEntity<HomeAcBase>>() {
            override fun onCallback(entity: BaseEntity<HomeAcBase>?, code: Int) {
                // Only the code is checked here, so a successful reply with no acts passes null to
                // setNewData.
                if (code > 0) mAcAdp?.setNewData(entity?.data?.acts)
            }
        })
        service.reqHomeRecommends().enqueue(object : Tcallback<BaseEntity<HomeRecommendBase>>() {
            override fun onCallback(entity: BaseEntity<HomeRecommendBase>?, code: Int) {
                val list = entity?.data?.recommendList
                if (code > 0 && list != null) showSeckill(list)
            }
        })
        service.reqHomeGoodType().enqueue(object : Tcallback<BaseEntity<HomeGoodsTypeBase>>() {
            override fun onCallback(entity: BaseEntity<HomeGoodsTypeBase>?, code: Int) {
                val list = entity?.data?.typeList
                // The reply can arrive after the fragment's view is gone, so the binding is
                // checked before mTypes or any view is touched.
                if (code > 0 && list != null && viewBinding != null) {
                    mTypes.clear()
                    mTypes.addAll(list)
                    // Cached adapters are dropped before notifying. Because getItemPosition
                    // returns POSITION_NONE, every page is rebuilt with a fresh adapter and loads
                    // the goods of the category now at its position.
                    mPages.clear()
                    viewBinding?.vp?.adapter?.notifyDataSetChanged()
                    viewBinding?.categoryIndicator?.navigator?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * The week's picks fill the three seckill images in order; the block hides when none came.
     */
    private fun showSeckill(list: List<BannerInfo>) {
        viewBinding?.run {
            clSeckill.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            arrayOf(ivSeckill1, ivSeckill2, ivSeckill3).forEachIndexed { i, iv ->
                val info = list.getOrNull(i)
                // Slots past the end of the list become INVISIBLE rather than GONE, so the other
                // images keep their places. For example, two picks fill slots 1 and 2 and leave
                // slot 3 blank.
                iv.visibility = if (info == null) View.INVISIBLE else View.VISIBLE
                if (info != null) {
                    ImageUtil.loadImg(context, iv, info.image)
                    iv.setOnClickListener { AppUtils.jumpUrl(context, info.link) }
                }
            }
        }
    }

    /**
     * getCount and the titles read mTypes live, so notifying the navigator after mTypes changes is
     * enough to rebuild the tabs. getIndicator returns null, so no underline is drawn.
     */
    private fun setUpIndicator() {
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, the tabs keep their own widths instead of sharing the strip
        // evenly, and the strip can scroll.
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTypes.size

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val homeTypeView = HomeTypeView(context, position)
                homeTypeView.textView.text = mTypes[position].goodsType
                homeTypeView.setNormalColor(ContextCompat.getColor(context, R.color.c_A9A9A9))
                homeTypeView.setSelectedColor(ContextCompat.getColor(context, R.color.c_272727))
                homeTypeView.setOnClickListener { viewBinding?.vp?.currentItem = position }
                return homeTypeView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        viewBinding?.categoryIndicator?.navigator = commonNavigator
        // This binding keeps the strip and the pager in step: swiping moves the selected tab, and
        // a tab tap sets currentItem.
        ViewPagerHelper.bind(viewBinding?.categoryIndicator, viewBinding?.vp)
    }

    /**
     * Loads one page of goods for typeId into the given adapter. It sends sort 0, the same value
     * TopicActivity uses for its all tab. refresh is stored on the adapter before the call, and
     * nextPage and pageSize are taken from that same adapter. A positive code with data passes
     * productList and the more flag to onLoadSuccess; anything else calls onLoadError.
     */
    private fun reqGoods(adapter: MainListAdapter, typeId: Int, refresh: Boolean) {
        adapter.refresh = refresh
        App.dollRetrofit.create(DollService::class.java)
            .reqMainList(typeId, 0, adapter.nextPage, adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<MainWrap>>() {
                override fun onCallback(entity: BaseEntity<MainWrap>?, code: Int) {
                    val wrap = entity?.data
                    if (code > 0 && wrap != null) adapter.onLoadSuccess(wrap.productList, wrap.more)
                    else adapter.onLoadError()
                }
            })
    }

    /**
     * One page per goods category, each a two-column list that loads its next page at the end.
     */
    inner class GoodsPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = mTypes.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
         * new category list never keeps old pages.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // typeId is captured here, so the load-more listener keeps asking for this page's
            // category.
            val typeId = mTypes[position].id
            // The adapter cached for this position is reused. A new one is made the first time, or
            // after the category reply has cleared the cache.
            val adapter = mPages.getOrPut(position) { MainListAdapter(container.context) }
            // The listener is set again each time the page is instantiated, so it always uses the
            // typeId captured just above.
            adapter.setOnLoadMoreListener { reqGoods(adapter, typeId, false) }
            // A new RecyclerView is made on every instantiate. Only the adapter and its data
            // survive the page being destroyed.
            val list = RecyclerView(container.context)
            list.layoutManager = GridLayoutManager(container.context, 2)
            list.adapter = adapter
            container.addView(list)
            // Only an adapter with no data triggers the first-page request, so a returning page
            // that already has goods is shown without reloading.
            if (adapter.dataSize == 0) reqGoods(adapter, typeId, true)
            return list
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only the view is removed; the adapter stays in mPages for when the page comes back.
            container.removeView(`object` as View)
        }
    }
}

/*
 * Runs the doll home tab. It fetches the doll kinds and shows them both as a tab strip and as a
 * fragment pager, shows the cached coin balance, and shows a timed offer. Pull-to-refresh re-reads
 * the coins and fetches the kinds again. mRefreshPage tells the kinds reply to also reload the
 * page on screen. The fragment listens on EventBus from onCreate to onDestroy so the welfare event
 * can fetch the offer again.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.DollTypeInfo
import com.dorsavik.jugou.bean.DollTypeItemInfo
import com.dorsavik.jugou.bean.MainWelfareInfo
import com.dorsavik.jugou.databinding.FrWawaHomeBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.HomeTypeView
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.minisdk.MiniUtils
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The doll home, first tab of HomeActivity: the doll kinds as tabs, the first kind with the home
 * header (WawaHomeChildFragment), every other kind a plain list (WawaHomeChildOtherFragment).
 */
class WawaHomeFragment : BaseKtFragment<FrWawaHomeBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * These are the kinds as last received. The pager and the tabs read their counts and names
     * from this list, and the kind at position 0 is the one given the header page.
     */
    private val mGoodKinds: MutableList<DollTypeItemInfo> = ArrayList()
    private lateinit var mPagerAdp: MyPagerAdapter
    /**
     * Set by onRefresh so the next kinds reply also reloads the visible page. That reply clears it
     * after use.
     */
    private var mRefreshPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows the fragment's lifetime rather than its view's, so events can
        // arrive while the view is gone. The handlers reach the view only through viewBinding?.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            mPagerAdp = MyPagerAdapter(childFragmentManager)
            viewpager.adapter = mPagerAdp
            setUpIndicator()
            swipeLayout.setOnRefreshListener(this@WawaHomeFragment)
            ivSearch.setOnClickListener { SearchActivity.start(requireContext()) }
            ivMsg.setOnClickListener { AppUtils.jumpUrl(context, "app://messagePage") }
            // The recharge page in the mini program opens only when MiniUtils.checkMiniLoad
            // reports true; otherwise a toast shows the load-failed text.
            clGold.setOnClickListener {
                MiniUtils.checkMiniLoad {
                    if (it) {
                        MiniManager.getInstance().openUniToPath("pages/loading/index?path=recharge")
                    } else {
                        ToastUtil.show(getString(R.string.mini_laod_fail))
                    }
                }
            }
            setMyCoin()
            reqGoodsTypes()
            reqWelfare()
        }
    }

    /**
     * The timed offer beside the feed (vWelfrare): shown with its countdown while the server has
     * one. Event 2057 (the offer ran out or was bought) asks again.
     */
    private fun reqWelfare() {
        App.dollRetrofit.create(DollService::class.java).reqTimeOutIcon()
            .enqueue(object : Tcallback<BaseEntity<MainWelfareInfo>>() {
                override fun onCallback(t: BaseEntity<MainWelfareInfo>?, code: Int) {
                    // A failed call is treated the same as having no offer.
                    val info = if (code > 0) t?.data else null
                    viewBinding?.vWelfrare?.apply {
                        // With no offer, or no seconds left, the view's stop() is called.
                        // Otherwise the view is made visible and the countdown starts from the
                        // server's timeOutSec.
                        if (info == null || info.timeOutSec <= 0) {
                            stop()
                        } else {
                            visibility = View.VISIBLE
                            // activity is cast to BaseActivity, so this fragment has to be hosted
                            // by one.
                            setData(info, activity as BaseActivity).beginDownTime()
                        }
                    }
                }
            })
    }

    /**
     * EventBus delivers every MsgEvent here on the main thread; only the welfare event is acted
     * on.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_GET_WELFARE) reqWelfare()
    }

    private fun setMyCoin() {
        // The balance is read from the account already held in App, not fetched.
        viewBinding?.tvGoldNum?.text = App.myAccount?.data?.amount
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged runs when the host shows or hides this fragment, so the balance is
        // re-read each time the tab comes back.
        if (!hidden) setMyCoin()
    }

    private fun setUpIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mGoodKinds.size

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val homeTypeView = HomeTypeView(context, position)
                homeTypeView.textView.text = mGoodKinds[position].getName()
                homeTypeView.setNormalColor(ContextCompat.getColor(context, R.color.c_C8A71C))
                homeTypeView.setSelectedColor(ContextCompat.getColor(context, R.color.c_272727))
                homeTypeView.setOnClickListener { viewBinding?.viewpager?.currentItem = position }
                return homeTypeView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        viewBinding?.homeCategory?.navigator = commonNavigator
        ViewPagerHelper.bind(viewBinding?.homeCategory, viewBinding?.viewpager)
    }

    /**
     * Fetches the doll kinds. A positive code with a list replaces mGoodKinds and notifies the
     * pager and the tabs. A failed call keeps the old kinds, but still runs the page-refresh step
     * and stops the spinner.
     */
    private fun reqGoodsTypes() {
        App.dollRetrofit.create(DollService::class.java).getDollCategory(null)
            .enqueue(object : Tcallback<BaseEntity<DollTypeInfo>>() {
                override fun onCallback(t: BaseEntity<DollTypeInfo>?, code: Int) {
                    val list = if (code > 0) t?.data?.getList() else null
                    viewBinding?.apply {
                        if (list != null) {
                            mGoodKinds.clear()
                            mGoodKinds.addAll(list)
                            mPagerAdp.notifyDataSetChanged()
                            homeCategory.navigator.notifyDataSetChanged()
                        }
                        // This runs after the kinds have been replaced, so the visible page is
                        // compared with the new kind at its position.
                        if (mRefreshPage) {
                            mRefreshPage = false
                            mPagerAdp.refresh(viewpager.currentItem)
                        }
                        // The spinner is cleared on every reply, successful or not.
                        swipeLayout.isRefreshing = false
                    }
                }
            })
    }

    override fun onRefresh() {
        setMyCoin()
        mRefreshPage = true
        reqGoodsTypes()
    }

    /**
     * Pages are made on demand and kept in fragments, so refresh can reach them later. Position 0
     * always gets WawaHomeChildFragment; every other position gets WawaHomeChildOtherFragment.
     */
    inner class MyPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        /**
         * This map is never cleared, so a position keeps its fragment after the kinds change.
         * refresh hands that fragment the new kind.
         */
        private val fragments = SparseArray<Fragment>()

        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            // A fragment is made only once per position; later calls return the cached one.
            if (fragment == null) {
                fragment = if (position == 0) WawaHomeChildFragment.newInstance(mGoodKinds[position])
                else WawaHomeChildOtherFragment.newInstance(mGoodKinds[position])
                fragments.put(position, fragment)
            }
            return fragment
        }

        /**
         * A page already made takes the kind now at its position and reloads.
         */
        fun refresh(position: Int) {
            // A position past the current kinds is ignored, for example after a refresh returns
            // fewer kinds than before.
            if (position >= mGoodKinds.size) return
            // A page that was never created is missing from fragments and matches no branch, so
            // nothing happens. equalType decides between a plain reload and switching the page to
            // the new kind first.
            when (val fragment = fragments[position]) {
                is WawaHomeChildFragment -> if (fragment.equalType(mGoodKinds[position])) fragment.onRefresh()
                    else fragment.changeTypeAndRefresh(mGoodKinds[position])
                is WawaHomeChildOtherFragment -> if (fragment.equalType(mGoodKinds[position])) fragment.onRefresh()
                    else fragment.changeTypeAndRefresh(mGoodKinds[position])
            }
        }

        override fun getCount(): Int = mGoodKinds.size

        override fun getPageTitle(position: Int): CharSequence? = mGoodKinds[position].getName()
    }
}

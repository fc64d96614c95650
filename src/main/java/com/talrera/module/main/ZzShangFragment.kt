/*
 * Shows a paged screen of item categories, with a tab strip above a ViewPager, and the user's coin
 * balance. requestData fetches both the balance and the category list. When the list arrives it
 * replaces mGoodKinds, which the tab adapter and MyPagerAdapter both read, and then the current
 * child page either switches category or just refreshes. mTypeChanged, mTypeChangedIndex and
 * mHandRefresh carry state from that response into the page-change listener. initData must run
 * before any category response, because the callback uses the lateinit mPagerAdp.
 */
package com.talrera.module.main

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.DollTypeInfo
import com.dorsavik.jugou.bean.DollTypeItemInfo
import com.dorsavik.jugou.bean.MyLeBiBean
import com.dorsavik.jugou.databinding.FrZzshangBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.view.HomeTypeView
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.minisdk.MiniUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlin.math.abs

class ZzShangFragment : BaseKtFragment<FrZzshangBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set when the fetched category list differs from the held one in size or in any name at the
     * same index; cleared once the change has been handled.
     */
    private var mTypeChanged: Boolean = false
    /**
     * True from the start of a request made by initData or pull-to-refresh until its category
     * response has been handled; only then does the response update the current child page.
     */
    private var mHandRefresh: Boolean = false
    /**
     * Shared by both adapters and changed in place with clear and addAll, so both always see the
     * same list.
     */
    private var mGoodKinds: MutableList<DollTypeItemInfo> = ArrayList()


    private lateinit var mPagerAdp: MyPagerAdapter
    /**
     * Page index that was current at the last category response, clamped to the list's last index;
     * -1 before any response.
     */
    private var mTypeChangedIndex = -1


    /**
     * Any positive code counts as success: the coin value is stored as a string on the shared
     * account and then shown. Zero or negative codes leave the balance as it was.
     */
    private fun getLebi() {
        App.dollRetrofit.create(DollService::class.java).getMyLeBi().enqueue(object : Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            override fun onCallback(t: BaseEntity<MyLeBiBean.Data>, code: Int) {
                when (code) {
                    in 1..Int.MAX_VALUE -> {
                        App.myAccount.data.amount = t.data.getCoin().toString() + ""
                        setMyCoin()
                    }
                }
            }
        })
    }

    /**
     * Shows the cached amount without a request, so it displays whatever getLebi stored last.
     */
    private fun setMyCoin() {
        viewBinding?.tvGoldNum?.text = App.myAccount?.data?.amount
    }


    /**
     * Builds the tab strip from mGoodKinds, binds it to the pager so selection stays in sync, and
     * adds the listener that finishes a pending category change.
     */
    private fun setUpIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(false)
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mGoodKinds.size
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val info = mGoodKinds[position]
                val homeTypeView = HomeTypeView(context, position)
                homeTypeView.textView.text = info.getName()
                homeTypeView.setNormalColor(ContextCompat.getColor(context, R.color.c_C8A71C))
                homeTypeView.setSelectedColor(ContextCompat.getColor(context, R.color.c_272727))
                // The first tab uses its own selected and normal backgrounds; every other tab
                // shares one set. The second and third drawables are the same in both sets.
                if (position == 0) {
                    homeTypeView.setClearBgRes(R.drawable.hjwwc_sy_tab_xx_xz1, R.drawable.hjwwc_sy_tab_xx_x01, R.drawable.hjwwc_sy_tab_xx_x02)
                    homeTypeView.setNormalBgRes(R.drawable.hjwwc_sy_tab_xx, R.drawable.hjwwc_sy_tab_xx01, R.drawable.hjwwc_sy_tab_xx02)
                } else {
                    homeTypeView.setClearBgRes(R.drawable.hjwwc_sy_tab_xx_xz03, R.drawable.hjwwc_sy_tab_xx_x01, R.drawable.hjwwc_sy_tab_xx_x02)
                    homeTypeView.setNormalBgRes(R.drawable.hjwwc_sy_tab_xx03, R.drawable.hjwwc_sy_tab_xx01, R.drawable.hjwwc_sy_tab_xx02)
                }
                // A tap only moves the pager; the binding made by ViewPagerHelper then updates the
                // tabs.
                homeTypeView.setOnClickListener { viewBinding?.viewpager?.currentItem = position }
                return homeTypeView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // With no indicator, selection is shown only through HomeTypeView's colors and
                // backgrounds.
                return null
            }
        }
        viewBinding?.categoryIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(viewBinding?.categoryIndicator, viewBinding?.viewpager)
        viewBinding?.viewpager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The first selection after a change clears the flag. Only a page exactly one step
                // from mTypeChangedIndex gets its new category: if the changed index is 2, swiping
                // to 3 updates page 3, but tapping to 5 only clears the flag.
                if (mTypeChanged) {
                    mTypeChanged = false
                    if (mTypeChangedIndex >= 0 && abs(position - mTypeChangedIndex) == 1) {
                        val fragment = mPagerAdp.getItemOut(position)
                        fragment.changeTypeAndRefresh(mGoodKinds[position])
                    }
                }
            }
        })
    }

    /**
     * Order matters: the adapter is set before setUpIndicator binds the pager and before
     * requestData, whose callback uses mPagerAdp. mHandRefresh makes the first response refresh
     * the current page.
     */
    override fun initData() {
        super.initData()
        viewBinding?.apply {
            mPagerAdp = MyPagerAdapter(childFragmentManager)
            viewpager.adapter = mPagerAdp
            setUpIndicator()
            swipeLayout.setOnRefreshListener(this@ZzShangFragment)
            mHandRefresh = true
            ivGoldIcon.playAnimation()
            requestData()
            // Opens the recharge path only if checkMiniLoad reports success to its callback;
            // otherwise a toast is shown.
            clGold.setOnClickListener {
                MiniUtils.checkMiniLoad {
                    if (it) {
                        MiniManager.getInstance().openUniToPath("pages/loading/index?path=recharge")
                    } else {
                        ToastUtil.show(getString(R.string.mini_laod_fail))
                    }
                }
            }
            ivBack.setOnClickListener {
                activity?.finish()
            }
        }
    }

    /**
     * Shows the cached balance again when the fragment becomes visible; no request is made.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setMyCoin()
        }
    }

    /**
     * Pull-to-refresh path; the spinner is stopped at the end of the category callback.
     */
    override fun onRefresh() {
        mHandRefresh = true
        requestData()
    }

    inner class MyPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        /**
         * One child page per position, kept so that pages can be reached outside the pager's own
         * lookups.
         */
        private val fragments = SparseArray<ZzshangChildFragment>()

        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            // A cached page is replaced when its category no longer matches the entry at its
            // position.
            if (fragment == null || !fragment.equalType(mGoodKinds[position])) {
                fragment = ZzshangChildFragment.newInstance(mGoodKinds[position])
                fragments.put(position, fragment)
            }
            return fragment
        }

        /**
         * Unlike getItem, this does not check the cached page's category, so callers pass the new
         * item to changeTypeAndRefresh themselves.
         */
        fun getItemOut(position: Int): ZzshangChildFragment {
            // With no categories loaded, hand out a detached placeholder page
            if (count == 0) {
                val dollTypeItemInfo = DollTypeItemInfo()
                dollTypeItemInfo.setDollType("Pat")
                // This page is not cached, so each call made while the list is empty builds a new
                // one.
                return ZzshangChildFragment.newInstance(dollTypeItemInfo)
            } else {
                var fragment = fragments[position]
                if (fragment == null) {
                    fragment = ZzshangChildFragment.newInstance(mGoodKinds[position])
                    fragments.put(position, fragment)
                }
                return fragment
            }
        }

        override fun getCount(): Int {
            return mGoodKinds.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mGoodKinds[position].getName()
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE for every page makes each notifyDataSetChanged drop and
            // re-create the pages the pager holds instead of keeping them in place.
            return POSITION_NONE
        }
    }



    fun reqGoodsTypes() {
        App.dollRetrofit.create(DollService::class.java).getDollCategory("lottery").enqueue(object : Tcallback<BaseEntity<DollTypeInfo>>() {
            override fun onCallback(t: BaseEntity<DollTypeInfo>?, code: Int) {
                // A non-positive code or missing data falls through to the else branch, as a
                // failed fetch does.
                val list = if (code > 0) t?.data?.getList() else null
                if (list != null && viewBinding != null) {
                    // Lists of equal length are compared name by name, so [A,B] against [A,C] sets
                    // the flag at index 1. return@forEach only skips to the next index, and the
                    // flag stays set. A change in length counts as a change at once.
                    if (mGoodKinds.size == list.size) {
                        list.indices.forEach {
                            if (list[it].getName() != mGoodKinds[it].getName()) {
                                mTypeChanged = true
                                return@forEach
                            }
                        }
                    } else {
                        mTypeChanged = true
                    }
                    mGoodKinds.clear()
                    mGoodKinds.addAll(list)
                    mPagerAdp.notifyDataSetChanged()
                    viewBinding?.apply {
                        categoryIndicator.navigator.notifyDataSetChanged()
                        // Applies selection and scroll position for the current page to the
                        // rebuilt tabs; the scroll part runs after a 10 ms delay.
                        categoryIndicator.navigator.onPageSelected(viewpager.currentItem)
                        categoryIndicator.postDelayed({ categoryIndicator.navigator.onPageScrolled(viewpager.currentItem, 0f, 0) }, 10)
                        mTypeChangedIndex = viewpager.currentItem
                        // For example, a current page of 4 with a new list of 3 gives index 2; an
                        // empty list leaves -1.
                        if (mTypeChangedIndex >= list.size) {
                            mTypeChangedIndex = list.size - 1
                        }
                        // Only a request from initData or pull-to-refresh touches the current
                        // page: a changed list gives it its new category, otherwise it just
                        // refreshes. Any other response clears the flag without updating a page.
                        if (mHandRefresh && mTypeChangedIndex >= 0) {
                            if (mTypeChanged) {
                                mPagerAdp.getItemOut(mTypeChangedIndex).changeTypeAndRefresh(list[mTypeChangedIndex])
                                mTypeChanged = false
                            } else {
                                mPagerAdp.getItemOut(mTypeChangedIndex).onRefresh()
                            }
                        } else {
                            mTypeChanged = false
                        }
                    }
                } else {
                    // On failure the current page still refreshes; with no categories, getItemOut
                    // returns an unattached placeholder.
                    viewBinding?.viewpager?.apply {
                        val curIndex = currentItem
                        mPagerAdp.getItemOut(curIndex).onRefresh()
                    }
                }
                // Reset whatever the outcome, along with the refresh spinner.
                mHandRefresh = false
                viewBinding?.swipeLayout?.isRefreshing = false
            }
        })
    }


    /**
     * Both requests are queued together, so the balance and the categories can arrive in either
     * order.
     */
    fun requestData() {
        getLebi()
        reqGoodsTypes()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ZzShangFragment {
            val fragment = ZzShangFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a bottom dialog that pages through up to three fragments: a prize pool page, a prize
 * record page and a rules page, with an image tab strip. newInstance stores the room, leftTime and
 * tradingCatch, and onCreate reads them back from the arguments. setUpIndicator then chooses the
 * tab set, builds the navigator and binds it to the ViewPager. The tab titles in names set the
 * count for both the navigator and the pager adapter, so both must see the same array. When
 * leftTime is zero or positive, the dialog collapses to a single page and hides the close button
 * and the tab strip.
 */
package com.dorsavik.jugou.moudle.flipCard

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.databinding.DialogFanpaiBinding
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener
import com.dorsavik.jugou.view.ImageTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FlipCardDialog : CompatDialogK<DialogFanpaiBinding>() {

    var btnClick2Listener: ITwoBtnClickListener? = null
    /**
     * room, leftTime and tradingCatch are set by newInstance on the instance and kept in the
     * arguments, from which onCreate reads them back.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo
    /**
     * A value of 1 shows ivBj in single-page mode and is also passed to the first page.
     */
    var tradingCatch = 0
    /**
     * Both the tab strip and the pager read this array's size, so reassigning it changes the
     * number of pages.
     */
    private var names:Array<String> = arrayOf("奖池展示 ", "出奖记录", "规则说明")
    /**
     * The adapter uses childFragmentManager, so the pages are owned by this dialog and not by the
     * host activity.
     */
    private val adapter: MyAdapter by lazy {
        MyAdapter(childFragmentManager)
    }
    /**
     * Negative values keep all three tabs. For example, -1 gives three tabs, 0 becomes 15 and
     * shows one page, and 30 shows one page.
     */
    var leftTime = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
        // Arguments survive re-creation by the system, so reading them here restores values that
        // the field assignments in newInstance would lose.
        room = requireArguments().getSerializable("room") as EnterRoomInfo.RoomInfo
        leftTime = requireArguments().getInt("leftTime")
        tradingCatch = requireArguments().getInt("tradingCatch")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCanceledOnTouchOutside(true)
        setUpIndicator()
    }

    private fun setUpIndicator() {
        viewBinding?.apply {
            // Zero is replaced before the positive check, so the first page is created with 15,
            // not 0, because getItem reads leftTime at that point.
            if (leftTime == 0) {
                leftTime = 15
            }
            if (leftTime > 0) {
                hideView(close,indicator)
                // This assignment must come before the navigator and pager adapter are attached
                // below, or they would count three pages.
                names = arrayOf("1")
                if (tradingCatch == 1) {
                    showView(ivBj)
                }
            }

            val commonNavigator = CommonNavigator(activity)
            commonNavigator.apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return names.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val titleView = ImageTitleView(context, R.layout.wawa_detail_kind, index)
                        // Only the first tab uses the sel_wawa_detail selector; every other tab
                        // uses sel_wawa_detail2.
                        if (index == 0) {
                            titleView.setImageRes(R.drawable.sel_wawa_detail)
                        } else {
                            titleView.setImageRes(R.drawable.sel_wawa_detail2)
                        }
                        titleView.text = names[index]
                        titleView.setOnClickListener {
                            // A tap moves the pager, and ViewPagerHelper.bind feeds page changes
                            // back to the tab strip.
                            vp.currentItem = index
                        }
                        return titleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator? {
                        // No separate indicator is drawn; the selector images on the title views
                        // mark the chosen tab.
                        return null
                    }
                }
            }

            indicator.navigator = commonNavigator
            // With three pages, a limit of 2 keeps every page alive from any position, so
            // switching tabs does not rebuild them.
            vp.offscreenPageLimit = 2
            vp.adapter = adapter
            ViewPagerHelper.bind(indicator, vp)
        }
    }

    //一个fragment
    private inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * This cache holds one fragment per position, so a second getItem call for the same
         * position returns the same instance.
         */
        val fragments: SparseArray<Fragment> = SparseArray()
        override fun getCount(): Int {
            return names.size
        }

        override fun getItem(position: Int): Fragment {

            var fragment = fragments[position]
            if (fragment == null) {
                // Position 0 gets the room, leftTime and tradingCatch, position 1 gets only the
                // room, and any other position gets the rules page built with 1.
                fragment = when (position) {
                    0-> FlipCardChiFragment.newInstance(room, leftTime, tradingCatch)
                    1->FlipCardRecordFragment.newInstance(room)
                    else -> RuleFragment.newInstance(1)
                }
                fragments.put(position, fragment)
            }
            return fragment
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo, leftTime:Int, tradingCatch:Int): FlipCardDialog {
            val args = Bundle()
            args.putSerializable("room", room)
            args.putInt("leftTime", leftTime)
            args.putInt("tradingCatch", tradingCatch)
            val fragment = FlipCardDialog()
            fragment.arguments = args
            fragment.room = room
            fragment.leftTime = leftTime
            fragment.tradingCatch = tradingCatch
            return fragment
        }
    }

}

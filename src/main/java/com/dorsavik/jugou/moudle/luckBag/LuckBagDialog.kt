/*
 * Shows a dialog with three tabs: a title strip built by a CommonNavigator sits above a ViewPager
 * whose pages come from a fragment pager adapter. newInstance puts the room info into the
 * arguments Bundle. onCreate reads it back before onViewCreated calls initIIndicator, which needs
 * it to build the adapter. Tapping a title switches the pager page, and ViewPagerHelper.bind keeps
 * the strip in step when the user swipes.
 */
package com.dorsavik.jugou.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.databinding.DialogLuckbagBinding
import com.dorsavik.jugou.view.ImageTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LuckBagDialog : CompatDialogK<DialogLuckbagBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): LuckBagDialog {
            val args = Bundle()
            val fragment = LuckBagDialog()
            // roomInfo goes into a field and into the Bundle, from which onCreate reads it back.
            fragment.roomInfo = roomInfo
            args.putSerializable("roomInfo", roomInfo)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var roomInfo: EnterRoomInfo.RoomInfo

    /**
     * The size of this list sets the page count for both the navigator and the pager adapter, so a
     * new title also needs a matching branch in getItem, or it falls into the else branch.
     */
    private val titles = mutableListOf("奖池详情", "中奖记录", "福袋规则")

    private fun initIIndicator() {
        val viewBinding = viewBinding

        val navigator = CommonNavigator(context)
        // With adjustMode on, the titles share the strip's width instead of scrolling.
        navigator.adjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ImageTitleView(context, R.layout.wawa_detail_kind, index)
                // The first tab gets a different selector drawable from the other tabs.
                if (index == 0) {
                    view.setImageRes(R.drawable.sel_wawa_detail)
                } else {
                    view.setImageRes(R.drawable.sel_wawa_detail2)
                }
                view.setText(titles[index])
                view.setOnClickListener {
                    viewBinding.vp.currentItem = index
                }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator is drawn, so only the title views show which
                // tab is selected.
                return null
            }
        }
        viewBinding.indicator.navigator = navigator
        // childFragmentManager makes the page fragments belong to this dialog rather than to its
        // host.
        viewBinding.vp.adapter = MyPagerAdapter(roomInfo, childFragmentManager)
        ViewPagerHelper.bind(viewBinding.indicator, viewBinding.vp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
        // The value comes from the arguments, so it is still there when the fragment is recreated
        // and the field set in newInstance is gone; requireArguments throws if the dialog was
        // built without arguments.
        roomInfo = requireArguments().getSerializable("roomInfo") as EnterRoomInfo.RoomInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCanceledOnTouchOutside(true)
        initIIndicator()
    }

    private inner class MyPagerAdapter(val roomInfo: EnterRoomInfo.RoomInfo, fm: FragmentManager) :
            FragmentPagerAdapter(fm) {

        private val fragments = SparseArray<Fragment>()

        override fun getCount() = titles.size

        /**
         * Position 0 gets the full room info, position 1 gets only its rename value, and position
         * 2 or any higher position gets a RuleFragment built with 0.
         */
        override fun getItem(position: Int): Fragment {
            var fragment = fragments.get(position)
            if (fragment == null) {
                fragment = when (position) {
                    0 -> LuckBagDetailsFragment.newInstance(roomInfo)
                    1 -> RecordFragment.newInstance(roomInfo.rename)
                    else -> RuleFragment.newInstance(0)
                }
            }
            return fragment
        }
    }
}

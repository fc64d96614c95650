/*
 * Bottom dialog with three tabs over a ViewPager for one room. info.catchType picks the titles and
 * fragments: 99, 6, or any other value. The names array feeds the CommonNavigator titles, and the
 * fragments list feeds MyAdapter, so tab i and page i match only while both hold three entries.
 * ViewPagerHelper links the indicator to pager scrolling and selection, and each title tap sets
 * the pager's current item.
 */
package com.dorsavik.jugou.moudle.room

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.BaseFragment
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.databinding.DialogDollsDetailFullBinding
import com.dorsavik.jugou.moudle.fanshang.FanShangExplain
import com.dorsavik.jugou.moudle.guaka.CardRecordFragment
import com.dorsavik.jugou.moudle.guaka.CardSCFragment
import com.dorsavik.jugou.view.ImageTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * //娃娃详情
 */
class DollsDetailDialog : CompatDialogK<DialogDollsDetailFullBinding>() {

    private lateinit var info: EnterRoomInfo.RoomInfo
    /**
     * A default that is replaced for catchType 99 or 6 before the navigator reads it.
     */
    private var names: Array<String> = arrayOf("娃娃详情", "抓中记录", "用户须知")
    /**
     * Page i of the pager is entry i here; the list is filled once in onViewCreated.
     */
    private val fragments: MutableList<BaseFragment> = mutableListOf()
    /**
     * Passed on only to the preview fragment for catchType 6.
     */
    private lateinit var listener: ITwoBtnClickListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when it is called before the dialog is created, hence
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // info and listener are set together by newInstance; a dialog the system re-creates
        // without them closes at once.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val binding = viewBinding
        setCanceledOnTouchOutside(true)

        val dollId = info.dollId
        val roomId = info.roomId
        var fragment: BaseFragment
        var fragment2: BaseFragment
        var fragment3: BaseKtFragment<*>

        // Type 99 uses the card fragments and FanShangExplain with 1; type 6 uses the jackpot
        // preview, which takes the listener, and FanShangExplain with 0. Any other type uses the
        // doll details, a catch record by roomId and the user notice.
        if (info.catchType == 99) {
            //赏池
            names = arrayOf("赏池 ", "中赏记录", "规则说明")

            fragment = CardSCFragment.newInstance(info)
            fragment2 = CardRecordFragment.newInstance(info)
            fragment3 = FanShangExplain.newInstance(dollId, 1)

        } else if (info.catchType == 6) {

            //一番赏
            names = arrayOf("一番赏赏池", "抽赏记录", "抽赏说明")

            fragment = JackpotPreviewFragment.newInstance(info, listener)
            fragment2 = LiveShangRecordFragment.newInstance(dollId)
            fragment3 = FanShangExplain.newInstance(dollId, 0)

        } else {

            fragment = DollsDetailsFragment.newInstance(info)
            fragment2 = DollsCatchRecordFragment.newInstance(roomId)
            fragment3 = UserKnowFragment.newInstance()
        }
        fragments.add(fragment)
        fragments.add(fragment2)
        fragments.add(fragment3)

        // childFragmentManager nests the page fragments under this dialog, so they go away with
        // it.
        val adapter = MyAdapter(childFragmentManager)
        binding.vpDolls.adapter = adapter

        val commonNavigator = CommonNavigator(context)
        // Adjust mode makes the titles share the navigator width instead of scrolling.
        commonNavigator.isAdjustMode = true

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val imageTitleView = ImageTitleView(context, R.layout.wawa_detail_kind, index)
                // The first tab uses a different selector drawable from the other two.
                if (index == 0) {
                    imageTitleView.setImageRes(R.drawable.sel_wawa_detail)
                } else {
                    imageTitleView.setImageRes(R.drawable.sel_wawa_detail2)
                }

                imageTitleView.setText(names[index])
                imageTitleView.setOnClickListener { binding.vpDolls.currentItem = index }
                return imageTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn, so selection shows only through the title views.
                return null
            }
        }
        binding.indicator.navigator = commonNavigator
        // With three pages, a limit of 2 keeps every page alive from any position.
        binding.vpDolls.offscreenPageLimit = 2
        ViewPagerHelper.bind(binding.indicator, binding.vpDolls)
    }

    private inner class MyAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the instance built in onViewCreated rather than making a new one.
         */
        override fun getItem(i: Int): BaseFragment {
            return fragments[i]
        }

    }

    companion object {

        @JvmStatic
        fun newInstance(
            info: EnterRoomInfo.RoomInfo,
            listener: ITwoBtnClickListener
        ): DollsDetailDialog {
            // The Bundle stays empty; info and listener live only in the fields.
            val args = Bundle()
            val fragment = DollsDetailDialog()
            fragment.arguments = args
            fragment.info = info
            fragment.listener = listener
            return fragment
        }
    }
}

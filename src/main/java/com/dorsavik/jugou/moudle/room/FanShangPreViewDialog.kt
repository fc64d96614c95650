/*
 * Pages through a jackpot preview's entries inside a dialog, with one FanShangPreViewFragment per
 * item of info.list and a "current/total" counter. newInstance sets the data and the start page on
 * the instance. onViewCreated checks the data, attaches the adapter and the page listener, writes
 * the first counter value and then jumps to the start page. The listener keeps the counter correct
 * after that jump.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean
import com.dorsavik.jugou.databinding.DialogFsPreviewBinding

class FanShangPreViewDialog : CompatDialogK<DialogFsPreviewBinding>() {

    private lateinit var info: JackpotPreviewDetailBean
    /**
     * Zero-based index of the page shown first; it is applied after the listener is attached.
     */
    private var position = 0

    companion object {
        fun newInstance(
            position: Int,
            info: JackpotPreviewDetailBean
        ): FanShangPreViewDialog {
            val f = FanShangPreViewDialog()
            // The values are set as plain fields. A dialog the system re-creates without them
            // closes at once, before getCount reads the lateinit info.
            f.info = info
            f.position = position
            return f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.let {
            viewBinding.vp.adapter = MyPagerAdapter(childFragmentManager)
            viewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // The counter is one-based, so the third of five entries reads "3/5".
                    viewBinding.tvNum.text =
                        (viewBinding.vp.currentItem + 1).toString() + '/' + (viewBinding.vp.adapter as MyPagerAdapter).count
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // Writing "1/N" first covers a start page of 0: setting currentItem to the page
            // already shown fires no onPageSelected.
            viewBinding.tvNum.text =
                1.toString() + '/' + (viewBinding.vp.adapter as MyPagerAdapter).count
            // A nonzero position fires onPageSelected, which rewrites the counter, for example
            // "4/6".
            viewBinding.vp.currentItem = position
        }

    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Caches fragments by index so that repeated getItem calls for one page return the same
         * instance.
         */
        private val fragments: SparseArray<Fragment> = SparseArray()

        override fun getCount(): Int {
            // The page count follows the list size, so an empty list gives zero pages.
            return info.list.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment = fragments.get(position)
            if (null == fragment) {
                fragment = FanShangPreViewFragment.newInstance(
                    info.list[position]
                )
                fragments.put(position, fragment)
            }
            return fragment
        }
    }
}

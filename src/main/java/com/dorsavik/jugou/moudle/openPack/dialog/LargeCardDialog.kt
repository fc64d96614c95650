/*
 * Pages through a list of catalog entries in a ViewPager, one LargeCardFragment per entry image,
 * with left and right arrow buttons. newInstance sets the list and the start index on fields only.
 * The adapter and showPage both read that list. showPage runs for each selected page: it sets the
 * arrow visibility and asks the parent CollectionCardFragment to mark a card that has hasNew set.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.SeriesCatalogListVo
import com.dorsavik.jugou.databinding.DialogLargeCardBinding
import com.dorsavik.jugou.moudle.openPack.CollectionCardFragment
import com.dorsavik.jugou.moudle.openPack.LargeCardFragment

class LargeCardDialog : CompatDialogK<DialogLargeCardBinding>() {

    /**
     * The adapter is lazy, so it is built when first used in onViewCreated, on
     * childFragmentManager.
     */
    private val adapter: MyPagerAdapter by lazy {
        MyPagerAdapter(childFragmentManager)
    }

    /**
     * Filled only by newInstance and never copied. A recreated dialog closes at once.
     */
    private lateinit var list: List<SeriesCatalogListVo.SeriesCatalogVo>
    /**
     * The start page; it is not range-checked against the list.
     */
    private var position = 0


    /**
     * The first branch is checked first; with a single card it also hides the right arrow.
     */
    private fun showPage(binding: DialogLargeCardBinding, i: Int) {
        // With three cards, index 0 hides left and shows right, index 2 shows left and hides
        // right, and index 1 shows both.
        if (i == 0) {
            hideView(binding.ivLeft)
            if (list.size > 1) showView(binding.ivRight) else hideView(binding.ivRight)
        } else if (i == list.size - 1) {
            showView(binding.ivLeft)
            hideView(binding.ivRight)
        } else {
            showView(binding.ivLeft, binding.ivRight)
        }
        // This runs every time the page is selected, so returning to a card whose hasNew is still
        // true sends the request again.
        if (list[i].hasNew) {
            // The dialog must be shown by a CollectionCardFragment; any other parent makes this
            // cast throw.
            val fragment = parentFragment as CollectionCardFragment
            fragment.reqLookCard(list[i])
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading an uninitialized lateinit throws, so the method returns before the adapter or
        // showPage can touch the list.
        if (!::list.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val dialogBinding = viewBinding
        dialogBinding.vp.adapter = adapter
        dialogBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                showPage(dialogBinding, position)
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })

        dialogBinding.ivLeft.setOnClickListener {
            val currentItem = dialogBinding.vp.currentItem
            // ViewPager clamps an index below 0 to 0, so a click on the first page does not move
            // it.
            dialogBinding.vp.setCurrentItem(currentItem - 1)
            dialogBinding.vp.setCurrentItem(dialogBinding.vp.currentItem, true)
        }
        dialogBinding.ivRight.setOnClickListener {
            val currentItem = dialogBinding.vp.currentItem
            dialogBinding.vp.setCurrentItem(currentItem + 1)
            dialogBinding.vp.setCurrentItem(dialogBinding.vp.currentItem, true)
        }
        // Starting at a nonzero page fires onPageSelected, and that call runs showPage.
        dialogBinding.vp.currentItem = position
        // 初始页为0时不会触发onPageSelected，需手动刷新
        if (position == 0) {
            showPage(dialogBinding, position)
        }
    }

    @Suppress("DEPRECATION")
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Keeps one fragment per position, so getItem hands back the same instance for the same
         * index.
         */
        private val fragments = SparseArray<LargeCardFragment>()

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment = fragments.get(position)
            if (fragment == null) {
                val image = list[position].image
                fragment = LargeCardFragment.newInstance(image)
                fragments.put(position, fragment)
            }
            return fragment
        }

    }

    companion object {
        /**
         * The arguments Bundle stays empty; the list and position live only in the fields.
         */
        fun newInstance(
            list: List<SeriesCatalogListVo.SeriesCatalogVo>,
            position: Int
        ): LargeCardDialog {

            val args = Bundle()

            val fragment = LargeCardDialog()
            fragment.arguments = args
            fragment.list = list
            fragment.position = position
            return fragment
        }
    }
}

/*
 * Shows collection-card series as ViewPager pages, each a CollectionCardFragment built from one
 * SeriesCatalogListVo. The list field is shared: reqData appends the loaded series to it and
 * notifies MyPagerAdapter, whose count, fragments and titles all read from it. showHeadData fills
 * the header image and name for a page and sets the arrow visibility. It runs for page 0 after
 * loading and again on each page selection.
 */
package com.dorsavik.jugou.moudle.openPack

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.OpenPackCatalogVo
import com.dorsavik.jugou.bean.SeriesCatalogListVo
import com.dorsavik.jugou.databinding.AcCollectionCardBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.ImageUtil

/**
 * 集卡
 */
class CollectionCardActivity : BaseKtActivity<AcCollectionCardBinding>() {

    /**
     * Stays empty until reqData succeeds, so the pager has zero pages before then.
     */
    private val list: MutableList<SeriesCatalogListVo> = ArrayList()
    private val adapter by lazy { MyPagerAdapter(supportFragmentManager) }


    override fun initData() {
        super.initData()

        with(viewBinding!!) {
            vp.adapter = adapter
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float,
                                            positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    showHeadData(this@with, position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            reqData(this)


            // The arrows step currentItem by one. showHeadData hides the left arrow on the first
            // page and the right arrow on the last, so an arrow shows only where a neighbour page
            // exists.
            ivLeft.setOnClickListener {
                vp.currentItem -= 1 //goto previous page
                vp.setCurrentItem(vp.currentItem, true) //smooth scroll to current page
            }

            ivRight.setOnClickListener {
                vp.currentItem += 1 //goto next page
                vp.setCurrentItem(vp.currentItem, true) //smooth scroll to current page
            }
        }
    }

    private fun reqData(binding: AcCollectionCardBinding) {
        App.dollRetrofit.create(DollService::class.java).reqCollectionList()
            .enqueue(object : Tcallback<BaseEntity<OpenPackCatalogVo>>() {
                override fun onCallback(bean: BaseEntity<OpenPackCatalogVo>, code: Int) {
                    if (code > 0) {
                        // Nothing is appended when the series list is null or empty, and the
                        // header stays unfilled.
                        if (bean.data.seriesList != null && bean.data
                                .seriesList.isNotEmpty()) {
                            list.addAll(bean.data.seriesList)
                            adapter.notifyDataSetChanged()

                            // The header for page 0 is filled directly here; later pages get
                            // theirs through onPageSelected.
                            showHeadData(binding, 0)
                        }
                    }
                }
            })
    }

    /**
     * i must be a valid index into list. With three pages, i = 0 shows only the right arrow, i = 2
     * shows only the left, and i = 1 shows both. With one page the first branch hides both.
     */
    private fun showHeadData(binding: AcCollectionCardBinding, i: Int) {
        ImageUtil.loadImg(this@CollectionCardActivity, binding.ivImg, list[i].image)
        binding.tvName.text = adapter.getPageTitle(i)

        if (i == 0) {
            hideView(binding.ivLeft)
            if (list.size > 1) {
                showView(binding.ivRight)
            } else {
                hideView(binding.ivRight)
            }
        } else if (i == list.size - 1) {
            showView(binding.ivLeft)
            hideView(binding.ivRight)
        } else {
            showView(binding.ivLeft, binding.ivRight)
        }
    }

    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Fragments are cached by position, so getItem returns the same instance for a page once
         * it is created; entries are never removed.
         */
        private val fragments = SparseArray<CollectionCardFragment>()
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            if (fragment == null) {
                fragment =
                    CollectionCardFragment.newInstance(list[position])
                fragments.put(position, fragment)
            }
            return fragment
        }

        /**
         * Also supplies the name that showHeadData puts in the header.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return list[position].name
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CollectionCardActivity::class.java)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows one page per jackpot lottery in a ViewPager and opens on the page matching the lotteryId
 * passed to start. initData attaches the pager adapter, then requestShangData fetches the list and
 * replaces mRecords. The inner adapter reads mRecords for both its page count and each page's
 * fragment. After the list changes, the adapter is notified and the matching page is selected.
 */
package com.dorsavik.jugou.moudle.zzshang

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.JackpotPreviewShangBean
import com.dorsavik.jugou.bean.JackpotPreviewShangBean.JpLotteryInfo
import com.dorsavik.jugou.databinding.AcShangRecordBinding
import com.dorsavik.jugou.moudle.main.DollService

class ShangRecordActivity : BaseKtActivity<AcShangRecordBinding>() {

    private lateinit var mPagerAdp: MyPagerAdapter

    companion object {
        @JvmStatic
        fun start(context: Context, lotteryId: String) {
            val intent = Intent(context, ShangRecordActivity::class.java)
            intent.putExtra("lotteryId", lotteryId)
            context.startActivity(intent)
        }
    }

    var lotteryId: String = ""

    /**
     * Shared with MyPagerAdapter and replaced as a whole on each successful response.
     */
    private val mRecords: MutableList<JpLotteryInfo> = mutableListOf()

    private fun requestShangData() {
        App.dollRetrofit.create(DollService::class.java).reqJpShangData(lotteryId, 3)
            .enqueue(object: Tcallback<BaseEntity<JackpotPreviewShangBean>> (){
                override fun onCallback(entity: BaseEntity<JackpotPreviewShangBean>?, t: Int) {
                    if (t > 0) {
                        // A null entity, data or list gives an empty list, which clears every
                        // page.
                        val list = entity?.data?.list.orEmpty()
                        mRecords.clear()
                        mRecords.addAll(list)
                        mPagerAdp.notifyDataSetChanged()
                        if (mRecords.isNotEmpty()) {
                            // The loop does not stop at a match, so the last record with that
                            // lotteryId wins. With ids A, B and C and lotteryId B, the pager moves
                            // to index 1; with no match it stays where it was.
                            for (index in 0 until mRecords.size) {
                                if (TextUtils.equals(lotteryId, mRecords[index].lotteryId)) {
                                    viewBinding?.viewpager?.currentItem = index
                                }
                            }
                        }
                    }
                }
            })
    }

    override fun initData() {
        super.initData()

        lotteryId = intent.getStringExtra("lotteryId").toString()

        mPagerAdp = MyPagerAdapter(supportFragmentManager)
        viewBinding?.viewpager?.adapter = mPagerAdp

        requestShangData()
    }

    /**
     * Lets other code holding this activity switch pages by index.
     */
    fun setVpCurrent(index: Int) {
        viewBinding?.viewpager?.currentItem = index
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Caches one fragment per position so getItem reuses it instead of creating another.
         */
        private val fragments = SparseArray<ShangRecordChildFragment>()

        override fun getCount(): Int {
            return mRecords.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            if (fragment == null) {
                // This local shadows the activity's lotteryId; each page gets its own record's id
                // along with the whole mRecords list.
                val lotteryId = mRecords[position].lotteryId
                fragment = ShangRecordChildFragment.newInstance(
                    lotteryId, mRecords
                )
                fragments.put(position, fragment)
            }

            return fragment
        }

        override fun getItemPosition(obj: Any): Int {
            // Reporting every page as changed makes notifyDataSetChanged rebuild the pages instead
            // of keeping the old ones.
            return POSITION_NONE
        }
    }
}

/*
 * Shows one prize pool's header and a paged list of its prize records, as one page of a pager
 * hosted by ShangRecordActivity. newInstance stores the pool id in the arguments and in a field,
 * and hands over the full pool list. initData builds the adapter, finds the pool's index in the
 * list to fill the header and arrows, and then requests the first page of 20 records. Later pages
 * arrive through onLoadMoreRequested. Taps on the left and right areas ask the activity to move
 * its pager one index back or forward from currenPosition.
 */
package com.dorsavik.jugou.moudle.zzshang

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.OnLoadMoreListener
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.JackpotPreviewShangBean
import com.dorsavik.jugou.bean.ShangRecordBean
import com.dorsavik.jugou.databinding.FrShangRecordChildBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.ImageUtil

class ShangRecordChildFragment : BaseKtFragment<FrShangRecordChildBinding>(),
    OnLoadMoreListener {

    /**
     * Set in initAdapter only when viewBinding is non-null; requestRecordData reads it, so
     * initAdapter must run first.
     */
    lateinit var mAdp: RecyclerAdapter<ShangRecordBean.RecordInfo>
    var currenInfo: JackpotPreviewShangBean.JpLotteryInfo? = null
    /**
     * Index into lotteryList of the pool being shown; it stays 0 when no entry matches lotteryId.
     */
    var currenPosition = 0
    var lotteryId = ""
    var lotteryList = mutableListOf<JackpotPreviewShangBean.JpLotteryInfo>()

    private fun initAdapter() {
        viewBinding?.let {
            mAdp = object : RecyclerAdapter<ShangRecordBean.RecordInfo>(
                context,
                R.layout.item_shang_record
            ) {

                override fun convert(
                    helper: BaseViewHolder,
                    item: ShangRecordBean.RecordInfo
                ) {
                    helper.setText(R.id.tv_nick, item.nick)
                    helper.setText(R.id.tv_wawa_name, item.dollName)
                    helper.setText(R.id.tv_shang, item.loRewName)
                    // An empty fontColor skips Color.parseColor, which would throw on it, and
                    // leaves the text color unchanged.
                    if (!TextUtils.isEmpty(item.fontColor)) {
                        helper.setTextColor(R.id.tv_shang, Color.parseColor(item.fontColor))
                    }

                    helper.setImageUrlQuick(R.id.cv_avatar, item.avatar)

                }
            }

            it.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            it.recyclerView.adapter = mAdp
            mAdp.setOnLoadMoreListener(this)
        }
    }

    /**
     * Marks the load as a refresh or not, then asks the service for page mAdp.nextPage of pool
     * jpId, 20 rows per page.
     */
    private fun requestRecordData(refresh: Boolean, jpId: String) {
        mAdp.setRefresh(refresh)
        App.dollRetrofit.create(DollService::class.java)
            .reqShangRecord(jpId, mAdp.nextPage, 20)
            .enqueue(object : Tcallback<BaseEntity<ShangRecordBean>>() {
                override fun onCallback(data: BaseEntity<ShangRecordBean>?, errorCode: Int) {
                    // Records reach the adapter only when errorCode is positive and the body
                    // carries data; any other reply is dropped with no adapter call.
                    if (errorCode > 0) {
                        data?.data?.let {
                            mAdp.onLoadSuccess(data.data?.list, it.more)
                        }
                    }
                }
            })
    }

    private fun showData() {
        viewBinding?.let {
            // With ids [a, b, c] and lotteryId b, currenPosition becomes 1, and the header shows b
            // with both arrows visible.
            for (index in lotteryList.indices) {
                if (TextUtils.equals(lotteryId, lotteryList[index].lotteryId)) {
                    currenPosition = index
                    showJpTop()
                }
            }

            // Neighbouring pools are reached through the host's pager; the cast assumes
            // ShangRecordActivity is the host.
            it.viewLeft.setOnClickListener {
                (activity as ShangRecordActivity).setVpCurrent(currenPosition - 1)
            }
            it.viewRight.setOnClickListener {
                (activity as ShangRecordActivity).setVpCurrent(currenPosition + 1)
            }
        }

    }

    private fun showJpTop() {
        viewBinding?.let {
            currenInfo = lotteryList[currenPosition]

            // At index 0 the left area is hidden and disabled, so a disabled view takes no clicks
            // and currenPosition - 1 is not sent.
            if (currenPosition <= 0) {
                inHide(it.viewLeft, it.ivLeft)
                it.viewLeft.isEnabled = false
            } else {
                show(it.viewLeft, it.ivLeft)
                it.viewLeft.isEnabled = true
            }

            // With 3 pools at index 2, the check 2 >= 3 - 1 holds and the right arrow is hidden.
            if (currenPosition >= lotteryList.size - 1) {
                inHide(it.viewRight, it.ivRight)
            } else {
                show(it.viewRight, it.ivRight)
                it.viewRight.isEnabled = true
            }

            ImageUtil.loadInto(activity, currenInfo?.icon, it.cvWawaIcon)
            it.tvShangName.text = currenInfo?.name
            // A themeNumber of 2 and a themeCount of 5 give 第2/5套.
            it.tvShangDesc.text =
                "第" + (currenInfo?.themeNumber) + "/" + currenInfo?.themeCount + "套"
        }
    }

    override fun initData() {
        super.initData()
        // The argument takes priority over the field set by newInstance, and that field is the
        // fallback when the key is missing.
        lotteryId = requireArguments().getString("lotteryId", lotteryId)
        initAdapter()
        showData()
        requestRecordData(true, lotteryId)
    }

    override fun onLoadMoreRequested() {
        // Pages by the prize pool at the current position, which showData set to the entry
        // matching lotteryId. A re-created page has no list and pages by lotteryId.
        val jpId = lotteryList.getOrNull(currenPosition)?.lotteryId ?: lotteryId
        requestRecordData(false, jpId)
    }

    companion object {

        @JvmStatic
        fun newInstance(
            lotteryId: String,
            lotteryList: MutableList<JackpotPreviewShangBean.JpLotteryInfo>
        ): ShangRecordChildFragment {
            val fragment = ShangRecordChildFragment()
            val bundle = Bundle()
            // The id is kept in the arguments too; the list lives only in its field, set right
            // after construction.
            bundle.putString("lotteryId", lotteryId)
            fragment.arguments = bundle
            fragment.lotteryId = lotteryId
            fragment.lotteryList = lotteryList
            return fragment
        }
    }
}

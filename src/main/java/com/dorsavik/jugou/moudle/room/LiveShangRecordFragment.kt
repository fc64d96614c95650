/*
 * Lists reward records for one lottery in a RecyclerView, 20 per page, with load-more paging.
 * initData builds the adapter and then asks for page 1, so mAdp exists before requestRecordData
 * touches it. Every request goes through requestRecordData, whose refresh flag decides whether the
 * results replace the list or extend it. onLoadMore and the EventBus handler are its other
 * callers. The header image and name come from currenInfo, the body of the latest successful
 * refresh.
 */
package com.dorsavik.jugou.moudle.room

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.JackpotPreviewShangBean
import com.dorsavik.jugou.bean.JackpotPreviewShangBean.JpLotteryInfo
import com.dorsavik.jugou.bean.ShangRecordBean
import com.dorsavik.jugou.bean.ShangRecordBean.RecordInfo
import com.dorsavik.jugou.databinding.FrLiveShangRecordBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants

import de.greenrobot.event.EventBus

class LiveShangRecordFragment : BaseKtFragment<FrLiveShangRecordBinding>(), OnLoadMoreListener {

    lateinit var mAdp: BaseQuickAdapter<RecordInfo, BaseViewHolder>
    private lateinit var emptyView: View
    var lotteryList = mutableListOf<JpLotteryInfo>()
    /**
     * One-based page number. A refresh resets it to 1, onLoadMore raises it before its request,
     * and a failed load-more lowers it again.
     */
    private var mNextRequestPage: Int = 1
    /**
     * Body of the last successful refresh response; showJpTop reads the header from it.
     */
    var currenInfo: ShangRecordBean? = null
    /**
     * Index into lotteryList of the lottery being shown; the arrows and onLoadMore use it once
     * lotteryList is filled.
     */
    var currenPosition = 0
    /**
     * Set by newInstance. The first load and every EventBus refresh use this value, not
     * lotteryList.
     */
    var lotteryId = ""


    companion object {
        @JvmStatic
        fun newInstance(lotteryId: String) = LiveShangRecordFragment().apply {
            arguments = Bundle()
            this.lotteryId = lotteryId
        }
    }


    override fun initData() {
        super.initData()
        initAdapter()
        requestRecordData(true, lotteryId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread while the fragment is
     * registered between onCreate and onDestroy. Only the two flush events reload page 1; all
     * other events are ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            MyConstants.EVENT_FLUSH_CATCH_RECORDE, MyConstants.EVENT_FLUSH_LOTTERY -> requestRecordData(true, lotteryId)
        }

    }

    private fun initAdapter() {
        viewBinding?.let { viewBinding ->
            emptyView = requireActivity().layoutInflater.inflate(R.layout.empty_default, null)

            mAdp = object :
                BaseQuickAdapter<RecordInfo, BaseViewHolder>(R.layout.item_live_shang_record),
                LoadMoreModule {
                override fun convert(helper: BaseViewHolder, item: RecordInfo) {
                    with(helper) {
                        setText(R.id.tv_nick, item.nick)
                        setText(R.id.tv_wawa_name, item.dollName)
                        setText(R.id.tv_shang, "${item.loRewName}赏")
                        if (!item.fontColor.isNullOrEmpty()) {
                            setTextColor(
                                R.id.tv_shang,
                                Color.parseColor(item.fontColor)
                            )
                        }
                        ImageUtil.loadInto(App.mContext, item.avatar, getView<ImageView>(R.id.cv_avatar))
                    }
                }

            }
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
            viewBinding.recyclerView.adapter = mAdp
            mAdp.loadMoreModule.setOnLoadMoreListener(this)

            viewBinding.tvEndRecord.let {
                it.setOnClickListener {
                    val shangRecord = AppConfig.H5_ARward_Histor
                    AppUtils.jumpUrl(context, shangRecord)
                }
                // Underlines the link text and keeps its other paint flags.
                it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }


        }
    }

    /**
     * A refresh clears the adapter before the request is sent, so page 1 results replace the old
     * rows instead of following them. Example: a refresh asks for page 1, and two load-mores ask
     * for pages 2 and 3. If page 3 fails, the counter falls to 2 and the next load-more asks for 3
     * again.
     */
    private fun requestRecordData(refresh: Boolean, lotteryId: String) {
        if (refresh) {
            mNextRequestPage = 1
            mAdp.data.clear()
        }

        App.dollRetrofit.create(DollService::class.java)
            .reqShangRecord(lotteryId, mNextRequestPage, 20)
            .enqueue(object : Tcallback<BaseEntity<ShangRecordBean>>() {
                @SuppressLint("SetTextI18n")
                override fun onCallback(entity: BaseEntity<ShangRecordBean>?, code: Int) {
                    // Only code > 0 changes the list. A failed load-more is marked failed and its
                    // page asked again.
                    if (code > 0) {
                        val list = entity?.data?.list
                        val size = list?.size ?: 0
                        // Only a refresh updates currenInfo and the header, so load-more pages
                        // leave them unchanged.
                        if (refresh) {
                            currenInfo = entity?.data
                            showJpTop()
                        }
                        if (list != null && size > 0) {
                            if (refresh) {
                                mAdp.setList(list)
                                // Load-more is switched back on here because an earlier
                                // loadMoreEnd may have ended it.
                                mAdp.loadMoreModule.isEnableLoadMore = true
                            } else {
                                mAdp.addData(list)
                            }
                        } else if (mNextRequestPage == 1 && size == 0) {
                            mAdp.setEmptyView(emptyView)
                        }
                        // more decides whether load-more stays armed. Otherwise loadMoreEnd(false)
                        // marks the end and keeps the end view shown rather than hidden.
                        if (entity?.data?.more == true) {
                            mAdp.loadMoreModule.loadMoreComplete()
                        } else {
                            mAdp.loadMoreModule.loadMoreEnd(false)
                        }
                    } else if (!refresh) {
                        mNextRequestPage--
                        mAdp.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    /**
     * Takes as currenPosition the index in bean.list whose lotteryId matches the fragment's
     * lotteryId. The left and right views move that index down or up and reload page 1 for the
     * lottery at the new index.
     */
    private fun showData(bean: JackpotPreviewShangBean) {
        viewBinding?.let { viewBinding ->
            lotteryList = bean.list
            lotteryList.indices.forEach {
                if (TextUtils.equals(lotteryId, lotteryList!![it].lotteryId)) {
                    currenPosition = it
                    showJpTop()
                }
            }

            viewBinding.viewLeft.setOnClickListener {
                currenPosition--
                showJpTop()
                requestRecordData(true, lotteryList[currenPosition].lotteryId)
            }

            viewBinding.viewRight.setOnClickListener {
                currenPosition++
                showJpTop()
                requestRecordData(true, lotteryList[currenPosition].lotteryId)
            }
        }
    }

    /**
     * Reads only currenInfo, so the header changes when the next refresh response arrives, not
     * when currenPosition moves.
     */
    private fun showJpTop() {
        viewBinding?.let { viewBinding ->
            ImageUtil.loadImg(this, viewBinding.cvWawaIcon, currenInfo?.lotteryImg)
            viewBinding.tvShangName.text = currenInfo?.lotteryName
        }
    }

    /**
     * The page number is raised before the request so that it asks for the page after the last one
     * loaded.
     */
    override fun onLoadMore() {
        // When lotteryList is empty, the next page is asked for the lotteryId the fragment opened
        // with, as the first page was.
        mNextRequestPage++
        if (lotteryList.isEmpty()) return requestRecordData(false, lotteryId)
        requestRecordData(false, lotteryList[currenPosition].lotteryId)
    }


}

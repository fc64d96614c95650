/*
 * Shows a preview of one or more prize pools for a room. A header carries the current pool's icon,
 * name and left/right arrows to step through a pool group. Entries with a negative rewardType go
 * into a 3-column grid header, the rest into a 4-column staggered grid, and a footer holds a
 * horizontal row of recommended rooms. initData builds the adapters, then starts four independent
 * requests whose replies may arrive in any order. requestShangData loads the pool group, and
 * showData and showJpTop pick the current pool. requestDetailData loads that pool's entries, and
 * the draw button calls openLottery.
 */
package com.dorsavik.jugou.moudle.room

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.adapter.StagDivider
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.bean.GameResultIq
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean.jpDollInfo
import com.dorsavik.jugou.bean.ShangChiGroupBean
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.bean.ZzShangRecommendBean
import com.dorsavik.jugou.databinding.FrJackpotPreviewBinding
import com.dorsavik.jugou.databinding.HeaderShangchiTopBinding
import com.dorsavik.jugou.moudle.fanshang.FanShangDetailDialog
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants

import de.greenrobot.event.EventBus

/**
 * Fields below are set directly on the instance by newInstance, not read from arguments, so an
 * instance built any other way starts with empty ids and no listener.
 */
class JackpotPreviewFragment : BaseKtFragment<FrJackpotPreviewBinding?>() {
    var lotteryId: String = ""
    private var roomId: String? = null
    private var machineId: String? = null
    private var rename: String? = null
    /**
     * Index into lotteryList for the pool shown in the header; showData sets it from lotteryId,
     * the arrows move it by one, and showJpTop reads it.
     */
    var currenPosition = 0

    var lotteryList: List<JackpotPreviewDetailBean> = ArrayList()
    /**
     * jpList1 holds the entries with rewardType below zero, shown by mAdp1 in the grid header;
     * jpList2 holds all other entries, shown by mAdp2.
     */
    var jpList1: MutableList<jpDollInfo> = ArrayList()
    var jpList2: MutableList<jpDollInfo> = ArrayList()
    /**
     * Created in initHeadAndFoot; requestDetailData touches mAdp1 and mAdp2 at once, so
     * initAdapter must have run before any detail request.
     */
    lateinit var mAdp1: RecyclerAdapter<jpDollInfo>
    lateinit var mAdp2: BaseQuickAdapter<jpDollInfo, BaseViewHolder>
    private var topBinding: HeaderShangchiTopBinding? = null
    /**
     * Assigned in initHeadAndFoot; handleFootView reads it when the recommendation reply arrives.
     */
    lateinit var footView: View
    lateinit var mAdpRecommend: RecyclerAdapter<ZzShangRecommendBean.RecommendInfo>

    lateinit var detailBean: JackpotPreviewDetailBean
    /**
     * Set only by showJpTop; stays null until the pool group loads, and openLottery sends its
     * lotteryId.
     */
    var currenInfo: JackpotPreviewDetailBean? = null
    /**
     * Remaining draws for the current pool, copied from currenInfo.lotteryNum and forced to 0 when
     * a draw fails with code 1423.
     */
    private var lotteryNum = 0

    /**
     * initAdapter goes first because every request below clears or fills adapters that it creates.
     */
    override fun initData() {
        super.initData()
        initAdapter()
        requestShangData()
        requestDetailData(lotteryId)
        requestRecommendData()
    }

    /**
     * Builds a fresh recommendation adapter for the footer row each time a reply arrives; tapping
     * an item opens the live room with the item's roomId and its lotteryId as the dollId.
     */
    private fun handleFootView(list: List<ZzShangRecommendBean.RecommendInfo>) {
        val recyclerView = footView.findViewById<RecyclerView>(R.id.rv_recommend)
        mAdpRecommend = object : RecyclerAdapter<ZzShangRecommendBean.RecommendInfo>(
            context,
            R.layout.item_jp_preview_recommend
        ) {
            override fun convert(
                helper: com.dorsavik.jugou.adapter.BaseViewHolder,
                item: ZzShangRecommendBean.RecommendInfo
            ) {
                helper.setText(R.id.tv_desc, item.lotteryName)
                helper.setImageUrlQuick(R.id.cv_shang_icon, item.picture)
                helper.setOnItemClickListener {
                    val info = WaWaListInfo()
                    info.roomId = item.roomId
                    info.dollId = item.lotteryId
                    WaWaLiveRoomActivity.start(activity, info)
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = mAdpRecommend
        val spaceWidth = requireActivity().resources.getDimensionPixelSize(R.dimen.s8)
        val spaceWidth1 = requireActivity().resources.getDimensionPixelSize(R.dimen.s11)
        recyclerView.addItemDecoration(LinearDivider(spaceWidth, spaceWidth1))

        // Clears any earlier rows so the row holds only this reply's list.
        mAdpRecommend.data.clear()
        mAdpRecommend.onLoadSuccess(list, false)
    }

    /**
     * Returns early when the view binding is null, which leaves mAdp1, mAdp2 and footView unset.
     */
    private fun initAdapter() {
        val binding = viewBinding ?: return
// 第二层
        mAdp2 = object : BaseQuickAdapter<jpDollInfo, BaseViewHolder>(
            R.layout.item_jp_preview_2, null
        ) {
            override fun convert(
                helper: BaseViewHolder,
                item: jpDollInfo
            ) {
                helper.setText(R.id.tv_desc, item.dollName)
                // Label is the reward name, the 赏 suffix and stock over total; for example stock 3
                // of 10 gives "A赏   3/10".
                helper.setText(R.id.tv_shang_name, item.loRewName + "赏   " + item.stock + "/" + item.totalStock)
                // fontColor must be a string Color.parseColor accepts, such as #RRGGBB, or that
                // call throws; an empty value keeps the layout's colour.
                if (!TextUtils.isEmpty(item.fontColor)) {
                    helper.setTextColor(R.id.tv_shang_name, Color.parseColor(item.fontColor))
                }
                ImageUtil.loadInto(
                    App.mContext,
                    item.bgImg,
                    helper.getView(R.id.cv_1)
                )
                ImageUtil.loadInto(
                    App.mContext,
                    item.dollImg,
                    helper.getView(R.id.cv_shang_icon)
                )
                // The sold-out badge shows once stock reaches zero or below.
                helper.setVisible(
                    R.id.cv_sell_out,
                    item.stock <= 0
                )
                helper.setText(
                    R.id.st_probability,
                    AppUtils.subZeroAndDot(item.probability) + "%"
                )
            }
        }
        // Four spans, laid out vertically.
        val itemLayoutManager =
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView2.layoutManager = itemLayoutManager
        binding.recyclerView2.adapter = mAdp2

        // Inflated against recyclerView2 without attaching, so the layout params come from the
        // list; it becomes mAdp2's first header.
        topBinding = HeaderShangchiTopBinding.inflate(
            LayoutInflater.from(context),
            binding.recyclerView2,
            false
        )
        mAdp2.addHeaderView(topBinding!!.root)
        // Only the icon is registered for child clicks; the listener below opens the entry's
        // detail dialog from it.
        mAdp2.addChildClickViewIds(R.id.cv_shang_icon)

        val spaceWidth = requireActivity().resources.getDimensionPixelSize(R.dimen.s8)
        val spaceWidth1 = requireActivity().resources.getDimensionPixelSize(R.dimen.s6)
        val spaceWidth2 = requireActivity().resources.getDimensionPixelSize(R.dimen.s11_5)
        val divider = StagDivider(spaceWidth, spaceWidth2, spaceWidth2, spaceWidth2, spaceWidth2)
        binding.recyclerView2.addItemDecoration(divider)
        mAdp2.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.cv_shang_icon) {
                val item = adapter.data[position] as jpDollInfo
                FanShangDetailDialog.newInstance(item)
                    .showAllowingLoss(childFragmentManager, null)
            }
        }
        // Must follow the creation of mAdp2, because it adds a second header and the footer to it;
        // the grid header therefore sits below the top header.
        initHeadAndFoot()
        // The first check shows a toast when no draws are left. canClick then blocks a second
        // request while one is in flight; openLottery's callback sets it back in both branches.
        binding.tvAward.setOnClickListener(View.OnClickListener {
            if (lotteryNum <= 0) {
                showToast(1, "没有抽赏次数，本房间抓中一个娃娃即可抽赏一次")
                return@OnClickListener
            }
            if (!canClick) {
                return@OnClickListener
            }
            canClick = false
            openLottery()
        })

        // The top header hides tvText and shows the rich-text pool detail only when the room info
        // has a non-empty prizePoolDetail; the link passed to the click lambda opens in
        // WebViewActivity.
        topBinding?.let { top ->
            hide(top.tvText)

            info?.let {
                if (it.complianceInfo != null) {
                    if (!TextUtils.isEmpty(it.complianceInfo.prizePoolDetail)) {
                        show(top.tvContent)

                        top.tvContent.setRichTextContent(it.complianceInfo.prizePoolDetail) {
                            WebViewActivity.toWebView(context, it)
                        }
                    }
                }

                // The guaranteed-win tip replaces every "{x}" in the configured template with
                // totalTradingValue; a template "win after {x}" with value 50 becomes "win after
                // 50". It is shown only when the value is above zero.
                if (it.totalTradingValue > 0) {
                    show(top.tvBaojiaTip)
                    top.tvBaojiaTip.text =
                        App.myAccount.data.switchData.guaranteedWinTipText.toString()
                            .replace("{x}", it.totalTradingValue.toString())
                }
            }
        }
        // The draw button, draw hint and bottom area start hidden.
        hide(binding.tvAward, binding.tvDesc, binding.svBottom)
    }

    /**
     * Builds the grid header and the footer and attaches both to mAdp2; the header is inflated
     * with no parent.
     */
    private fun initHeadAndFoot() {

        val head = layoutInflater.inflate(R.layout.layout_jp_preview_header, null)
        val layout1 = head.findViewById<RecyclerView>(R.id.recyclerView1)

        mAdp1 = object : RecyclerAdapter<jpDollInfo>(
            context,
            R.layout.item_jp_preview_1
        ) {
            override fun convert(helper: com.dorsavik.jugou.adapter.BaseViewHolder, item: jpDollInfo) {
                helper.setText(R.id.tv_desc, item.dollName)
                helper.setText(R.id.tv_shang_name, item.loRewName + "赏   " + item.stock + "/" + item.totalStock)
                if (!TextUtils.isEmpty(item.fontColor)) {
                    helper.setTextColor(R.id.tv_shang_name, Color.parseColor(item.fontColor))
                }
                helper.setImageUrl(R.id.cv_1, item.bgImg)
                helper.setImageUrlQuick(
                    R.id.cv_shang_icon,
                    item.dollImg
                )
                helper.setVisible(
                    R.id.cv_sell_out,
                    item.stock <= 0
                )

                // Entries with a negative rewardType show the fixed gift label in the smaller s10
                // size instead of a percentage in s11.
                helper.setText(
                    R.id.st_probability,
                    if (item.rewardType < 0) "赠送" else AppUtils.subZeroAndDot(item.probability) + "%"
                )

                helper.setTextSize(
                    R.id.st_probability,
                    mContext.resources.getDimension(if (item.rewardType < 0) R.dimen.s10 else R.dimen.s11)
                )

                // Tapping any cell of the grid header opens the same detail dialog as the icon in
                // the staggered list.
                helper.setOnItemClickListener {
                    FanShangDetailDialog.newInstance(item)
                        .showAllowingLoss(childFragmentManager, null)

                }
            }
        }
        layout1.layoutManager = GridLayoutManager(
            context,
            3
        )
        layout1.adapter = mAdp1
        val spaceWidth = requireActivity().resources.getDimensionPixelSize(R.dimen.s8)
        val spaceWidth0 = requireActivity().resources.getDimensionPixelSize(R.dimen.s8)
        // Passes s8, 0, s8, 0 and twice s8 to the Gdm decoration.
        layout1.addItemDecoration(
            Gdm(
                spaceWidth,
                0, spaceWidth0, 0, spaceWidth0 * 2
            )
        )

        mAdp2.addHeaderView(head)

        val foot = layoutInflater.inflate(R.layout.layout_jp_preview_foot, null)
        footView = foot
        // The footer stays empty until handleFootView fills its rv_recommend list.
        mAdp2.addFooterView(footView)
    }

    /**
     * False while a draw request is in flight.
     */
    private var canClick = true
    /**
     * On success, wraps the returned extra doll in a GameResultIq marked as a hit, copies its
     * advanced flag and shows the result dialog with the listener from newInstance. On failure
     * with body code 1423, the draw count drops to zero and the hint text is rewritten.
     */
    private fun openLottery() {
        val retrofit = App.dollRetrofit
        val service = retrofit.create(DollService::class.java)
        service.openLottery(currenInfo?.lotteryId)
            .enqueue(object : Tcallback<BaseEntity<GameResultIq.ExtraDoll>>() {
                override fun onCallback(answerBaseEntity: BaseEntity<GameResultIq.ExtraDoll>?, code: Int) {
                    if (code > 0) {
                        val resultIq = GameResultIq()
                        val hit = GameResultIq.Hit()
                        resultIq.hit = hit
                        hit.ret = true
                        answerBaseEntity!!.data.let {
                            resultIq.extraDoll = it
                            hit.advanced = it.advanced
                            FanSuccessFailDialog.newInstance(resultIq, listener)
                                .showAllowingLoss(childFragmentManager, "fanshang")
                        }
                        canClick = true
                    } else {
                        if (answerBaseEntity?.code == 1423) {
                            lotteryNum = 0
                            viewBinding?.tvDesc?.text = "抓中娃娃之后可获得1次抽赏机会，抽赏剩余次数：${lotteryNum}次"
                        }
                        canClick = true
                    }
                }

            })
    }

    /**
     * Assigned only in newInstance; a successful draw reads it, so the fragment must be created
     * through newInstance.
     */
    private lateinit var listener: ITwoBtnClickListener

    /**
     * Counts detail requests; each reply carries its own number and is applied only if no newer
     * request has started since.
     */
    private var detailRequestSeq = 0

    /**
     * Empties both lists and adapters at once, so the old pool's entries vanish while the new ones
     * load. With two quick arrow taps, requests 2 and 3 start; a late reply to 2 fails the seq
     * check and is dropped.
     */
    private fun requestDetailData(id: String) {
        jpList1.clear()
        jpList2.clear()
        mAdp1.data.clear()
        mAdp2.data.clear()
        mAdp1.notifyDataSetChanged()
        mAdp2.notifyDataSetChanged()
        val seq = ++detailRequestSeq
        val retrofit = App.dollRetrofit
        val service = retrofit.create(DollService::class.java)
        service.reqShangChi(id).enqueue(object : Tcallback<BaseEntity<JackpotPreviewDetailBean>>() {
            override fun onCallback(entity: BaseEntity<JackpotPreviewDetailBean>?, code: Int) {
                if (code > 0 && entity != null && seq == detailRequestSeq) {
                    detailBean = entity.data!!
                    // The split below removes entries from this list in place, so afterwards
                    // detailBean.list holds only entries with rewardType zero or above.
                    val list = detailBean.list as ArrayList<jpDollInfo>?
                    if (list != null && list.isNotEmpty()) {
                        val removedList = ArrayList<jpDollInfo>()
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val jpDollInfo = iterator.next()
                            // Partition example: rewardTypes [-1, 1, 2, -1] put two entries in
                            // jpList1 and the other two in jpList2.
                            if (jpDollInfo.rewardType < 0) {
                                removedList.add(jpDollInfo)
                            }
                        }

                        jpList1.addAll(removedList)
                        list.removeAll(removedList)
                        jpList2.addAll(list)

                        mAdp1.onLoadSuccess(jpList1)
                        mAdp2.setNewData(jpList2)
                    }
                }
            }
        })
    }

    /**
     * Skipped when roomId is null or empty, leaving the footer row empty.
     */
    private fun requestRecommendData() {
        if (roomId.isNullOrEmpty()) {
            return
        }
        val retrofit = App.dollRetrofit
        val service = retrofit.create(DollService::class.java)
        service.reqJpRecommendData(roomId)
            .enqueue(object : Tcallback<BaseEntity<ZzShangRecommendBean>?>() {
                override fun onCallback(answerBaseEntity: BaseEntity<ZzShangRecommendBean>?, code: Int) {
                    if (code > 0) {
                        (answerBaseEntity?.data?.list as MutableList<ZzShangRecommendBean.RecommendInfo>?)?.let { handleFootView(it) }
                    }
                }
            })
    }

    /**
     * Resets the position, then loads either the single pool named by lotteryId when machineId is
     * empty, or the pool group for machineId and rename.
     */
    private fun requestShangData() {
        currenPosition = 0
        if (machineId.isNullOrEmpty()) {
            val retrofit = App.dollRetrofit
            val service = retrofit.create(DollService::class.java)
            service.reqShangChi(lotteryId)
                .enqueue(object : Tcallback<BaseEntity<JackpotPreviewDetailBean>>() {
                    override fun onCallback(answerBaseEntity: BaseEntity<JackpotPreviewDetailBean>, code: Int) {
                        if (code > 0) {
                            answerBaseEntity.data.let {
                                if (it != null) {
                                    // Wraps the single pool in a one-item group so showData
                                    // handles both paths the same way.
                                    val bean = ShangChiGroupBean()
                                    val list = ArrayList<JackpotPreviewDetailBean>()
                                    list.add(it)
                                    bean.lotteryPoolVos = list
                                    showData(bean)
                                }
                            }
                        }
                    }
                })
        } else {
            val retrofit = App.dollRetrofit
            val service = retrofit.create(DollService::class.java)
            service.reqShangChiV2(machineId, rename)
                .enqueue(object : Tcallback<BaseEntity<ShangChiGroupBean>>() {
                    override fun onCallback(answerBaseEntity: BaseEntity<ShangChiGroupBean>, code: Int) {
                        if (code > 0) {
                            answerBaseEntity.data?.let { showData(it) }

                        }
                    }
                })
        }
    }

    /**
     * Selects the pool whose lotteryId matches the starting one; if none matches, currenPosition
     * stays 0 and showJpTop is never called, so the header stays unfilled. The arrow listeners are
     * set again on every call.
     */
    private fun showData(group: ShangChiGroupBean) {
        val binding = this.viewBinding ?: return
        lotteryList = group.lotteryPoolVos
        val len = lotteryList.size
        for (i in 0 until len) {
            if (TextUtils.equals(lotteryId, lotteryList[i].lotteryId)) {
                currenPosition = i
                showJpTop()
            }
        }

        // Each arrow moves the index by one, redraws the header, then reloads entries for the new
        // pool; from index 0 in a group of 3, the right arrow moves to 1.
        binding.viewLeft.setOnClickListener {
            currenPosition--
            showJpTop()
            requestDetailData(lotteryList[currenPosition].lotteryId)
        }

        binding.viewRight.setOnClickListener {
            currenPosition++
            showJpTop()
            requestDetailData(lotteryList[currenPosition].lotteryId)
        }
    }

    /**
     * At index 0 the left arrow is hidden and disabled, and at the last index the right arrow is
     * hidden; this keeps arrow taps inside the list.
     */
    private fun showJpTop() {
        val binding = this.viewBinding ?: return
        currenInfo = lotteryList[currenPosition]
        // 控制可点击和不可点击
        if (currenPosition <= 0) {
            inHide(binding.viewLeft, binding.ivLeft)
            binding.viewLeft.isEnabled = false
        } else {
            show(binding.viewLeft, binding.ivLeft)
            binding.viewLeft.isEnabled = true
        }
        if (currenPosition >= lotteryList.size - 1) {
            inHide(binding.viewRight, binding.ivRight)
        } else {
            show(binding.viewRight, binding.ivRight)
            binding.viewRight.isEnabled = true
        }
        ImageUtil.loadImg(this, binding.cvWawaIcon, currenInfo?.lotteryIcon)
        binding.tvShangName.text = currenInfo?.lotteryName
        // lotteryNum must be non-null for the current pool, or the !! throws.
        lotteryNum = currenInfo?.lotteryNum!!
        updateLotteryNum()
    }

    /**
     * The summary shows remaining over total, so leftNum 12 and poolNum 30 give "全部商品（12/30）".
     */
    private fun updateLotteryNum() {
        val binding = this.viewBinding ?: return
        binding.tvShangDesc.text = "全部商品（${currenInfo?.leftNum}/${currenInfo?.poolNum}）"
        binding.tvDesc.text = "抓中娃娃之后可获得1次抽赏机会，抽赏剩余次数：${lotteryNum}次"
    }

    /**
     * Registering in onCreate and unregistering in onDestroy ties event delivery to the fragment's
     * whole life rather than its view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    var info: EnterRoomInfo.RoomInfo? = null

    /**
     * The arguments bundle stays empty; everything passes through fields on the new instance.
     */
    companion object {
        @JvmStatic
        fun newInstance(info: EnterRoomInfo.RoomInfo, listener: ITwoBtnClickListener): JackpotPreviewFragment {
            val args = Bundle()
            val fragment = JackpotPreviewFragment()
            fragment.arguments = args
            fragment.lotteryId = info.dollId
            fragment.roomId = info.roomId
            fragment.machineId = info.machineId
            fragment.rename = info.rename
            fragment.listener = listener
            fragment.info = info
            return fragment
        }
    }

    /**
     * EventBus calls this on the main thread. A flush reloads the group, which re-selects the
     * starting pool by lotteryId, and reloads details for that starting pool rather than the one
     * currently shown.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_FLUSH_LOTTERY) {
            requestShangData()
            requestDetailData(lotteryId)
        }
    }
}

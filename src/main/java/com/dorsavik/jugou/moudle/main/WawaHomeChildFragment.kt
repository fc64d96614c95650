/*
 * Shows one doll category as a header of promotional sections above a two-column staggered grid of
 * dolls, loaded 20 per page. onCreate builds the grid adapter from the category in the arguments
 * and registers for EventBus. initData builds the header and the grid. onViewCreated starts
 * onRefresh, which sends all header requests and the page-1 list request in parallel; each
 * callback writes into headBinding or mAdp. Visible grid items are queued as exposure events while
 * scrolling and sent when scrolling stops. mType, mNextRequestPage, signDay/signId and signTimer
 * are shared by the callbacks, and the list callback drops responses whose dollType no longer
 * matches mType.
 */
package com.dorsavik.jugou.moudle.main

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.talrera.module.main.ZzshangWawaHomeAdapter
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.adapter.StagDivider
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.ActivitySignRewardInfo
import com.dorsavik.jugou.bean.DollTypeItemInfo
import com.dorsavik.jugou.bean.HomeBean
import com.dorsavik.jugou.bean.MainBaseDolls
import com.dorsavik.jugou.bean.MainDolls
import com.dorsavik.jugou.bean.MainTopicBean
import com.dorsavik.jugou.bean.PitViewPointEntity
import com.dorsavik.jugou.bean.SignEntity
import com.dorsavik.jugou.bean.UserConversionInfo
import com.dorsavik.jugou.bean.WawaBannerBaseInfo
import com.dorsavik.jugou.bean.WawaBannerInfo
import com.dorsavik.jugou.bean.ZzShangBean
import com.dorsavik.jugou.databinding.FrWawaHomeChildBinding
import com.dorsavik.jugou.databinding.LayoutTopWawaHomeBinding
import com.dorsavik.jugou.moudle.main.dialog.SignChargeDialog
import com.dorsavik.jugou.moudle.main.dialog.SignCustomDialog
import com.dorsavik.jugou.moudle.zzshang.ZzshangActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus
import java.util.LinkedList

/**
 * As the OnLoadMoreListener, this fragment is registered with mAdp's load-more module in onCreate,
 * so scrolling to the end of the grid calls onLoadMore.
 */
class WawaHomeChildFragment : BaseKtFragment<FrWawaHomeChildBinding>(), OnLoadMoreListener {

    /**
     * Set to true by the first list response for the current type, success or failure.
     * firstRefresh checks it so that recreating the view after data arrived does not fetch again.
     */
    private var mInit = false
    private lateinit var topView: View

    /**
     * At most one countdown exists at a time. Each replacement cancels the old one, and onDestroy
     * cancels it so its ticks stop writing into the header.
     */
    private var signTimer: SignTimer? = null
    private var headBinding: LayoutTopWawaHomeBinding? = null

    /**
     * Data positions already queued since the last onRefresh, so each position is queued only
     * once. onRefresh clears it, so items count as seen again after a refresh.
     */
    private var pitViewContains = ArrayList<Int>()
    /**
     * FIFO queue of exposure events waiting to be sent. onScrolled adds to it and eventPointSend
     * drains it. onRefresh does not clear it.
     */
    private var pitView = LinkedList<PitViewPointEntity>()

    /**
     * Created in onCreate rather than with the view, so it outlives view recreation. initTopView
     * has to replace its header each time for that reason.
     */
    private var mAdp: MainChildAdapter? = null

    companion object {

        @JvmStatic
        fun newInstance(type: DollTypeItemInfo): WawaHomeChildFragment {
            val mFragment = WawaHomeChildFragment()
            val args = Bundle()
            args.putSerializable("data", type)
            mFragment.arguments = args
            return mFragment
        }
    }


    /**
     * 1-based page number. A refresh resets it to 1, onLoadMore raises it before requesting, and a
     * failed load-more lowers it again so the retry asks for the same page.
     */
    private var mNextRequestPage = 1

    /**
     * Today's 1-based day index from the sign data. Red-packet items compare it with
     * layoutPosition + 1; with signDay 2, position 1 is today.
     */
    private var signDay: Int = 1
    /**
     * Id from the last sign data, sent by reqSign when today's red packet is tapped.
     */
    private var signId: String = ""
    private var mType: DollTypeItemInfo? = null
    private lateinit var emptyView: View
    private var mAcAdp: RecyclerAdapter<HomeBean.HomeNavsBean>? = null
    private var mBannerAdp: WawaBannerAdapter? = null
    private var topicAdp: RecyclerAdapter<MainTopicBean.ThematicList>? = null
    private var zzsAdp: ZzshangWawaHomeAdapter? = null

    /**
     * initTopView runs before the grid gets its adapter, so mAdp already carries the new header
     * when it is attached.
     */
    override fun initData() {
        super.initData()
        viewBinding?.run {
            initTopView()
            //栅格布局
            val layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            //设置下间隔
            recyclerView.addItemDecoration(
                StagDivider(
                    resources.getDimensionPixelSize(R.dimen.s8),
                    resources.getDimensionPixelSize(R.dimen.s7),
                    resources.getDimensionPixelSize(R.dimen.s3),
                    resources.getDimensionPixelSize(R.dimen.s7),
                    resources.getDimensionPixelSize(R.dimen.s15)
                )
            )
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = mAdp
            // Inflated once here and handed to mAdp only when the first page comes back empty.
            emptyView = requireActivity().layoutInflater.inflate(R.layout.empty_default, null)

            // onScrolled records exposures and the idle state flushes them, so one batch of events
            // is sent per scroll gesture.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        eventPointSend()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.layoutManager == null) return
                    val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                    // Returns one first-visible adapter position per span, so two entries here; a
                    // span with no visible item gives -1.
                    val currentFirstVisibleItem =
                        layoutManager.findFirstVisibleItemPositions(null)
                    if (mAdp!!.data.size == 0) {
                        return
                    }

                    // Only the first visible item of each of the two spans is recorded, not every
                    // visible item. Its adapter position less the header is its data position; the
                    // header, the footer and an empty span (-1) fall outside the data and are
                    // skipped. The event id is 1-based: data position 0 is sent as 1.
                    currentFirstVisibleItem.map { it - mAdp!!.headerLayoutCount }.forEach { position ->
                        val entity = mAdp!!.data.getOrNull(position) ?: return@forEach

                        if (!pitViewContains.contains(position)) {
                            this@WawaHomeChildFragment.pitView.add(
                                PitViewPointEntity.createItem()
                                    .setEventTitle(mType?.name)
                                    .setEventId(position + 1)
                                    .setEventContent(entity.dollId)
                            )
                            this@WawaHomeChildFragment.pitViewContains.add(position)
                        }

                    }
                }
            })
        }
    }

    /**
     * Polls until the queue is empty and sends each entry as a "PitView" event with its map.
     * Events go out in the order they were recorded, and the queue is empty afterwards.
     */
    private fun eventPointSend() {
        while (pitView.isNotEmpty()) {
            val poll = pitView.poll()!!

            AppUtils.eventPoint("PitView", poll.toMap())
        }
    }

    /**
     * Builds mAdp from the category's name before any view exists. The EventBus registration here
     * is paired with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the category that newInstance stored under "data".
        mType = arguments?.getSerializable("data") as DollTypeItemInfo
        mAdp = MainChildAdapter(mType?.name)
        mAdp?.loadMoreModule?.setOnLoadMoreListener(this)
        EventBus.getDefault().register(this)
    }


    /**
     * Only logs. headBinding and the header views are kept, and initTopView replaces them when the
     * view is built again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d("--aaa--onDestroyView--" + this + "---" + mType?.name + "--")

    }

    /**
     * Unregisters first so no refresh event arrives during teardown, then stops the countdown so
     * onTick and onFinish no longer touch the header.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        cancelSignTimer()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d("--aaa--onActivityCreated--" + this + "---" + mType?.name + "--")
        //用一个变量判断，保证不重复刷新

        firstRefresh()
    }

    /**
     * Refreshes only until some list response has arrived for this instance (see mInit).
     */
    private fun firstRefresh() {
        if (!mInit) {
            onRefresh()
        }
    }

    private fun cancelSignTimer() {
        signTimer?.cancel()
        signTimer = null
    }

    /**
     * Inflates and binds the header, wires its banner, icon, topic, lottery and sign sections, and
     * then makes it mAdp's only header. removeAllHeaderView matters because mAdp survives view
     * recreation; without it a second header would be stacked.
     */
    private fun initTopView() {
        //头部部分
        topView = layoutInflater.inflate(R.layout.layout_top_wawa_home, null)
        headBinding = LayoutTopWawaHomeBinding.bind(topView)
        headBinding?.run {
            //初始化
            mBannerAdp = WawaBannerAdapter(requireContext()).apply {
                // The adapter gets the pager before the pager gets the adapter, and the
                // indicator's navigator comes from the adapter.
                setViewPager(banner)
            }
            bannerIndicator.navigator = mBannerAdp?.getIndicator()
            banner.setAdapter(mBannerAdp)
            banner.bindIndicator(bannerIndicator)
            initAcAdapter()
            //初始化主题适配
            initTopicAdapter()
            initZzsAdapter()

            initSignAdapter(this)

            mAdp?.removeAllHeaderView()
            mAdp?.addHeaderView(topView)

            // The lottery section header opens ZzshangActivity, whatever items are currently
            // listed.
            clZzs.setOnClickListener {
                ZzshangActivity.start(requireContext())
            }
        }
    }

    /**
     * Sets up the sign panel's two lists with empty adapters: horizontal dolls and a three-column
     * grid of daily red packets. reqSignDollData and reqSignData fill them later by casting these
     * same adapters back to RecyclerAdapter.
     */
    private fun initSignAdapter(binding: LayoutTopWawaHomeBinding) {
        binding.run {
            //娃娃列表初始化
            rvSignDoll.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvSignDoll.adapter =
                object : RecyclerAdapter<MainDolls>(context, R.layout.ac_home_sign_doll_item) {

                    override fun convert(helper: BaseViewHolder, item: MainDolls) {
                        helper.setImageUrlQuick(R.id.civ_doll, item.icon)
                        helper.setText(R.id.tv_price, item.price)
                        // The marketing icon is shown only for a non-empty string; null or empty
                        // hides it, and no image is loaded then.
                        val showMkIcon = item.marketingIcon?.isNotEmpty() == true
                        helper.setVisible(R.id.iv_marketingIcon, showMkIcon)
                        if (showMkIcon) {
                            helper.setImageUrlQuick(R.id.iv_marketingIcon, item.marketingIcon)
                        }

                        helper.setOnItemClickListener {
                            // Opens the doll room through the app url scheme, with the doll's id
                            // as a query parameter.
                            AppUtils.jumpUrl(mContext, "app://dollRoomPage?dollId=${item.dollId}")
                        }
                    }
                }
            val spaceLeftAndRight = resources.getDimensionPixelSize(R.dimen.s5)
            binding.rvSignDoll.addItemDecoration(LinearDivider(spaceLeftAndRight))

            //红包列表初始化
            binding.rvSignHb.layoutManager = GridLayoutManager(context, 3)
            binding.rvSignHb.adapter =
                object : RecyclerAdapter<SignEntity.DayList>(context, R.layout.ac_home_sign_hb_item) {

                    override fun convert(helper: BaseViewHolder, item: SignEntity.DayList) {
                        // Status 1 renders the packet selected with its reward texts. Every other
                        // status hides the rewards and shows a state label instead.
                        val hbSelected = item.status == 1
                        helper.setSelected(R.id.iv_hb, hbSelected)
                        val showStateTip = item.status != 1
                        helper.setVisible(R.id.tv_state_tips, showStateTip)

                        if (item.status == 1) {
                            // Each reward line is shown only when its text is non-empty. The price
                            // text has a unit word removed before display.
                            helper.setVisible(R.id.ctv_price, item.rewardDesc1?.isNotEmpty() == true)
                            helper.setVisible(R.id.tv_content, item.rewardDesc2?.isNotEmpty() == true)
                            helper.setComposeLeftText(R.id.ctv_price, item.rewardDesc1?.replace("乐币", ""))
                            helper.setText(R.id.tv_content, "+" + item.rewardDesc2)
                            helper.setAlpha(R.id.iv_hb, 1.0f)
                        } else {
                            helper.setVisible(R.id.ctv_price, false)
                            helper.setVisible(R.id.tv_content, false)
                            // For status 0 the label depends on position against signDay. With
                            // signDay 1: position 0 shows the claim-now text, position 1 the
                            // tomorrow text, and position 2 the day-after text. Any position that
                            // is neither today nor tomorrow falls to the day-after text. Non-zero
                            // statuses get the missed text.
                            val msg = if (item.status == 0) {
                                if (helper.layoutPosition + 1 == signDay) {
                                    "立即\n领取"
                                } else if (helper.layoutPosition + 1 == signDay + 1) {
                                    "明天\n可领"
                                } else {
                                    "后天\n可领"
                                }
                            } else {
                                "已错过"
                            }
                            helper.setText(R.id.tv_state_tips, msg)
                            // Only status 2 is dimmed to 0.7; other non-1 statuses stay fully
                            // opaque.
                            helper.setAlpha(R.id.iv_hb, if (item.status == 2) 0.7f else 1.0f)
                            helper.setAlpha(
                                R.id.tv_state_tips,
                                if (item.status == 2) 0.7f else 1.0f
                            )
                        }
                        helper.setOnItemClickListener {
                            // Only a status-0 packet at today's position sends the claim request.
                            // Other status-0 packets and all other statuses only show a toast.
                            if (item.status == 0) {
                                if (helper.layoutPosition + 1 == signDay) {
                                    //直接领取
                                    reqSign()
                                } else {
                                    ToastUtil.show("还没到时间呢，每天都要登录领取奖励哦")
                                }
                            } else {
                                val msg = if (item.status == 1) "已领取奖励，明天再来吧" else "错过啦，每天都要登录领取奖励哦"
                                ToastUtil.show(msg)
                            }
                        }
                    }
                }

            //填充item间隔
            val spaceLeft = AppUtils.getWidth(context, 3.7f)
            val spaceRight = AppUtils.getWidth(context, 9.3f)
            binding.rvSignHb.addItemDecoration(
                Gdm(
                    spaceLeft,
                    0,
                    spaceRight,
                    0,
                    0
                )
            )

            //更多
            binding.vSignMore.setOnClickListener {
                WebViewActivity.toWebView(context, AppConfig.H5NewWelfare)

            }
        }


    }

    /**
     * The page is raised before the request, and the failure branch of request lowers it back.
     */
    override fun onLoadMore() {
        mNextRequestPage++
        request(false)
    }

    //活动滚动
    fun initAcAdapter() {
        mAcAdp = object : RecyclerAdapter<HomeBean.HomeNavsBean>(context, R.layout.item_icon_list) {

            override fun convert(helper: BaseViewHolder, item: HomeBean.HomeNavsBean) {
                helper.setText(R.id.tv_name, item.desc)
                helper.setImageUrlQuick(R.id.iv_icon, item.icon)
                helper.setOnClickListener(R.id.rl_root) {
                    LogUtil.dx("点击了活动icon->${(item.desc)}+${item.link}")

                    val map = mutableMapOf<String, Any>()
                    map["banner_name"] = item.desc
                    map["banner_id"] = item.activityId
                    map["url"] = item.link
                    map["banner_rank"] = helper.layoutPosition
                    map["source_title"] = "活动icon列表"
                    AppUtils.eventPoint("BannerClick", map)
                    AppUtils.jumpUrl(mContext, item.link)
                }

            }
        }
        headBinding?.rvAction?.run {
            layoutManager = LinearLayoutManager(this@WawaHomeChildFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = mAcAdp
            val spaceLeft = AppUtils.getWidth(this@WawaHomeChildFragment.context, 3.2f)
            val spaceRight = AppUtils.getWidth(this@WawaHomeChildFragment.context, 6.3f)
            addItemDecoration(LinearDivider(spaceLeft, spaceRight, spaceLeft))
        }

    }

    /**
     * Refreshes only when the dollType changes and the fragment is attached; otherwise only mType
     * is stored. Because mType changes before the new request, any in-flight list response for the
     * old type is dropped by the check in request's callback.
     */
    fun changeTypeAndRefresh(typInfo: DollTypeItemInfo) {
        if (!equalType(typInfo)) {
            //切换类型，下拉刷新
            mType = typInfo
            if (isAdded) onRefresh()
        }
        mType = typInfo
    }

    /**
     * Compares dollType only. A null mType counts as different, so the first call always takes the
     * refresh path.
     */
    fun equalType(item: DollTypeItemInfo): Boolean {
        if (mType == null) return false
        return TextUtils.equals(mType!!.dollType, item.dollType)
    }

    /**
     * Clears the exposure dedupe so items are recorded again, reloads every header section and
     * requests page 1 of the grid.
     */
    fun onRefresh() {
        pitViewContains.clear()
        reqTopData()
        request(true)
    }


    /**
     * 获取数据
     */
    fun reqTopData() {
        reqBanner()
        reqActs()
        reqZzsData()
        reqUserConversion()
        if (headBinding != null) {
            //新用户
            if (Account.isNewUser()) {
                reqSignData()
            } else {
                reqMainTopic()
            }
        }


    }

    //转化链接
    private fun reqUserConversion() {
        // On success the image is shown and its url goes into the global AppConfig.H5NewWelfare,
        // read by this image's click and the sign panel's "more" button. On failure the image is
        // hidden and the url cleared. The exposure track fires only when the image turns from GONE
        // to shown, not on every refresh.
        App.dollRetrofit.create(DollService::class.java).reqUserConversion()
            .enqueue(object : Tcallback<BaseEntity<UserConversionInfo>>() {
                override fun onCallback(data: BaseEntity<UserConversionInfo>?, code: Int) {
                    headBinding?.let {
                        if (code > 0) {
                            if (it.civImg.visibility == View.GONE) {
                                AppUtils.eventTrack(0, 1)
                            }
                            show(it.civImg)
                            ImageUtil.loadImg(activity, it.civImg, data?.data?.image)
                            AppConfig.H5NewWelfare = data?.data?.url

                            it.civImg.setOnClickListener {
                                AppUtils.eventTrack(1, 1)
                                AppUtils.jumpUrl(context, AppConfig.H5NewWelfare)
                            }

                        } else {
                            hide(it.civImg)
                            AppConfig.H5NewWelfare = ""
                        }
                    }
                }
            })
    }

    /**
     * On success, fewer than 5 icons hides the row and more than 5 keeps the first 5. For example,
     * 4 icons hide it and 7 show 5. A failure leaves the row as it was.
     */
    fun reqActs() {

        App.dollRetrofit.create(DollService::class.java)
            .reqHomeData(App.mContext.getString(R.string.app_name))
            .enqueue(object : Tcallback<BaseEntity<HomeBean?>?>() {
                override fun onCallback(data: BaseEntity<HomeBean?>?, code: Int) {
                    if (code > 0) {
                        var homeNavsBeans = data?.data?.list
                        if (homeNavsBeans.isNullOrEmpty() || homeNavsBeans.size < 5) {
                            hide(headBinding?.rvAction)
                            return
                        }
                        show(headBinding?.rvAction)
                        if (homeNavsBeans.size > 5) {
                            homeNavsBeans = homeNavsBeans.subList(0, 5)
                        }
                        mAcAdp?.setNewData(homeNavsBeans)
                    }

                }
            })
    }

    //banner
    fun reqBanner() {
        App.dollRetrofit.create(DollService::class.java).getWawaBanner("first")
            .enqueue(object : Tcallback<BaseEntity<WawaBannerBaseInfo>?>() {
                override fun onCallback(datas: BaseEntity<WawaBannerBaseInfo>?, code: Int) {
                    if (code > 0) {
                        val arr: ArrayList<WawaBannerInfo>? = datas?.data?.banners
                        headBinding?.run {

                            if (arr.isNullOrEmpty()) {
                                hide(bgBanner, banner, bannerIndicator)
                            } else {
                                show(bgBanner, banner)
                                mBannerAdp?.setDataWithNotify(arr)
                                if (arr.size > 1){
                                    show(bannerIndicator)
                                }else{
                                    hide(bannerIndicator)
                                }
                            }
                        }
                    }


                }
            })
    }

    /**
     * An inner class so it can reach headBinding. The remaining time is shown as zero-padded
     * hours, minutes and seconds, and the panel is hidden when it ends.
     */
    inner class SignTimer : CountDownTimer {
        constructor(millisInFuture: Long, countDownInterval: Long) : super(
            millisInFuture,
            countDownInterval
        )

        override fun onFinish() {
            hide(headBinding?.clSign)
        }

        /**
         * Worked example: 3725000 ms gives 3725 s, so hour 1, minute 125 / 60 = 2 and seconds 125
         * % 60 = 5, shown as 01, 02, 05. Hours are not capped at 24.
         */
        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            val hour = second / 3600
            val minute = second % 3600 / 60
            val seconds = second % 3600 % 60
            headBinding?.stSignHour?.text = String.format("%02d", hour)
            headBinding?.stSignMin?.text = String.format("%02d", minute)
            headBinding?.stSignSeconds?.text = String.format("%02d", seconds)
        }

    }

    /**
     * The lottery section is hidden when the list is empty or the account's lotteryShow switch is
     * off. Otherwise the list's aspect ratio follows the item count: more than one item uses the
     * taller ratio, one item the shorter. The layout params are set back so the new ratio takes
     * effect.
     */
    private fun reqZzsData() {
        App.dollRetrofit.create(DollService::class.java)
            .reqZsMainList("-3", 1, 2)
            .enqueue(object : Tcallback<BaseEntity<ZzShangBean>?>() {
                override fun onCallback(datas: BaseEntity<ZzShangBean>?, code: Int) {
                    if (code > 0) {
                        val lotteryList = datas?.data?.lotteryList
                        if (lotteryList.isNullOrEmpty() || !App.myAccount.data.switchData.lotteryShow) {
                            hide(headBinding?.clZzs)
                        } else {
                            show(headBinding?.clZzs)

                            headBinding?.rvZzs?.apply {
                                if (layoutParams != null) {
                                    val constraintLayoutParams =
                                        headBinding?.rvZzs?.layoutParams as ConstraintLayout.LayoutParams
                                    when {
                                        lotteryList.size > 1 -> {
                                            constraintLayoutParams.dimensionRatio =
                                                "341:237";
                                        }

                                        else -> {
                                            constraintLayoutParams.dimensionRatio =
                                                "341:123";
                                        }
                                    }
                                    headBinding?.rvZzs?.layoutParams = constraintLayoutParams
                                }
                            }

                            zzsAdp?.setNewData(lotteryList)
                        }
                    }
                }
            })
    }

    /**
     * An empty or missing topic list hides the section. Users who are not inner users see only the
     * first topic; for example, 3 topics become 1.
     */
    private fun reqMainTopic() {
        App.dollRetrofit.create(DollService::class.java).getMainTopicData()
            .enqueue(object : Tcallback<BaseEntity<MainTopicBean>?>(this@WawaHomeChildFragment) {
                override fun onCallback(datas: BaseEntity<MainTopicBean>?, code: Int) {
                    if (code > 0) {
                        if (!datas?.data?.list.isNullOrEmpty()) {
                            headBinding?.run {
                                var list = datas?.data?.list!!

                                if (list.size == 0) {
                                    hide(rvTopic)
                                    return
                                }
                                show(rvTopic)
                                if (!Account.isInnerUser()) {
                                    list = list.subList(0, 1)
                                }
                                topicAdp?.setNewData(list)

                            }
                        } else
                            hide(headBinding?.rvTopic)
                    }
                }
            })
    }

    /**
     * 加载主题适配器
     */
    fun initTopicAdapter() {
        //主题列表
        topicAdp = object : RecyclerAdapter<MainTopicBean.ThematicList>(
            context, R.layout.item_all_wawa_topic
        ) {
            // The nested doll list is created once per view holder. A rebind only replaces its
            // data, so the layout manager and divider are not added again to a recycled row.
            override fun convert(helper: BaseViewHolder, item: MainTopicBean.ThematicList) {
                helper.setText(R.id.tv_topic, item.title)

                helper.setText(R.id.tv_desc, item.slogen)

                val rvTopic = helper.getView<RecyclerView>(R.id.rv_inner_topic)
                if (rvTopic.adapter == null) {
                    rvTopic.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    rvTopic.adapter = object :
                        RecyclerAdapter<MainDolls>(context, R.layout.item_wawa_topic) {

                        override fun convert(helper: BaseViewHolder, item: MainDolls) {
                            helper.setVisible(R.id.tv_baojia_time, item.tradingNum > 0)
                            // The trade label comes from the account's clawGrabAlias template with
                            // "{x}" replaced by the count; for example, "{x} grabbed" with 12
                            // gives "12 grabbed". The label is hidden when the count is 0.
                            helper.setText(
                                R.id.tv_baojia_time,
                                App.myAccount.data.switchData.clawGrabAlias.toString().replace(
                                    "{x}", item.tradingNum.toString()
                                ))
                            helper.setText(R.id.tv_wawa_name, item.name)
                            helper.setText(R.id.tv_gold_num, item.price)
                            helper.setImageUrlQuick(R.id.iv_icon, item.icon)
                            helper.setOnItemClickListener {
                                AppUtils.jumpUrl(context, "app://listOrRoom&dollId=${item.dollId}")
                            }
                        }
                    }
                    val spaceLeftAndRight = resources.getDimensionPixelSize(R.dimen.s5)
                    rvTopic.addItemDecoration(LinearDivider(spaceLeftAndRight))
                    @Suppress("UNCHECKED_CAST")
                    (rvTopic.adapter as RecyclerAdapter<MainDolls>).setNewData(item.coverPicList)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (rvTopic.adapter as RecyclerAdapter<MainDolls>).setNewData(item.coverPicList)
                }
                // Tapping the topic row outside the nested dolls opens HomeTopicActivity with the
                // topic's id and title.
                helper.setOnClickListener(R.id.base) {
                    HomeTopicActivity.start(context, item.thematicId, item.title)
                }
            }
        }

        headBinding?.run {
            rvTopic.layoutManager = LinearLayoutManager(context)
            rvTopic.adapter = topicAdp
            val spaceLeftAndRight = resources.getDimensionPixelSize(R.dimen.s10)
            rvTopic.addItemDecoration(LinearDivider(spaceLeftAndRight))
        }
    }

    /**
     * The adapter keeps the dollType current at creation, so a later changeTypeAndRefresh does not
     * update it.
     */
    fun initZzsAdapter() {
        zzsAdp = ZzshangWawaHomeAdapter(context, mType?.dollType)
        headBinding?.run {
            rvZzs.layoutManager = LinearLayoutManager(activity)
            rvZzs.adapter = zzsAdp
        }
    }

    /**
     * greenrobot EventBus delivers to this method on the main thread, so the header and grid are
     * touched on the UI thread.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_MAIN_FLUSH) {
            onRefresh()
        }
    }

    /**
     * Does nothing without a dollType. A refresh resets the page to 1 and disables load-more while
     * page 1 is in flight. The dollType is captured here so the callback can tell whether the
     * category changed meanwhile.
     */
    private fun request(isRef: Boolean) {
        if (mType == null || TextUtils.isEmpty(mType!!.dollType)) {
            return
        }
        var model: BaseLoadMoreModule? = null
        if (isRef) {
            mNextRequestPage = 1
            model = mAdp?.loadMoreModule
            model?.isEnableLoadMore = false
        }
        val dollType = mType!!.dollType
        App.dollRetrofit.create(DollService::class.java)
            .getWaWaData(mNextRequestPage, 20, dollType)
            .enqueue(object : Tcallback<BaseEntity<MainBaseDolls>?>() {
                override fun onCallback(datas: BaseEntity<MainBaseDolls>?, code: Int) {
                    // Drops the response if the category was switched after the request was sent,
                    // so an older type's dolls never reach the grid.
                    if (!TextUtils.equals(mType?.dollType, dollType)) return
                    mInit = true
                    var model: BaseLoadMoreModule? = null
                    if (code > 0) {
                        val dolls = datas?.data?.dolls!!
                        if (isRef) {
                            // Only on a refresh, and only when modelId is non-zero and modelType
                            // non-empty, is the pair passed to AppUtils.handleRecommendMap.
                            val modelId = datas.data.modelId
                            val modelType = datas.data.modelType
                            if (modelId != 0 && !TextUtils.isEmpty(modelType)) {
                                val map: MutableMap<String, Any?> = LinkedHashMap()
                                map["model_id"] = modelId
                                map["model_type"] = modelType
                                AppUtils.handleRecommendMap(map)
                            }
                        }
                        val size = dolls.size
                        // A refresh with dolls replaces the grid and turns load-more back on; a
                        // later page appends.
                        if (size > 0) {
                            if (isRef) {
                                mAdp?.replaceData(dolls)
                                model = mAdp?.loadMoreModule
                                model?.isEnableLoadMore = true
                            } else {
                                mAdp?.addData(dolls)
                            }
                        } else {
                            // empty
                            if (isRef) {
                                mAdp?.replaceData(dolls)
                            }
                            if (mNextRequestPage == 1 && size == 0) {
                                mAdp?.setEmptyView(emptyView)
                            }
                        }
                        // Fewer than 4 dolls ends paging, otherwise the page completes normally.
                        // For example, 3 dolls end it and 20 allow another page.
                        if (size < 4) {
                            mAdp?.loadMoreModule?.loadMoreEnd(false)
                        } else {
                            mAdp?.loadMoreModule?.loadMoreComplete()
                        }
                    } else if (!isRef) {
                        mNextRequestPage--
                        mAdp?.loadMoreModule?.loadMoreFail()
                    }
                }
            })
    }

    /**
     * Sends the stored signId. On success it posts REFRESH_AMOUNT, then shows the charge dialog
     * when the reward carries a non-empty productId and the custom reward dialog otherwise. It
     * does not reload the sign data itself.
     */
    private fun reqSign() {
        App.dollRetrofit.create(DollService::class.java).reqSignReward(signId)
            .enqueue(object : Tcallback<BaseEntity<ActivitySignRewardInfo?>>() {
                override fun onCallback(entity: BaseEntity<ActivitySignRewardInfo?>?, code: Int) {
                    if (code > 0) {
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT))
                        entity!!.data!!.run {
                            if (purchaseItem?.productId.orEmpty().isNotEmpty()) {
                                //充值弹窗
                                SignChargeDialog.newInstance(this)
                                    .showAllowingLoss(childFragmentManager, null)
                            } else {
                                //签到自定义领奖弹窗
                                SignCustomDialog
                                    .newInstance(this)
                                    .showAllowingLoss(childFragmentManager, null)
                            }
                        }
                    }

                }
            }
        )
    }

    /**
     * Code 615 is passed to setIgnoreCode. On success with time left, the panel is shown, the
     * countdown started, signDay/signId stored, the red packets filled and the sign dolls
     * requested. Expired time or failure hides the panel and loads topics instead. Null data
     * returns right after cancelling the timer.
     */
    private fun reqSignData() {
        val failCode = listOf(615) //忽略code不提示
        App.dollRetrofit.create(DollService::class.java).reqNewUserSign()
            .enqueue(object : Tcallback<BaseEntity<SignEntity>?>() {
                override fun onCallback(entity: BaseEntity<SignEntity>?, code: Int) {
                    headBinding?.run {
                        if (code > 0) {
                            cancelSignTimer()
                            val data = entity?.data ?: return
                            if (data.leftTime <= 0) {
                                //过时间了
                                hide(clSign)
                                reqMainTopic()
                                return
                            }
                            show(clSign)
                            // The title image and text are chosen again by Account.isNewUser,
                            // separately for the new-user and the other case.
                            val signHbTitleId =
                                if (Account.isNewUser()) R.drawable.hjwwc_wwj_xinren_biaoti1 else R.drawable.hjwwc_wwj_xinren_biaoti2
                            val hbTitle =
                                if (Account.isNewUser()) "新人3天惊喜红包" else "老友3天惊喜红包"
                            ivSignTitle.setImageResource(signHbTitleId)
                            tvSignHbTitle.text = hbTitle

                            signTimer?.cancel()
                            signTimer = null
                            // leftTime is in seconds. For example, 90 gives a 90000 ms countdown
                            // ticking every second.
                            signTimer = SignTimer(1000 * data.leftTime, 1000)
                            signTimer?.start()

                            // signDay is set before the delayed fill, so the red-packet labels and
                            // click checks use today's value when they bind.
                            signDay = data.today
                            signId = data.signId
                            rvSignHb.postDelayed({
                                @Suppress("UNCHECKED_CAST")
                                val adapter =
                                    rvSignHb.adapter as RecyclerAdapter<SignEntity.DayList>
                                adapter.setNewData(data.list)
                            }, 400)
                            //获取礼包效果
                            reqSignDollData(this)
                        } else {
                            hide(clSign)
                            reqMainTopic()
                        }
                    }

                }
            }.setIgnoreCode(failCode)
        )

    }

    /**
     * On success with topics, the sign-doll block shows the first topic's title, slogan and dolls,
     * and inner users also get the topic list. An empty list or failure hides the block and loads
     * topics instead.
     */
    private fun reqSignDollData(binding: LayoutTopWawaHomeBinding) {
        App.dollRetrofit.create(DollService::class.java)
            .reqNewUserSpecialTopic().enqueue(object : Tcallback<BaseEntity<MainTopicBean?>?>() {
                override fun onCallback(entity: BaseEntity<MainTopicBean?>?, code: Int) {
                    if (code > 0) {
                        val list = entity!!.data?.list
                        if (list.isNullOrEmpty()) {
                            reqMainTopic()
                            hide(binding.svSignOne, binding.ivSignOne, binding.ctvSignOne, binding.tvSignDollTip,
                                binding.tvSignDollTitle, binding.rvSignDoll)
                        } else {
                            if (Account.isInnerUser()) {
                                reqMainTopic()
                            }
                            show(binding.svSignOne, binding.ivSignOne, binding.ctvSignOne, binding.tvSignDollTip,
                                binding.tvSignDollTitle, binding.rvSignDoll)
                            binding.tvSignDollTitle.text = entity.data!!.list[0].title
                            binding.tvSignDollTip.text = entity.data!!.list[0].slogen

                            @Suppress("UNCHECKED_CAST")
                            val adapter = binding.rvSignDoll.adapter as
                                    RecyclerAdapter<MainDolls>
                            adapter.setNewData(entity.data!!.list[0]?.coverPicList)
                        }
                    } else {
                        reqMainTopic()
                        hide(binding.svSignOne, binding.ivSignOne, binding.ctvSignOne, binding.tvSignDollTip,
                            binding.tvSignDollTitle, binding.rvSignDoll)
                    }
                    // Numbers the second step after the doll block: "2" when that block is
                    // visible, "1" when it is hidden.
                    if (binding.svSignOne.visibility == View.VISIBLE) {
                        binding.ctvSignTwo.setLeftText("2")
                    } else {
                        binding.ctvSignTwo.setLeftText("1")
                    }
                }
            })
    }
}

/*
 * Shows a flip-card prize pool: a horizontal strip of prizes above a five-column grid of numbered
 * boxes, both filled from one pool request. Each box can be picked and its selection submitted to
 * open it. When a positive countdown is passed in, a timer runs and, when it expires, submits
 * whatever is selected. Without a countdown, the screen shows pool details and a guaranteed-win
 * note instead. The label of tvSelect doubles as the bottom button's state: reqData and
 * showSelectCount write it, and the click handler branches on its exact text. clickOpen and isEnd
 * are shared between the button, the timer and the submit callback.
 */
package com.dorsavik.jugou.moudle.flipCard

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.bean.FlipCardJCInfo
import com.dorsavik.jugou.databinding.FrFanpaiJcBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.moudle.room.WaWaFragment
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.CommonItemDecoration

class FlipCardChiFragment : BaseKtFragment<FrFanpaiJcBinding>() {

    companion object {
        /**
         * The values are stored straight into the instance's fields; the arguments Bundle stays
         * empty.
         */
        fun newInstance(room: EnterRoomInfo.RoomInfo, leftTime: Int, tradingCatch: Int): FlipCardChiFragment {
            val args = Bundle()
            val fragment = FlipCardChiFragment()
            fragment.arguments = args
            fragment.room = room
            fragment.leftTime = leftTime
            fragment.tradingCatch = tradingCatch
            return fragment
        }
    }

    /**
     * How many boxes the user may open, taken from myTimes in the pool response; while it is 0,
     * box taps are ignored.
     */
    private var selectMax = 0
    private val headAdapter by lazy { MyHeadAdapter(context, R.layout.item_fanpai_head) }
    /**
     * Any value above 0 selects countdown mode in onViewCreated and gives the timer length in
     * seconds.
     */
    private var leftTime = 15
    lateinit var room: EnterRoomInfo.RoomInfo
    private var typeface: Typeface? = null
    private val adapter by lazy { MyAdapter(context, R.layout.item_fanpai) }
    private var mTimer: TimeCount? = null
    /**
     * Only read in countdown mode, where 1 picks the second title image.
     */
    private var tradingCatch = 0
    /**
     * Blocks repeat submissions from the button and the timer; only a failed submit sets it back
     * to false.
     */
    var clickOpen = false

    /**
     * Set once the countdown finishes, so a failed automatic submit still closes the dialog.
     */
    private var isEnd = false

    /**
     * Only the first selected box is sent; with nothing selected the empty string makes
     * submitSelect send type 1.
     */
    private fun getSelectBoxIndex(): String {
        return if (adapter.selectItems.size == 0) {
            ""
        } else {
            adapter.selectItems[0].boxId.toString()
        }
    }

    /**
     * Fills both lists, the remaining-count text, the progress bar and the grandparent's counter
     * from one response. It then picks one of three button states from selectMax and the sold-out
     * flag.
     */
    private fun reqData() {
        //获取奖池
        App.dollRetrofit.create(DollService::class.java)
            .reqFlipCardJiangChi(room.dollId)
            .enqueue(object : Tcallback<BaseEntity<FlipCardJCInfo>>() {
                override fun onCallback(t: BaseEntity<FlipCardJCInfo>, code: Int) {
                    if (code > 0) {
                        viewBinding?.apply {
                            headAdapter.setNewData(t.data.goodsList)
                            adapter.setNewData(t.data.boxList)
                            tvTitle.setText(t.data.description)
                            tvLeftNum.setText("剩余奖品数量：" + t.data.leftNum + " / " + t.data.totalNum)
                            (parentFragment?.parentFragment as WaWaFragment?)?.flushFlipCount(t.data.leftNum, t.data.totalNum)
                            // The bar fills by what remains, e.g. 4 of 20 left gives max 20 and
                            // progress 4.
                            progressbar.max = t.data.totalNum
                            progressbar.progress = t.data.leftNum
                            selectMax = t.data.myTimes
                            // Uses the server's leftTime, not the fragment's countdown field.
                            val isSellOut = t.data.sellout && t.data.leftTime > 0
                            // In countdown mode the remaining-count line stays hidden; otherwise
                            // it shows selectMax through the fanpai_count string.
                            if (leftTime > 0) {
                                hide(tvSelectContent, tvSelectCount)
                            } else {
                                show(tvSelectContent)
                                tvSelectCount.setText(Html.fromHtml(App.mContext.getResources().getString(R.string.fanpai_count, selectMax)))
                            }

                            //有投币
                            if (selectMax > 0) {
                                tvSelect.setText("请选择格子")
                                ivBottom.isEnabled = true
                                ivButton.isSelected = false
                                tvSelectContent.setText("")
                            } else if (isSellOut) { //卖完了
                                ivBottom.isEnabled = false
                                ivButton.isSelected = true
                                hide(tvSelect, tvSelectCount, tvSelectContent)
                            } else { //有货没币
                                ivBottom.isEnabled = true
                                ivButton.isSelected = false
                                hide(tvSelectContent)
                                tvSelect.setText("去抓娃娃")
                            }
                        }

                    }
                }
            })
    }

    /**
     * Counts down in one-second steps; onFinish submits on the user's behalf.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            isEnd = true
            submitSelect()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, e.g. 14,600 ms left shows 14.
            val time = millisUntilFinished / 1000
            viewBinding?.tvTime?.apply {
                setText(Html.fromHtml(this@FlipCardChiFragment.resources.getString(R.string.fanpai_daojishi, time)))
            }

        }

    }

    /**
     * Rewrites the button label and the selected-box line after every selection change.
     */
    private fun showSelectCount() {
        viewBinding?.apply {
            val isEmpty = adapter.selectItems.isEmpty()
            if (isEmpty) {
                tvSelect.setText("请选择格子")
                hide(tvSelectContent)
            } else {
                show(tvSelectContent)
                tvSelect.setText("选好了，开奖！")
                val sb = StringBuilder()
                for (i in 0 until adapter.selectItems.size) {
                    val selectItem = adapter.selectItems.get(i)
                    sb.append(selectItem.boxId)
                    sb.append("、")
                }
                // The list is non-empty here, so there is always a trailing separator to remove,
                // e.g. boxes 3 and 7 give "3、7、", trimmed to "3、7".
                sb?.deleteCharAt(sb.toString().length - 1)
                tvSelectContent.setText("已选：" + sb + "号奖品")
            }

        }
    }

    /**
     * Reached from the button or from the timer's onFinish; the clickOpen check makes the second
     * caller return early.
     */
    private fun submitSelect() {
        if (clickOpen) {
            return
        }
        clickOpen = true
        // Values of 0 and 1 for type follow the comment below: 0 when a box was chosen, 1 when
        // none was.
        var boxIndex = getSelectBoxIndex()
        //未选格子时为1，选了格子为0
        var type = 1
        if (boxIndex.isNotEmpty()) {
            type = 0
        }

        //提交翻牌子
        App.dollRetrofit.create(DollService::class.java)
            .reqOpenFlipCard(room.dollId, boxIndex, type)
            .enqueue(object : Tcallback<BaseEntity<FlipCardJCInfo>>() {
                override fun onCallback(t: BaseEntity<FlipCardJCInfo>, code: Int) {
                    if (code > 0) {
                        // Inside the live-room activity, results go through the grandparent
                        // WaWaFragment; elsewhere, a result dialog is shown with the parent
                        // FlipCardDialog's listener.
                        val manager = if (activity is WaWaLiveRoomActivity) {
                            parentFragment?.parentFragment?.childFragmentManager
                        } else {
                            (activity as BaseActivity).supportFragmentManager
                        }
                        val listener = if (activity is WaWaLiveRoomActivity) {
                            parentFragment?.parentFragment as WaWaFragment
                        } else {
                            (parentFragment as FlipCardDialog).btnClick2Listener
                        }

                        if (activity is WaWaLiveRoomActivity) {
                            (parentFragment?.parentFragment as WaWaFragment).flushFlipCount(t.data.leftNum, t.data.totalNum);
                            (parentFragment?.parentFragment as WaWaFragment).showFlipCardResultDialog(t.data, 10, (parentFragment as FlipCardDialog).tradingCatch)
                        } else {
                            // Runs outside the live-room activity; manager comes from the hosting
                            // BaseActivity.
                            FlipCardResultDialog.newInstance(t.data, listener).showAllowingLoss(manager!!, null) //展示结果
                        }

                        (parentFragment as FlipCardDialog).dismissAllowingStateLoss() //当前关闭
                        // On success the fragment's dialog is already dismissed, so none of the
                        // reset steps below apply.
                        return
                    }
                    // A failed open clears the selection and re-enables submitting, so the user
                    // can pick again.
                    adapter.clearAllSelectItem()
                    showSelectCount()
                    adapter.notifyDataSetChanged()
                    clickOpen = false
                    // After the countdown has ended there is nothing left to retry, so the dialog
                    // is closed even on failure.
                    if (isEnd) {
                        (parentFragment as FlipCardDialog).dismissAllowingStateLoss() //当前关闭
                    }
                }
            })

    }

    /**
     * Cancelling here stops onFinish from submitting after the fragment is destroyed.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            // Loaded before any data arrives, and used by MyAdapter for the box numbers.
            typeface = Typeface.createFromAsset(App.mContext.getAssets(), "fonts/Barlow-ExtraBold.ttf");

            //奖池列表
            rvHead.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvHead.adapter = headAdapter
            rvHead.addItemDecoration(LinearDivider(resources.getDimensionPixelSize(R.dimen.s9)))

            //盒子列表
            rvList.layoutManager = GridLayoutManager(context, 5)
            // Five boxes per row; the decoration spaces them using three dimension resources.
            rvList.adapter = adapter
            val dimens0 = resources.getDimensionPixelSize(R.dimen.s6)
            val dimens1 = resources.getDimensionPixelSize(R.dimen.s7)
            val dimens2 = resources.getDimensionPixelSize(R.dimen.s10)
            rvList.addItemDecoration(CommonItemDecoration(dimens0, dimens1, dimens0, dimens1, dimens0, dimens2))

            //获取数据
            reqData()

            //竞池 或 倒计时
            if (leftTime > 0) { //竞池
                // Countdown mode shows the timer, hides the title text and the guaranteed-win
                // note, and moves the title image down.
                show(tvTime)
                hide(tvTitle, tvBj)
                if (tradingCatch == 1) {
                    ivTitle.setImageResource(R.drawable.hj_tc_biaoti2)
                } else {
                    ivTitle.setImageResource(R.drawable.hj_tc_biaoti1)
                }
                // leftTime of 15 starts a 15,000 ms timer; the 1000L keeps the multiplication in
                // Long.
                mTimer = TimeCount(leftTime * 1000L, 1000)
                mTimer?.start()
                val layoutParams = ivTitle.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = resources.getDimension(R.dimen.s20).toInt();
                ivTitle.setLayoutParams(layoutParams);
            } else { //抽池
                hide(ivTitle)
                show(tvTitle)

                var prizePoolDetail = room.complianceInfo?.prizePoolDetail

                // Pool details appear only when complianceInfo holds a non-empty prizePoolDetail;
                // links in it open WebViewActivity.
                if (room.complianceInfo != null && !prizePoolDetail.isNullOrEmpty()) {
                    show(tvContent)
                    tvContent.setRichTextContent(prizePoolDetail) {
                        WebViewActivity.toWebView(context, it)
                    }
                }

                if (room.totalTradingValue > 0) {
                    show(tvBj)
                    // The "{x}" placeholder in the account's tip text is replaced with
                    // totalTradingValue, e.g. 30 gives the text with 30 in place.
                    tvBj.setText(App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", room.totalTradingValue.toString())) //保底抓到的赏
                }
                // An empty 50 dp TextView added as the grid's footer, so the last row has space
                // below it.
                val footView = TextView(context)
                footView.height = App.dip2px(50f)
                adapter.setFootView(footView)
            }


            // The button acts on tvSelect's current text: one label closes the dialog, one shows a
            // toast, and any other text submits.
            ivBottom.setOnClickListener {
                val selectTxt = tvSelect.getText()
                if (selectTxt.equals("去抓娃娃")) {
                    (parentFragment as FlipCardDialog).dismissAllowingStateLoss() //当前关闭
                    return@setOnClickListener
                }

                if (selectTxt.equals("请选择格子")) {
                    showToast(1, "请选择格子")
                    return@setOnClickListener
                }

                submitSelect()
            }
        }

    }

    /**
     * Fills each prize cell from a GoodsInfo.
     */
    private inner class MyHeadAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<FlipCardJCInfo.GoodsInfo>(context, layoutId) {

        override fun convert(helper: BaseViewHolder, item: FlipCardJCInfo.GoodsInfo) {

            // The level frame is shown only when levelIcon is present.
            if (item.levelIcon.isNullOrEmpty()) {
                helper.setVisibleNotGone(R.id.iv_bk, false)
            } else {
                helper.setVisibleNotGone(R.id.iv_bk, true)
                helper.setImageUrlQuick(R.id.iv_bk, item.levelIcon)
            }
            helper.setImageUrlQuick(R.id.civ_doll, item.dollImg) //娃娃图片
            //娃娃名称
            helper.setText(R.id.tv_doll_name, item.dollName)
            //剩余数量 / 总数
            helper.setText(R.id.tv_doll_count, "${item.leftNum}/${item.totalNum}")

            //数量不足时
            helper.setVisible(R.id.iv_lack, item.leftNum <= 0)
            //概率
            helper.setText(R.id.st_probability, "${AppUtils.subZeroAndDot(item.probability)}%")
            // A prize with none left shows the lack icon and hides its probability.
            helper.setVisible(R.id.st_probability, item.leftNum > 0)


            // Prizes with a dollId of 0 or less do not open a detail dialog.
            helper.setOnItemClickListener {
                if (item.dollId <= 0) {
                    return@setOnItemClickListener
                }
                FlipCardDetailDialog.newInstance(item).showAllowingLoss(childFragmentManager, null)
            }
        }

    }


    /**
     * Fills each box cell; a box with state 1 shows its prize face, while any other state shows
     * the card back with its selection highlight.
     */
    private inner class MyAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<FlipCardJCInfo.BoxInfo>(context, layoutId) {

        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setText(R.id.tv_empty, "赏池空空如也～") //显示空提示
            helper.setImageResource(R.id.iv_empty, R.drawable.wwc_dd_icon_kong)
        }

        /**
         * The box number on the card back is hidden for state 1, which shows tv_index instead.
         */
        override fun convert(helper: BaseViewHolder, item: FlipCardJCInfo.BoxInfo) {
            helper.setText(R.id.tv_show_index, item.boxId.toString())
            helper.setVisible(R.id.tv_show_index, item.state != 1)
            helper.setTypeface(R.id.tv_show_index, typeface)

            if (item.state == 1) {

                helper.setImageUrlQuick(R.id.civ_doll, item.cover) //中奖的图片

                if (item.levelIcon.isNullOrEmpty()) {
                    helper.setVisibleNotGone(R.id.iv_bk, false)
                } else {
                    helper.setVisibleNotGone(R.id.iv_bk, true)
                    helper.setImageUrlQuick(R.id.iv_bk, item.levelIcon)
                }
                //格子编号
                helper.setVisible(R.id.tv_index, true)
                helper.setVisible(R.id.iv_cj, true)
                helper.setVisible(R.id.iv_card, false)
                helper.setText(R.id.tv_index, item.boxId.toString())

            } else {
                helper.setVisibleNotGone(R.id.iv_bk, false)
                helper.setVisibleNotGone(R.id.tv_index, false)
                helper.setVisible(R.id.iv_cj, false)
                helper.setVisible(R.id.iv_card, true)
                //格子编号
                helper.setSelected(R.id.tv_show_index, item.isSelected)
                helper.setSelected(R.id.iv_card, item.isSelected)
            }

            //未中奖  能选择
            helper.setOnItemClickListener {
                // Boxes already opened cannot be picked.
                if (item.state == 1) { //已经中奖
                    return@setOnItemClickListener
                }

                // Without any allowed openings, taps change nothing.
                if (selectMax == 0) { //无币
                    return@setOnItemClickListener
                }

                if (item.isSelected) {
                    unSelectItem(item)
                } else {
                    setSelectItem(item)
                }

                showSelectCount()

                // The whole grid is rebound because the selection state of any box may have
                // changed.
                notifyDataSetChanged() //刷新
            }

        }
    }


}

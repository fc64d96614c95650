/*
 * Shows how many chips of one doll the user holds toward the number needed to compose it, and lets
 * them either compose the doll or go collect more chips. newInstance stores the doll id and the
 * origin flag. onCreate restores the id and subscribes to EventBus. onViewCreated builds the grid
 * adapter and the button handler, then calls requestData, whose callback fills the views and
 * caches the response in dollChipListInfo for the button to read. A successful merge closes this
 * dialog and opens ComposeSuccessDialog; when from is 1, closing also finishes the host activity
 * unless a merge has just succeeded.
 */
package com.dorsavik.jugou.moudle.chipCompose

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.DollChipListInfo
import com.dorsavik.jugou.bean.NextDollChangeIq
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.DialogComposeDollBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.MessageDialog
import de.greenrobot.event.EventBus
import org.json.JSONObject
import kotlin.math.ceil

/**
 * @Description 碎片合成详情对话框
 */
class ComposeDollDialog : CompatDialogK<DialogComposeDollBinding>() {
    /**
     * Holds the latest chip-list response; it stays null until requestData succeeds, so taps on
     * the button before then do nothing.
     */
    private var dollChipListInfo: DollChipListInfo? = null
    private lateinit var dollId: String
    /**
     * A value of 1 makes dismissal finish the host activity and makes the short-of-chips button
     * look for an idle room; any other value only dismisses.
     */
    var from = 0
    /**
     * Cleared only after a successful merge while from is 1, so doDissmiss leaves the activity
     * open for the success dialog that is shown on it.
     */
    var isNeedFinish = true

    companion object {
        @JvmStatic
        fun newInstance(dollId: String,from:Int): ComposeDollDialog {
            val args = Bundle()
            val fragment = ComposeDollDialog()
            args.putString("dollId", dollId)
            fragment.arguments = args
            // Set on the instance and also kept in the arguments bundle for recreation.
            fragment.dollId = dollId
            fragment.from = from
            return fragment
        }
    }

    private fun requestData() {
        App.dollRetrofit.create(DollService::class.java).reqDollChipList(dollId).enqueue(object : Tcallback<BaseEntity<DollChipListInfo>>() {
            override fun onCallback(bean: BaseEntity<DollChipListInfo>?, errCode: Int) {
                if (errCode > 0 && bean != null) {
                    viewBinding.apply {
                        dollChipListInfo = bean.data
                        ImageUtil.loadImg(this@ComposeDollDialog, civImg, bean.data.image)
                        tvDollName.text = bean.data.name
                        // Clamps a missing or zero required count to 1, so neither the progress
                        // division nor the grid span count below uses zero.
                        if (bean.data.num <= 0) {
                            bean.data.num = 1
                        }
                        ctvProgress.setRightText("${bean.data.totalNum}/${bean.data.num}")
                        // More than five required chips means two grid rows, so a taller
                        // background, card image and aspect ratio are used.
                        clBase.setBackgroundResource(if (bean.data.num > 5) R.drawable.mz_zbj_suipian_jiqibg2 else R.drawable.mz_zbj_suipian_jiqibg)
                        clChip.setImageResource(if (bean.data.num > 5) R.drawable.mz_zbj_suipian_jiqikapian22 else R.drawable.mz_zbj_suipian_jiqikapian2)
                        (clChip.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                            if (bean.data.num > 5) "698:532" else "698:372"
                        // The percentage is truncated toward zero: holding 3 of 8 chips gives
                        // 37.5, shown as 37, and holding more than needed computes a value above
                        // 100.
                        val progress = (bean.data.totalNum.toFloat() / bean.data.num * 100).toInt()
                        progressbar.progress = progress
                        if (bean.data.totalNum >= bean.data.num) {
                            tvButton.text = "去合成"
                        } else {
                            tvButton.text = "碎片不足，去抓碎片"
                        }
                        val chinpList = mutableListOf<DollChipListInfo.DollChipItemInfo>()
                        // With enough chips, only the first num held chips are shown; otherwise
                        // every held chip is followed by one placeholder per missing piece, so
                        // holding 3 of 8 gives 3 real items and 5 placeholders.
                        if (bean.data.totalNum >= bean.data.num) {
                            chinpList.addAll((bean.data.dolls!!.subList(0, bean.data.num)))
                        } else {
                            val count = if (bean.data.totalNum == 0) bean.data.num else bean.data.num - bean.data.totalNum
                            if (bean.data.totalNum > 0) {
                                chinpList.addAll(bean.data.dolls!!)
                            }
                            // Placeholder chips for the missing pieces
                            for (i in 0 until count) {
                                val info = DollChipListInfo.DollChipItemInfo()
                                // The adapter draws an image value of "0" with the empty-slot
                                // drawable instead of loading it as a URL.
                                info.image = "0"
                                chinpList.add(info)
                            }
                        }
                        val manager = rvList.layoutManager as GridLayoutManager
                        // Up to five chips fit in one row; above that, the column count is half
                        // the chip count rounded up, so 7 chips give 4 columns over two rows.
                        manager.spanCount = if (bean.data.num <= 5) {
                            bean.data.num
                        } else {
                            ceil(bean.data.num.toFloat() / 2).toInt()
                        }
                        (rvList.adapter as RecyclerAdapter<DollChipListInfo.DollChipItemInfo>).onLoadSuccess(chinpList, false)
                    }
                }
            }
        })
    }

    /**
     * Runs the base dismissal first, then finishes the host activity only when from is 1 and no
     * merge has succeeded.
     */
    override fun doDissmiss() {
        super.doDissmiss()
        if (from == 1 && isNeedFinish) {
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isSelfDissmiss = true
        super.onCreate(savedInstanceState)
        // Reads dollId back from arguments because the lateinit field set by newInstance is empty
        // after the fragment is recreated.
        arguments?.getString("dollId")?.let { dollId = it }
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
        // Registered here and unregistered in onDestroy, so onEventMainThread can receive events
        // for the dialog's whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(nextUserIq: NextDollChangeIq) {
        if (TextUtils.equals(nextUserIq.to, "${Account.curUid()}@mk")) {
            dismissAllowingStateLoss()
        }
    }


    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            tvTip.text = getString(R.string.doll_compose_tip, getString(R.string.app_name_chinese))
            // Starts with five columns; requestData resets the span count once the required number
            // is known.
            rvList.layoutManager = GridLayoutManager(context, 5)
            rvList.adapter = object : RecyclerAdapter<DollChipListInfo.DollChipItemInfo>(context, R.layout.item_compose_chip) {
                override fun convert(holder: BaseViewHolder, item: DollChipListInfo.DollChipItemInfo) {
                    // Labels are numbered by adapter position starting from 1, so placeholders
                    // continue the numbering after the held chips.
                    holder.setText(R.id.tv_count, "碎片 " + (holder.layoutPosition + 1))
                    if (TextUtils.equals(item.image, "0")) {
                        holder.setImageResource(R.id.iv_chip, R.drawable.suipian2)
                    } else if (item.image.isNullOrEmpty()) {
                        holder.setImageResource(R.id.iv_chip, R.drawable.suipian1)
                    } else {
                        holder.setImageUrl(R.id.iv_chip, item.image)
                    }
                }
            }
            // Reads the cached response: with enough chips it asks for confirmation and then
            // merges, otherwise it sends the user off to collect more.
            tvButton.setOnClickListener {
                dollChipListInfo?.let {
                    if (it.totalNum >= it.num) {
                        MessageDialog.newCleans().setMsg("确定要消耗${it.num}个娃娃碎片合成${it.name}").setButton("再想想", "确定").setOnClickListener { _ ->
                            App.dollRetrofit.create(DollService::class.java).mergeDollChip(it.dollId).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                override fun onCallback(bean: BaseEntity<JSONObject>?, errCode: Int) {
                                    // On success it posts the chip-count refresh event and shows
                                    // the success dialog on the activity's fragment manager,
                                    // because this dialog is being dismissed.
                                    if (errCode > 0) {
                                        if (from == 1) isNeedFinish = false
                                        dismissAllowingStateLoss()
                                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_CHIP_COUNT))
                                        val successDialog = ComposeSuccessDialog.newInstance(it.name, it.image)
                                        (activity as? BaseActivity)?.supportFragmentManager?.let { fm -> successDialog.showAllowingLoss(fm, null) }
                                    }
                                }

                            }.acceptNullData(true))
                        }.showAllowingLoss(childFragmentManager, null)
                    } else {
                        if (from == 1) {
                            // Requests an idle room for this doll and opens the live room only
                            // when both returned ids are non-empty; once the request succeeds, the
                            // dialog closes either way.
                            App.dollRetrofit.create(DollService::class.java).reqIdleRoom(it.dollId).enqueue(object : Tcallback<BaseEntity<WaWaListInfo>>() {
                                override fun onCallback(result: BaseEntity<WaWaListInfo>, errCode: Int) {
                                    if (errCode > 0) {
                                        val dollId = result.data.dollId
                                        val roomId = result.data.roomId
                                        if (!dollId.isNullOrEmpty() && !roomId.isNullOrEmpty()) {
                                            WaWaLiveRoomActivity.start(activity, result.data)
                                        }
                                        this@ComposeDollDialog.dismissAllowingStateLoss()
                                    }
                                }
                            })
                        } else {
                            this@ComposeDollDialog.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            // Called only after the layout manager and adapter exist, because the callback casts
            // both of them.
            requestData()
        }
    }


}

/*
 * Runs a stepped onboarding overlay on the open-pack screen. Started at index 0, it shows a card
 * image and an open button that claims a pack and then opens it through two chained network calls.
 * It then hands the result to OpenResultDialog and closes. Started at any other index, each tap on
 * the current guide group raises index and redraws, until index reaches MaxIndex, records an event
 * and closes. The caller must assign seriesId, image, bodyImg, userInfo, IllustratedF and DiamondP
 * before showing it, because the open flow and the result dialog read them.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.LitterData
import com.dorsavik.jugou.bean.OpenPackOpenVo
import com.dorsavik.jugou.bean.OpenPackUserVo
import com.dorsavik.jugou.databinding.DialogOpenPackGuideBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.openPack.CardTaskActivity
import com.dorsavik.jugou.moudle.openPack.CollectionCardActivity
import com.dorsavik.jugou.moudle.openPack.ExchangeActivity
import com.dorsavik.jugou.moudle.openPack.OpenPackActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class OpenPackGuideDialog : CompatDialogK<DialogOpenPackGuideBinding>() {

    /**
     * Step selector: 0 is the open-pack step, 1 to 4 pick guide groups 2 to 5, and MaxIndex or
     * above closes the dialog.
     */
    private var index = 0

    var userInfo: OpenPackUserVo? = null

    //卡片样式
    var image: String = ""

    //卡包id
    var seriesId: String = ""

    //卡包body样式
    var bodyImg: String = ""

    companion object {
        fun newInstance(index: Int): OpenPackGuideDialog {
            val args = Bundle()
            val fragment = OpenPackGuideDialog()
            fragment.arguments = args
            // index is held only in this field, so a dialog the system re-creates starts again at
            // 0.
            fragment.index = index
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            // With index 0 this falls into the else branch and shows groupGuide1.
            loadGuideImage()
            if (activity is OpenPackActivity) {
                tvDiamond.text = (activity as OpenPackActivity).getDiamond()
            }
            if (consDiamond.layoutParams is ConstraintLayout.LayoutParams) {
                // The diamond block's top margin is 3.4% of the usable height. For example, 2000
                // screen minus 80 status gives 1920 × 0.034 = 65.28, truncated to 65 px.
                val marginTop = App.screen_height - App.status_height
                (consDiamond.layoutParams as ConstraintLayout.LayoutParams).topMargin = (marginTop * 0.034).toInt()
            }

            if (index == 0) {
                ImageUtil.loadImg(context, iv1Image, image)
                showView(iv1Image, tvCount, space, btnOpen)
                btnOpen.setOnClickListener {
                    // The button is disabled before the request, so repeated taps cannot send a
                    // second claim. It is re-enabled only when a callback fails.
                    btnOpen.isEnabled = false
                    receivePack()
                }
            } else {
                hideView(iv1Image, tvCount, space, btnOpen)
                // The group listeners are set only on the non-zero path. Index 0 never steps
                // forward this way.
                groupGuide2.setOnClickListener {
                    index++
                    loadGuideImage()
                }
                groupGuide3.setOnClickListener {
                    index++
                    loadGuideImage()
                }
                groupGuide4.setOnClickListener {
                    index++
                    loadGuideImage()
                }
                groupGuide5.setOnClickListener {
                    index++
                    loadGuideImage()
                }
            }

            //跳过引导埋点
            ivJump.setOnClickListener {
                AppUtils.eventTrack(1, 12)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * With 5, indexes 1 to 4 show a group and reaching 5 closes the dialog.
     */
    var MaxIndex = 5

    private fun loadGuideImage() {
        viewBinding.run {
            if (index < MaxIndex) {
                when (index) {
                    1 -> {
                        showView(groupGuide2)
                        // Each step's action opens its screen and then clicks the current group,
                        // so one tap both navigates and advances the guide.
                        btnIllustrated.setOnClickListener {
                            context?.let { it1 -> CollectionCardActivity.start(it1) }
                            groupGuide2.performClick()
                        }
                        hideView(groupGuide1, groupGuide3, groupGuide4, groupGuide5)
                    }
                    2 -> {
                        showView(groupGuide3)
                        btnTask.setOnClickListener {
                            context?.let { it1 -> CardTaskActivity.start(it1) }
                            groupGuide3.performClick()
                        }
                        hideView(groupGuide1, groupGuide2, groupGuide4, groupGuide5)
                    }
                    3 -> {
                        showView(groupGuide4)
                        consDiamond.setOnClickListener {
                            // The tap does anything only when the host is OpenPackActivity.
                            // Otherwise neither the exchange screen opens nor the guide advances.
                            if (activity is OpenPackActivity) {
                                (activity as OpenPackActivity).getDiamond().let {
                                    context?.let { it1 -> ExchangeActivity.start(it1, it) }
                                }
                                groupGuide4.performClick()
                            }
                        }
                        hideView(groupGuide1, groupGuide2, groupGuide3, groupGuide5)
                    }
                    4 -> {
                        showView(groupGuide5)
                        // Step 4 clicks its own group at once. Index becomes 5, and the recursive
                        // loadGuideImage call reaches the closing branch, so group 5 is never
                        // waited on.
                        groupGuide5.performClick()
                    }
                    else -> {
                        showView(groupGuide1)
                        hideView(groupGuide2, groupGuide3, groupGuide4, groupGuide5)
                    }
                }

            } else {
                //结束埋点
                AppUtils.eventTrack(1, 11)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 动画需要数据
     */
    private fun openCardAnim(vo: OpenPackOpenVo) {
        viewBinding.run {
            // Reading IllustratedF or DiamondP here throws UninitializedPropertyAccessException if
            // the caller never assigned them.
            val resultDialog = OpenResultDialog.newInstance(IllustratedF, DiamondP, vo, bodyImg, 1)
            resultDialog.setDim(false)
            // The result dialog is shown, and this one dismissed, only under OpenPackActivity.
            // With any other host both stay as they are.
            when (activity) {
                is OpenPackActivity -> {
                    resultDialog.showAllowingLoss((activity as OpenPackActivity).supportFragmentManager, "")
                    this@OpenPackGuideDialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    lateinit var IllustratedF: RectF
    lateinit var DiamondP: PointF

    /**
     * 领取卡包
     */
    private fun receivePack() {
        App.dollRetrofit.create(DollService::class.java)
            .reqReceivePack(seriesId)
            .enqueue(object : Tcallback<BaseEntity<LitterData>>() {

                override fun onCallback(t: BaseEntity<LitterData>?, id: Int) {
                    // A positive id counts as success. The flow then goes straight to opening the
                    // pack with the button still disabled.
                    if (id > 0) {
                        reqOpen()
                    } else {
                        viewBinding.btnOpen.isEnabled = true
                    }
                }
            })
    }

    /**
     * 请求开卡
     */
    private fun reqOpen() {
        App.dollRetrofit.create(DollService::class.java)
            .reqOpen(seriesId)
            .enqueue(object : Tcallback<BaseEntity<OpenPackOpenVo>>() {

                override fun onCallback(t: BaseEntity<OpenPackOpenVo>?, id: Int) {
                    if (id > 0) {
                        // On success the body is assumed non-null, and the !! throws if it is
                        // missing.
                        val data = t!!.data
                        // The level fields are overwritten from the cached userInfo before the
                        // animation. If userInfo is null, no result dialog appears and this dialog
                        // stays open.
                        userInfo?.run {
                            data.userLevel.curLevel = level
                            data.userLevel.curExp = experience
                            data.userLevel.curLevelMaxExp = xpTarget
                            openCardAnim(data)
                        }
                        // After a successful open the button stays disabled, so the pack cannot be
                        // opened twice from this dialog.
                        viewBinding.btnOpen.isEnabled = false
                        if (activity is OpenPackActivity) {
                            (activity as OpenPackActivity).reqRefreshData()
                            // The data refresh and the exchange-refresh event happen only under
                            // OpenPackActivity.
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_OPEN_PACK_EXCHANGE_REFRESH))
                        }
                    } else {
                        // The pack is already received, so a retry only opens it.
                        viewBinding.btnOpen.setOnClickListener { it.isEnabled = false; reqOpen() }
                        viewBinding.btnOpen.isEnabled = true
                    }
                }
            })
    }
}

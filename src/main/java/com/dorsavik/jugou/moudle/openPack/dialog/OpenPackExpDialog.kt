/*
 * Dialog fragment shown after a pack is opened: it rolls the level number in a ticker, shows the
 * experience gained and a progress bar, and closes on a tap or after 1.5 seconds. newInstance
 * passes the level data through fields, not through the arguments bundle. Dismissal hands
 * illustratedCount to OpenPackActivity and, when isGuide is above 0, opens the guide dialog.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.robinhood.ticker.TickerUtils
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.OpenPackOpenVo
import com.dorsavik.jugou.databinding.DialogOpenExpBinding
import com.dorsavik.jugou.moudle.openPack.OpenPackActivity

/**
 * 开卡后的经验弹窗：显示获得的经验和等级，关闭后显示新增图鉴数量；新手引导时接着走引导
 */
class OpenPackExpDialog : CompatDialogK<DialogOpenExpBinding>() {
    private lateinit var userLevel: OpenPackOpenVo.UserLevel
    private var isGuide = 0

    companion object {
        fun newInstance(userLevel: OpenPackOpenVo.UserLevel, isGuide: Int): OpenPackExpDialog {
            val args = Bundle()
            val fragment = OpenPackExpDialog()
            fragment.arguments = args
            fragment.userLevel = userLevel
            fragment.isGuide = isGuide
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment has none of these fields, as nothing went into the arguments, so it
        // closes instead of reading an unset lateinit.
        if (!::userLevel.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            tvLevel.setCharacterLists(TickerUtils.provideNumberList())
            // The old level first gives the ticker a start value, so the next line rolls it to the
            // new level.
            tvLevel.text = userLevel.oldLevel.toString()
            tvLevel.text = userLevel.newLevel.toString()
            tvExpTip.text = "经验+${userLevel.addXp}"
            cpbProgress.maxProgress = userLevel.xpTarget.toFloat()
            cpbProgress.progress = userLevel.xpCurrent.toFloat()
            root.setOnClickListener { dismissAllowingStateLoss() }
            root.postDelayed({ dismissAllowingStateLoss() }, 1500)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val host = activity
        // Checked again because this also runs after the early close above, when userLevel was
        // never set.
        if (host is OpenPackActivity && ::userLevel.isInitialized) {
            host.showItvIllustratedCount(userLevel.illustratedCount)
            if (isGuide > 0) {
                OpenPackGuideDialog.newInstance(1).showAllowingLoss(host.supportFragmentManager, "")
            }
        }
    }
}

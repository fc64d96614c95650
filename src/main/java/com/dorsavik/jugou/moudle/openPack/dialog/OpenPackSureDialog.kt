/*
 * A bottom-sheet style dialog that confirms exchanging a pack item for diamonds: the user picks a
 * quantity and the exchange request is sent. newInstance sets info and diamond directly on the
 * instance, not in the arguments bundle. If either is missing when the view is created, for
 * example after the system recreates the fragment, onViewCreated dismisses the dialog. updateView
 * fills the quantity control and labels from info. A global layout listener on the root view tells
 * the quantity control when the keyboard closes, and onDestroy removes that listener. A successful
 * response refreshes the hosting ExchangeActivity, posts a refresh event for type 1, shows a toast
 * and closes the dialog.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.OpenPackExchangeItem
import com.dorsavik.jugou.databinding.DialogOpenPackSureExchangeBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.openPack.ExchangeActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class OpenPackSureDialog : CompatDialogK<DialogOpenPackSureExchangeBinding>() {

    lateinit var info: OpenPackExchangeItem
    private lateinit var diamond: String
    /**
     * Last height gap measured by the layout listener; it starts at 0, so the first callback only
     * reacts if the gap is not 0.
     */
    var previousKeyboardHeight = 0
    /**
     * Kept so onDestroy can unregister the same listener instance from rootLayout's observer.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var rootLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog);
    }


    /**
     * Detaches the keyboard listener added in setListenerKeyboard, so it does not keep firing for
     * this dialog after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (rootLayout != null) {
            rootLayout
                ?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields are only set by newInstance and are not restored from the arguments, so the
        // dialog closes instead of crashing in updateView.
        if (!this::info.isInitialized || !this::diamond.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val viewBinding = this.viewBinding

        updateView()

        rootLayout = view
        setListenerKeyboard(view)

        /* 确认 */
        viewBinding.consSure.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            val count = viewBinding.qvExchangeCount.currentValue
            reqSureExchange(count, info.goodsId, info.type)
        }
    }


    private fun reqSureExchange(count: Int, goodsId: String, type: Int) {
        App.dollRetrofit.create(DollService::class.java).reqExchange(count, goodsId,type).enqueue(object : Tcallback<BaseEntity<Map<String,String>>>() {
            override fun onCallback(result: BaseEntity<Map<String,String>>, status: Int) {
                // Only a positive status counts as success; on any other status the dialog stays
                // open and shows nothing.
                if(status>0){
                    if(activity is ExchangeActivity){
                        // A missing "diamond" key in the response refreshes the activity with 0.
                        val mDiamond = if(result.data.containsKey("diamond")) result.data["diamond"]!!.toInt() else 0
                        (activity as ExchangeActivity).refreshData(mDiamond)
                    }
                    // Only type 1 exchanges broadcast the open-pack refresh event.
                    if(type ==1){
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_OPEN_PACK_EXCHANGE_REFRESH))
                    }
                    ToastUtil.show("兑换成功")
                    dismissAllowingStateLoss()
                }
            }

        })
    }

    private fun setListenerKeyboard(view: View?) {
        view?.let {
            onGlobalLayoutListener =
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val rect = Rect()

                        it.getWindowVisibleDisplayFrame(rect)
                        // Gap between the view's height and the bottom of the visible window
                        // frame. For example, height 1000 and rect.bottom 1200 give -200, which is
                        // treated as keyboard closed.
                        val heightDiff = it.height - rect.bottom

                        // Layout passes that leave the gap unchanged are ignored, so the quantity
                        // control is notified only when the gap changes.
                        if (previousKeyboardHeight == heightDiff) return

                        if (heightDiff < 0) {
                            onKeyboardClosed()
                        } else {
                            onKeyboardOpened()
                        }

                        previousKeyboardHeight = heightDiff
                        LogUtil.dx("QuantityView ListenerKeyboard $previousKeyboardHeight")
                    }
                }

            val viewTreeObserver = it.viewTreeObserver
            viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    internal fun onKeyboardOpened() {
        val viewBinding = this.viewBinding
    }

    internal fun onKeyboardClosed() {
        viewBinding.qvExchangeCount.onKeyboardClosed()
    }

    private fun updateView() {
        val viewBinding = this.viewBinding
        val context = context

        ImageUtil.loadImg(context, viewBinding.ivImage, info.image)
        viewBinding.tvName.text = info.name
        viewBinding.qvExchangeCount.minValue = 1
        // Sets the upper bound on quantity. A canLimit of 5 gives 5, 150 is capped at 99, and 0 or
        // less means no limit, so 99.
        viewBinding.qvExchangeCount.maxValue = if (info.canLimit > 0) info.canLimit.coerceAtMost(99) else 99
        viewBinding.qvExchangeCount.onePrice = info.diamond

        // The user's diamond balance, passed in as a string, is given to the control as an Int.
        viewBinding.qvExchangeCount.amount = diamond.toInt()
        // Each quantity change rewrites the cost label as quantity times unit price, for example 3
        // × 20 shows "60)". The callback returns true.
        viewBinding.qvExchangeCount.clickCallback = { value ->
            viewBinding.tvExchangeConsume.text = "${value * info.diamond})"
            true
        }

        viewBinding.tvExchangeConsume.text = "${info.diamond})"

        if (info.canLimit > 0) {
            showView(viewBinding.tvLimitTip)
            viewBinding.tvLimitTip.text = "（可兑换${info.canLimit} 件）"
        } else {
            hideView(viewBinding.tvLimitTip)
        }

        viewBinding.tvExchangePrice.text = "${info.diamond}"
    }


    companion object {

        /**
         * The arguments bundle stays empty; the item and balance live only in the instance fields.
         */
        fun newInstance(info: OpenPackExchangeItem, diamond: String): OpenPackSureDialog {
            val dialog = OpenPackSureDialog()
            val args = Bundle()
            dialog.arguments = args
            dialog.info = info
            dialog.diamond = diamond
            return dialog
        }
    }
}

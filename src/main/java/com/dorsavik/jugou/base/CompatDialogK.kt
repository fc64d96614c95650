/*
 * DialogFragment base that inflates its view binding by reflection in onCreateView, using the
 * subclass's generic argument. In onCreate it applies the dialog style, takes the DollService from
 * a hosting BaseActivity and, if enabled, hooks doDissmiss to dismissal. setDim takes effect at
 * the next onStart. dialogClickListener is called from onDismiss on every dismissal, whatever its
 * cause. Loading indicators are passed to the host activity when it is a BaseActivity.
 */
package com.dorsavik.jugou.base

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.ExposedDialogFragment
import androidx.viewbinding.ViewBinding

import com.dorsavik.jugou.R
import com.dorsavik.jugou.moudle.main.DollService

import java.lang.reflect.ParameterizedType

open  class CompatDialogK<T:ViewBinding>: ExposedDialogFragment() {
    private var mDollService: DollService? = null
    var onclickListener: OnclickListener? = null
    /**
     * Null before onCreate and whenever the host is not a BaseActivity; subclasses may override
     * it.
     */
    open fun getApi(): DollService? {
        return mDollService
    }

    /**
     * Read only in onCreate, so a subclass must set it before then for doDissmiss to be attached.
     */
    protected var isSelfDissmiss = false

    lateinit var  viewBinding:T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, which onCreate precedes.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
        if (isSelfDissmiss) {
            setOnDismissListening { doDissmiss() }
        }
        if (activity is BaseActivity) {
            var baseActivity = activity as BaseActivity
            mDollService = baseActivity.getApi();
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // The cast fails for a subclass that does not directly name a concrete binding type.
            val type = javaClass.genericSuperclass as ParameterizedType
            val aClass = type.actualTypeArguments[0] as Class<*>
            // Boolean::class.java is the primitive boolean, which matches inflate(LayoutInflater,
            // ViewGroup, boolean).
            val method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // Passing false leaves attaching the returned root to the fragment.
            viewBinding = method.invoke(null, inflater, container, false) as T
        }catch (e:Exception){
            // On failure the error is rethrown with its cause, so the binding type problem is reported.
            throw IllegalStateException("Cannot inflate view binding for ${javaClass.name}", e)
        }
        return viewBinding.root
    }

    /**
     * Android 9 及以上启用刘海屏显示
     */
    protected fun setDialogAndroidP() {
        // layoutInDisplayCutoutMode exists only from API 28. Before the dialog exists this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val dialog = dialog
            if (dialog != null) {
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    val lp = dialogWindow.attributes
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    //对于顶部有刘海的全面屏手机,沉浸显示让内容显示到刘海里面
                }
            }
        }
    }

    protected open fun doDissmiss() {}

    private var isDim = true

    /**
     * false 时弹窗背后不变暗
     */
    fun setDim(dim: Boolean) {
        isDim = dim
    }

    override fun onStart() {
        super.onStart()
        // Only dimming off is applied here; the window keeps its own dim otherwise.
        if (!isDim) {
            dialog?.window?.setDimAmount(0f)
        }
    }

    private var dialogClickListener: DialogClickListener? = null

    /**
     * Told once the dialog is closed by its buttons (the host clears its reference then).
     */
    fun setDialogClickListener(listener: DialogClickListener?) {
        dialogClickListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogClickListener?.onClick()
    }

    fun interface DialogClickListener {
        fun onClick()
    }

    /**
     * Does nothing when the fragment is detached or the host is not a BaseActivity.
     */
    fun showLoadingProgress() {
        (activity as? BaseActivity)?.showLoadingProgress()
    }

    fun dismissLoadingProgress() {
        (activity as? BaseActivity)?.dismissLoadingProgress()
    }

    enum class ChooseCode {
        OK, CANCEL
    }

    interface OnclickListener {
        fun onClick(obj: Any, chooseCode: ChooseCode)
    }
}

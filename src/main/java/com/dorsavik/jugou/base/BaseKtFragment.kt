package com.dorsavik.jugou.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A BaseFragment whose views come from the ViewBinding named as its type argument, inflated by
 * reflection as in BaseKtActivity. viewBinding is null outside the view's life; binding is the
 * same, for code that runs only while the view exists.
 */
abstract class BaseKtFragment<VB : ViewBinding?> : BaseFragment() {

    var viewBinding: VB? = null
        private set

    val binding: VB
        get() = viewBinding!!

    override fun setContentView(): Int {
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The first type argument of the direct superclass names the binding class.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[0] as Class<*>
        val method = aClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        viewBinding = method.invoke(null, inflater, container, false) as VB
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}

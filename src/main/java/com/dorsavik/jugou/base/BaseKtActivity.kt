/*
 * Activity base that builds its view binding by reflection from the subclass's generic argument,
 * then lets BaseActivity's onCreate run. getRoot hands the binding's root to the base class, and
 * getContentView returns 0.
 */
package com.dorsavik.jugou.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

open class BaseKtActivity<T: ViewBinding>: BaseActivity() {

    lateinit var viewBinding:T
        protected set
    override fun getContentView(): Int {
        return 0
    }

    override fun getRoot(): View? {
        return viewBinding?.root
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val type = javaClass.genericSuperclass
        // Only a class that extends BaseKtActivity directly with a concrete argument, such as
        // FooActivity : BaseKtActivity<ActivityFooBinding>, gets a ParameterizedType here.
        // Otherwise viewBinding stays unset, and getRoot then throws because it is lateinit.
        if (type is ParameterizedType) {
            val aClass = type.actualTypeArguments[0] as Class<*>
            // The static inflate(LayoutInflater) of the binding class is looked up, so it is
            // invoked with a null receiver.
            val method = aClass.getMethod("inflate", LayoutInflater::class.java)
            viewBinding = method.invoke(null, layoutInflater) as T
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun handleDebug() {
    }

}

/*
 * Base activity that builds its view binding by reflection from the subclass's type argument and
 * returns that binding's root from getRoot. It also returns 0 from getContentView and leaves the
 * refresh, load-more, request and data hooks empty for subclasses to override.
 */
package com.dorsavik.jugou.moudle.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

open class RefreshKtActivity<T : ViewBinding>: RefreshActivity() {

    protected lateinit var viewBinding: T

    override fun getRoot(): View? = viewBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflate the binding class given as the subclass's type argument
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            // Only a direct subclass that names a concrete binding, such as class X :
            // RefreshKtActivity<FooBinding>, reaches this point. Otherwise viewBinding stays
            // unset, and getRoot would throw on first access.
            val aClass = superclass.actualTypeArguments[0] as Class<*>
            val method = aClass.getMethod("inflate", LayoutInflater::class.java)
            viewBinding = method.invoke(null, layoutInflater) as T
        }
        // Inflation comes before super.onCreate, so viewBinding is already set when the base class
        // runs.
        super.onCreate(savedInstanceState)
    }

    override fun getContentView(): Int = 0

    override fun onLoadMoreRequested() {
    }

    override fun onRefresh() {
    }

    override fun request() {
    }

    override fun initData() {
    }

}

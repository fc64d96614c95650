/*
 * Reads the province, city and district list from the region asset at most once per posted result
 * and shares it through one LiveData. prepareAddress starts the read on the disk executor and
 * posts the list, and observeAddress starts that read before registering, so an observer gets the
 * list as soon as it is posted.
 */
package com.dorsavik.jugou.moudle.address

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.talrera.compose.util.AppExecutors
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.bean.Province
import com.dorsavik.jugou.bean.RegionWrap

/**
 * 省市区数据（assets/region.json），读一次后大家共用；乡镇由 reqTownList 按区县另取
 */
object AddressContext {
    private const val REGION_FILE = "region.json"

    private val regionData = MutableLiveData<List<Province>>()

    /**
     * 在 IO 线程预读，已读过就不再读
     */
    fun prepareAddress() {
        if (regionData.value != null) return
        AppExecutors.diskIO().execute { regionData.postValue(loadAddress(App.mContext)) }
    }

    /**
     * 数据读好后回调一次，之后随 owner 的生命周期
     */
    fun observeAddress(owner: LifecycleOwner, observer: Observer<List<Province>>) {
        prepareAddress()
        regionData.observe(owner, observer)
    }

    /**
     * 同步读取，只在 IO 线程调用
     */
    fun loadAddress(context: Context): List<Province> {
        // A list that was already posted is returned at once, so a later call skips both the file
        // and Gson.
        regionData.value?.let { return it }
        val json = context.assets.open(REGION_FILE).bufferedReader().use { it.readText() }
        return Gson().fromJson(json, RegionWrap::class.java).data.region
    }
}

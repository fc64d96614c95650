/*
 * Checks a delivery address as a Runnable. run asks isCompliant and posts the negated result to
 * the default EventBus, so subscribers receive true when the address must be entered again.
 */
package com.dorsavik.jugou.moudle.address

import android.content.Context
import com.dorsavik.jugou.bean.AddressInfo.AddressItemInfo
import de.greenrobot.event.EventBus

/**
 * 收货地址校验（在 IO 线程跑）：收件人、手机号、详细地址必填，省市区要在地区数据里找得到。
 * 结果以 AddressValidate 发到 EventBus
 */
class AddressChecker(context: Context, private val address: AddressItemInfo) : Runnable {
    private val appContext = context.applicationContext

    /**
     * isValidate 为 true：地址不合规，要重新填写
     */
    class AddressValidate(val isValidate: Boolean)

    override fun run() {
        EventBus.getDefault().post(AddressValidate(!isCompliant()))
    }

    private fun isCompliant(): Boolean {
        val required = arrayOf(address.toname, address.phone, address.addr, address.province, address.city, address.area)
        // If any of the six fields is null, empty or whitespace-only, the check fails before the
        // region data is loaded.
        if (required.any { it.isNullOrBlank() }) return false
        val province = AddressContext.loadAddress(appContext).find { it.provinceName == address.province } ?: return false
        val city = province.cityList?.find { it.cityName == address.city } ?: return false
        // Names must match exactly at each level. A null cityList or areaDtoList counts as not
        // found.
        return city.areaDtoList?.any { it.areaName == address.area } ?: false
    }
}

package com.talrera.chandaobug.floats

import android.app.Application

/**
 * 禅道提bug工具的入口；mApp 为空时截图目录也为空（见 MyConst.getImagePath）。
 */
object ChandaoBugManager {

    @JvmField
    var mApp: Application? = null
}

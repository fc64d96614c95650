/*
 * Holds shared mutable state for the screenshot steps, such as the captured bitmap and projection
 * result, plus request codes and a helper that builds and creates the image cache folder.
 */
package com.talrera.chandaobug.screenshot

import android.content.Intent
import android.graphics.Bitmap
import com.talrera.chandaobug.floats.ChandaoBugManager
import java.io.File

object MyConst {

    @JvmField
    var appUserId: String = ""

    @JvmField
    var srcBitmap: Bitmap? = null

    @JvmField
    var shotIntent: Intent? = null

    @JvmField
    var shotResultCode: Int = 0

    @JvmField
    var onEditBitmapActivity = false

    const val REQUEST_MEDIA_PROJECTION = 8964
    const val REQUEST_SAVE_IMAGE = 8965
    const val REQUEST_SAVE_IMAGE_FINISH = 8966

    @JvmStatic
    fun getImagePath(): String {
        val mApp = ChandaoBugManager.mApp
        var imgBasePath: String = ""
        if (mApp != null) {
            // Uses the internal cache when no external cache is available; File.path later drops
            // the trailing slash.
            imgBasePath = "${(mApp.getExternalCacheDir() ?: mApp.getCacheDir()).path}/chandao/Images/"
            val file = File(imgBasePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            imgBasePath = file.path
        }
        // Empty when ChandaoBugManager has no mApp set.
        return imgBasePath
    }

}

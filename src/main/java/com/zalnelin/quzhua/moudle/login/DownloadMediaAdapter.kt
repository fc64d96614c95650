/*
 * Adapter for media downloads that a web page requests. On a failed download, or a success that
 * returns no file, it shows a toast and reports failure to the page through withCurrentWebView. On
 * success it saves the file to the gallery on the IO dispatcher, then switches to Main to show the
 * result and report it.
 */
package com.zalnelin.quzhua.moudle.login

import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.zalnelin.quzhua.bean.DownloadMediaRequest
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * H5发起的媒体下载适配器：下载到本地后保存到系统相册，并通知网页下载结果。
 *
 * @property request H5请求下载的媒体信息
 * @property activity 承载WebView的Activity
 * @property owner 发起下载的WebView实例
 */
class DownloadMediaAdapter(
    private val request: DownloadMediaRequest,
    private val activity: WebViewActivity,
    private val owner: WebView,
) : HttpDownloadAdapter() {

    /** 文件下载失败时提示用户，并把异常信息通知页面。 */
    override fun onDownloadFail(file: File?, e: Throwable?) {
        super.onDownloadFail(file, e)
        LogUtil.e("媒体下载失败: ${e?.message}")
        activity.withCurrentWebView(owner) {
            ToastUtil.show("下载失败")
            // The page gets the exception message when there is one; a null exception or message
            // falls back to the generic failure text.
            activity.notifyDownloadResult(owner, request, false, e?.message ?: "下载失败")
        }
    }

    /** 文件下载成功后切IO线程写入相册，完成后回主线程通知网页下载结果。 */
    override fun onDownloadSuccess(file: File?) {
        super.onDownloadSuccess(file)
        LogUtil.dx("媒体下载成功: ${file?.absolutePath}, source=${request.source}")
        // A null file counts as a failure because there is nothing to save, and the early return
        // skips the gallery step.
        if (file == null) {
            activity.withCurrentWebView(owner) {
                ToastUtil.show("下载失败")
                activity.notifyDownloadResult(owner, request, false, "下载失败")
            }
            return
        }
        // Saving runs on IO inside the activity's lifecycleScope, so it stays off the main thread
        // and is cancelled with the activity's lifecycle.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // 下载文件保存到相册
            val success = activity.saveToGallery(file, request)
            withContext(Dispatchers.Main) {
                // If the owner WebView is no longer current when saving finishes, no toast is
                // shown and the page is not notified.
                if (!activity.isCurrentView(owner)) {
                    return@withContext
                }
                // Success carries an empty error string; on failure the same text serves as the
                // toast and the reported error.
                val error = if (success) "" else "保存失败"
                ToastUtil.show(if (success) "保存成功" else error)
                activity.notifyDownloadResult(owner, request, success, error)
            }
        }
    }
}

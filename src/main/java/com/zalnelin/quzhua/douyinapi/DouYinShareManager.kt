/*
 * Shares local or remote images and videos to Douyin through the Bytedance share SDK, and starts
 * the token and image-upload requests used when sharing to friends. sharePicToDouYin first
 * downloads an http path to a timestamped file. sharePicToDouYinNext then turns the path into a
 * content or file URI, wraps it as a video for .mp4 paths and as an image otherwise, and calls
 * share. The loading indicator is shown before the download and dismissed just before share, or
 * when the download fails. Friend-share responses go to the separately defined callback classes
 * passed to enqueue or download.
 */
package com.zalnelin.quzhua.douyinapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MicroAppObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.LogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashMap
import kotlin.text.Charsets
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString
import org.json.JSONObject

object DouYinShareManager {

    /**
     * On API 24 and above, returns a FileProvider content URI and grants read access to three
     * fixed package names; below that, returns a plain file URI. The authority string must match a
     * provider declared for the app, or getUriForFile throws.
     */
    fun getTikTokFileUri(context: Context, s: String): String {
        val s1: String
        if(sdk(24)) {
            val forFile = FileProvider.getUriForFile(
                context,
                "com.dorsavik.jugou.fileprovider",
                File(s)
            )
            context.grantUriPermission("com.ss.android.ugc.aweme", forFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.aweme.lite", forFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.live", forFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            s1 = forFile.toString()
        }else {
            s1 = Uri.fromFile(File(s)).toString()
        }
        return s1
    }

    /**
     * Returns at once for a null or empty path. An http path is downloaded as current millis plus
     * .mp4 or .png, chosen by the URL's ending; for example, a URL ending clip.mp4 is saved as
     * 12345.mp4.
     */
    fun sharePicToDouYin(activity: BaseKotlinActivity<*>, picPath: String?, hashTagList: ArrayList<String>?) {
       if(picPath.isNullOrEmpty()) {
           return
       }
        activity.showLoadingProgress()
        if(picPath.startsWith("http")) {
            var suffix = ".png"
            if(picPath.endsWith(".mp4")) {
                suffix = ".mp4"
            }
            ComposeManager.download(
                activity,
                picPath,
                System.currentTimeMillis().toString() + suffix,
                object : HttpDownloadAdapter() {
                    override fun onDownloadFail(target: File?, error: Throwable?) {
                        super.onDownloadFail(target, error)
                        activity.dismissLoadingProgress()
                        showToast(1, "分享失败！")
                        error?.printStackTrace()
                        LogUtil.dx("分享失败原因：$error")
                    }

                    override fun onDownloadSuccess(target: File?, isFromLocal: Boolean) {
                        super.onDownloadSuccess(target, isFromLocal)
                        // A null file is routed to onDownloadFail so that the loading indicator is
                        // still dismissed.
                        if(target != null) {
                            sharePicToDouYinNext(activity,target.path,hashTagList)
                        }else {
                            onDownloadFail(null,null)
                        }
                    }
                })
        }else {
            sharePicToDouYinNext(activity,picPath,hashTagList)
        }
    }

    /**
     * Builds and sends one Share.Request holding a single media URI and returns the result of
     * share. A given state is copied into mState so the share response carries it back.
     */
    private fun sharePicToDouYinNext(activity: BaseKotlinActivity<*>, path: String, list: ArrayList<String>?
                                     ,type: Boolean = false
                                     , state: String?= null): Boolean {
        val douYinOpenApi = DouYinOpenApiFactory.create(activity)
        val request: Share.Request = Share.Request()
        state?.let {
            request.mState = it
        }

        val mediaList = ArrayList<String>()
        val uri = getTikTokFileUri(activity, path)
        mediaList.add(uri)
        val mediaContent = MediaContent()
        // Only the .mp4 ending selects a video; any other extension, or none, is sent as an image.
        if (path.endsWith(".mp4")) {
            val videoObject = VideoObject()
            videoObject.mVideoPaths = mediaList
            mediaContent.mMediaObject = videoObject
        } else {
            val imageObject = ImageObject()
            imageObject.mImagePaths = mediaList
            mediaContent.mMediaObject = imageObject
        }
        request.mMediaContent = mediaContent

        // An empty tag list is left unset rather than sent.
        if (list != null && list.isNotEmpty()) {
            request.mHashTagList = list
        }
        // type 为 true 时分享到日常，否则在支持时直接进入发布
        if(type) {
            request.shareToType = 1
        }else if(douYinOpenApi.isAppSupportShareToPublish){
            request.shareToPublish = true;
        }

        activity.dismissLoadingProgress()
        return douYinOpenApi.share(request)
    }

    fun isAppInstalled(activity: Activity): Boolean {
        return DouYinOpenApiFactory.create(activity).isAppInstalled
    }

    /**
     * Shares to the daily target without tags, passing state so the response can be matched to
     * this request.
     */
    fun shareHighlightToDaily(activity: BaseKotlinActivity<*>, path: String,state: String): Boolean {
        return sharePicToDouYinNext(activity,path,null,true,state)
    }

    /**
     * Compresses the bitmap to PNG, where the quality of 100 has no effect because PNG is
     * lossless. It uploads the image as the multipart form field image with the file name
     * mini_share_image and leaves the response to ReqImageIdCallback together with microAppObject.
     */
    fun reqImageId(activity: BaseKotlinActivity<*>, accessToken: String, microAppObject: MicroAppObject, bitmap: Bitmap) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        baos.close()

        val mediaType = "image/png".toMediaTypeOrNull()
        val body = bytes.toRequestBody(mediaType)

        val requestSession = MultipartBody.Builder().run {
            setType(MultipartBody.FORM)
            addFormDataPart("image", "mini_share_image", body)
            build()
        }

        val request = Request.Builder()
            .header("Content-Type", "multipart/form-data")
            .header("access-token", accessToken)
            .url("https://open.douyin.com/tool/imagex/client_upload/")
            .post(requestSession)
            .build()
        val newCall = OkHttpClient().newCall(request)
        val request2 = newCall.request()

        // 日志中不输出 access-token 请求头
        LogUtil.dx("抖音分享请求前 : ${request2.method} url=${request2.url}, json=${request2.body}, header=${request2.headers.newBuilder().removeAll("access-token").build()}")

        newCall.enqueue(ReqImageIdCallback(activity,microAppObject))
    }

    /**
     * True when the device API level is at least i; for example, sdk(24) is true on API 24 and
     * above.
     */
    private fun sdk(i: Int) = Build.VERSION.SDK_INT >= i

    /**
     * Ends a failed share flow by dismissing the loading indicator and showing a toast.
     */
    fun shareError(activity: BaseKotlinActivity<*>) {
        activity.dismissLoadingProgress()
        showToast(1,"分享失败，获取信息失败")
    }

    /**
     * Shows the loading indicator, then requests a client token with client_credential as the
     * grant type. Unlike the login exchange, no user code is sent. The response, bitmap and
     * microAppObject go to ShareToDouYinFriendCallback.
     */
    fun shareToDouYinFriend(
        activity: BaseKotlinActivity<*>,
        microAppObject: MicroAppObject,
        bitmap: Bitmap
    ) {
        activity.showLoadingProgress()
        val tokenApi = DouyinAccessTokenApi()
        val map = HashMap<String, String>()
        map["client_key"] = tokenApi.client_key
        map["client_secret"] = tokenApi.client_secret
        map["grant_type"] = "client_credential"
        val bytes = JSONObject(map as Map<String, String>).toString().toByteArray(Charsets.UTF_8)
        val body = ByteString.of(*bytes).toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .url("https://open.douyin.com/oauth/client_token/")
            .method("POST", body)
            .addHeader("Content-Type", "application/json")
            .build()
        val newCall = OkHttpClient().newCall(request)
        newCall.enqueue(ShareToDouYinFriendCallback(activity,microAppObject,bitmap))
    }

    /**
     * Downloads the URL to a timestamped .png file and leaves the rest to
     * ShareToDouYinFriendPicCallback; no loading indicator is shown here.
     */
    fun shareToDouYinFriendPic(activity: FragmentActivity, url: String) {
        ComposeManager.download(activity,url,System.currentTimeMillis().toString() + ".png"
            ,ShareToDouYinFriendPicCallback(activity))
    }

}

/*
 * Handles the Douyin SDK callback for both login and sharing, and turns each result into an event
 * posted on the greenrobot EventBus. Login starts in the companion's authorize, which names this
 * activity as the entry for the result. The SDK then launches the activity, onCreate or
 * onNewIntent hands the intent to handleIntent, and the SDK calls onResp. A successful
 * authorization chains two OkHttp calls, getAccessToken and then requestUserInfo, and both report
 * through the shared thirdPartyRespond field. Share results are first offered to
 * HighlightShareCallbacks; otherwise they are posted as a ShareRespond before the activity
 * finishes.
 */
package com.dorsavik.jugou.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.dorsavik.jugou.thirdparty.HighlightShareCallbacks
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import de.greenrobot.event.EventBus
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.ByteString
import org.json.JSONObject

/**
 * Implements IApiEventHandler so that handleIntent can deliver SDK results to onReq, onResp and
 * onErrorIntent.
 */
class DouYinEntryActivity : AppCompatActivity(),IApiEventHandler  {


    /**
     * Created in onCreate and reused by onNewIntent; it is null until onCreate runs.
     */
    var douYinOpenApi :DouYinOpenApi? = null
    /**
     * There is one response object per activity instance: onCreate sets its platform, and exitPage
     * or requestUserInfo set its code and post this same instance.
     */
    var thirdPartyRespond = ThirdPartyRespond()

    companion object{
        // Builds an Authorization.Request for the user_info scope and sends it through a new
        // DouYinOpenApi. callerLocalEntry is the class name of the activity that should receive
        // the result. If create returns null, nothing is sent.
        fun authorize(activity: Activity?,callerLocalEntry: String) {
            val douYinOpenApi = DouYinOpenApiFactory.create(activity)
            val request = Authorization.Request()
            // 用户授权时必选的权限
            request.scope = "user_info"
            // 用户授权时的自定义参数
            request.state = "ww"
            // 授权结果回调的入口页面
            request.callerLocalEntry = callerLocalEntry
            douYinOpenApi?.authorize(request)
        }

        @JvmStatic
        fun loginIntoDouyin(activity: Activity?) {
            authorize(activity, DouYinEntryActivity::class.java.name)
        }
    }

    /**
     * Closes the page, first posting thirdPartyRespond with code 2 when tag is above 1. The
     * default of 2 and the cancel path's 4 both post code 2. Tag 1 is used after success, when the
     * event has already been posted, so no second event is sent.
     */
    private fun exitPage(tag:Int = 2) {
        if(tag > 1) {
            this.thirdPartyRespond.code = 2
            EventBus.getDefault().post(thirdPartyRespond)
        }
        finish()
    }

    override fun onErrorIntent(intent: Intent) {
    }

    override fun onResp(resp: BaseResp) {
        // Type 2 is handled as an authorization result and type 4 as a share result; any other
        // response falls through to the ShareToContact check.
        if(resp.type == 2){
            val response: Authorization.Response = resp as Authorization.Response
            if (resp.isSuccess) {
                //返回code供接入方调用服务端openapi使用
                val code: String = response.authCode;
                // The token exchange runs asynchronously, so the activity stays open until that
                // chain ends in exitPage.
                getAccessToken(code)
            } else if (resp.isCancel) //用户取消授权
            {
                ToastUtil.show("用户取消")
                exitPage(4)
            } else { //授权失败
                ToastUtil.show("授权失败")
                exitPage()
            }
        }else if(resp.type == 4) {
            val response: Share.Response = resp as Share.Response
            // complete receives the platform name, the state echoed back from the share request, a
            // status string and the error details. When it returns true the result counts as
            // consumed and no ShareRespond is posted.
            if (HighlightShareCallbacks.complete(
                    "douyin",
                    response.state,
                    when {
                        response.isSuccess -> {
                            "succeeded"
                        }
                        response.isCancel -> {
                            "cancelled"
                        }
                        else -> {
                            "failed"
                        }
                    },
                    response.errorCode,
                    response.errorMsg,
                    response.subErrorCode,
                )
            ) {
                finish()
                return
            }
            // Otherwise the result maps to ShareRespond codes: 1 on success, 2 on cancel, and 3 on
            // failure, carrying the SDK's error message.
            val shareRespond = ShareRespond()
            shareRespond.sharePlatform = "douyin"
            if (resp.isSuccess) {
                shareRespond.code = 1
            } else{
                if(resp.isCancel){
                    shareRespond.code = 2
                }else{
                    shareRespond.code = 3
                    shareRespond.msg = resp.errorMsg
                }
            }
            LogUtil.dx("抖音: 分享到日常code:${response.errorCode},subCode:${response.subErrorCode},msg:${response.errorMsg}")
            EventBus.getDefault().post(shareRespond)
            finish()
        }else if(resp is ShareToContact.Response){
            val shareRespond = ShareRespond()
            shareRespond.sharePlatform = "douyin"
            // Contact shares are mapped by raw error code: 20000 gives code 1, 20013 gives code 2,
            // and anything else gives code 3 with errorMsg.
            when(resp.errorCode){
                20000 -> {
                    shareRespond.code = 1
                }
                20013 ->{
                    shareRespond.code = 2
                }
                else -> {
                    shareRespond.code = 3
                    shareRespond.msg = resp.errorMsg
                }
            }
            EventBus.getDefault().post(shareRespond)
            finish()
        }
        // Runs after every branch, successful ones included, except a highlight share consumed by
        // HighlightShareCallbacks, which returns early.
        LogUtil.dx("抖音: 授权/分享失败code:${resp.errorCode},msg:${resp.errorMsg}")
    }

    override fun onReq(req: BaseReq?) {
    }

    /**
     * Posts the auth code, client_key, client_secret and grant_type as a JSON body to
     * DouyinAccessTokenApi's host plus api. When the response's data object has error_code 0, it
     * passes access_token and open_id to requestUserInfo. Every other outcome ends in exitPage
     * with code 2: a network failure, a missing data object, a parse exception or any other
     * error_code.
     */
    private fun getAccessToken(code: String) {
        val accessTokenApi = DouyinAccessTokenApi().apply {
            this.code = code
        }
        val map = HashMap<String, String>()
        map["code"] = code
        map["client_secret"] = accessTokenApi.client_secret
        map["grant_type"] = accessTokenApi.grant_type
        map["client_key"] = accessTokenApi.client_key

        // JSONObject serialises the map into a flat object of string values; key order follows
        // HashMap iteration.
        val bytes = JSONObject(map as Map<String, String>).toString().toByteArray(Charsets.UTF_8)
        val body = ByteString.of(*bytes).toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(accessTokenApi.host+accessTokenApi.api)
            .method("POST", body)
            .addHeader("Content-Type", "application/json")
            .build()
        val newCall = OkHttpClient().newCall(request)
        // request() only returns the built request so it can be logged before enqueue; it does not
        // start the call.
        val request2 = newCall.request()
        LogUtil.dx("douyin : ${request2.method} url=${request2.url}, json=${request2.body}, header=${request2.headers}")
        newCall.enqueue(object : Callback {
            // OkHttp runs these callbacks on its own background thread, not the main thread.
            override fun onFailure(call: Call, e: IOException) {
                exitPage()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val source = response.body!!.source()
                    // Forces the whole body into the source buffer. The clone is then read as
                    // UTF-8, so the original buffer is not consumed.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer.clone()
                    val charset = Charset.forName("UTF-8")
                    val string = buffer.readString(charset)
                    LogUtil.dx("douyin: AccessToken response received")
                    val json = JSONObject(string)
                    if(json.has("data")) {
                        val data = json.getJSONObject("data")
                        // get returns the raw JSON value, so only a numeric 0 matches the success
                        // branch; a string "0" falls to else.
                        when(data.get("error_code")) {
                            0 -> {
                                val openId = data.getString("open_id")
                                val accessToken = data.getString("access_token")
                                requestUserInfo(accessToken,openId)
                            }
                            10008, 2190008 -> {
                                exitPage()
                            }
                            else -> {
                                exitPage()
                            }
                        }
                    }else {
                        exitPage()
                    }
                }catch (e :Exception) {
                    e.printStackTrace()
                    exitPage()
                }
            }

        })
    }

    /**
     * Sends access_token and open_id both as URL query parameters and in the body. When error_code
     * is 0, it copies avatar, union_id, open_id and nickname, plus the token, into a
     * ThirdPartyUser, posts thirdPartyRespond with code 1 and closes via exitPage(1).
     */
    private fun requestUserInfo(accessToken :String ,openId : String){
        val userInfoApi = DouyinUserInfoApi()
        val map = HashMap<String,String>()
        map.put("access_token",accessToken)
        map.put("open_id",openId)
        val bytes = JSONObject(map as Map<String, String>).toString().toByteArray(Charsets.UTF_8)
        val body = ByteString.of(*bytes).toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
        val urlParams = "?access_token=$accessToken" + "&open_id=$openId"

        val request = Request.Builder()
            .url(userInfoApi.host+userInfoApi.api + urlParams)
            .method("POST", body)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
        val newCall = OkHttpClient().newCall(request)
        val request2 = newCall.request()
        // 日志中不输出带 access_token 的查询参数
        LogUtil.dx("douyin : ${request2.method} url=${request2.url.newBuilder().query(null).build()}, json=${request2.body}, header=${request2.headers}")

        newCall.enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                exitPage()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val source = response.body!!.source()
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer.clone()
                    val charset = Charset.forName("UTF-8")
                    val string = buffer.readString(charset)
                    LogUtil.dx("douyin: UserInfo :$string")
                    val json = JSONObject(string)
                    if(json.has("data")) {
                        val data = json.getJSONObject("data")
                        when(data.get("error_code")) {
                            0 -> {
                                // toString turns a JSON null into the text "null". A missing key
                                // throws, and the catch below then closes the page with code 2.
                                val avatarUrl = data.get("avatar").toString()
                                val unionId = data.get("union_id").toString()
                                val openId = data.get("open_id").toString()
                                val nickName = data.get("nickname").toString()
                                val thirdPartyUser = ThirdPartyUser()
                                thirdPartyUser.unionId = unionId
                                thirdPartyUser.avatar = avatarUrl
                                thirdPartyUser.nick = nickName
                                thirdPartyUser.openId = openId
                                thirdPartyUser.accessToken = accessToken
                                 thirdPartyRespond.user = thirdPartyUser
                                thirdPartyRespond.code = 1
                                EventBus.getDefault().post(thirdPartyRespond)
                                exitPage(1)
                            }
                            else -> {
                                // If description is absent this lookup throws, and the catch still
                                // ends in exitPage.
                                LogUtil.dx("douyin: 获取用户信息异常：${json.getJSONObject("data").get("description")}")
                                exitPage()
                            }
                        }
                    }else {
                        exitPage()
                    }
                }catch (e :Exception) {
                    e.printStackTrace()
                    exitPage()
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API must exist before handleIntent, which dispatches to onResp through it.
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        // Set first, since handleIntent may post the result at once.
        thirdPartyRespond.platform = "douyin"
        douYinOpenApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest launch intent, which is then dispatched the
        // same way as in onCreate.
        setIntent(intent)
       douYinOpenApi?.handleIntent(intent,this)
   }
}

/*
 * Reaches the Douyin and Kuaishou SDK wrappers only through reflection, by class and method name.
 * Each public call resolves a class, or a Kotlin object's INSTANCE field, then looks up a method
 * by its exact parameter types. It invokes that method inside `runOrDefault`, which logs any
 * Throwable and returns a fallback value of false or Unit. The two enable flags gate each
 * platform; with Kuaishou fixed off, its calls return false or do nothing. `shareHighlightVideo`
 * checks installation first, then calls the platform's share method and returns its Boolean.
 */
package com.zalnelin.quzhua.thirdparty

import android.app.Activity
import android.app.Application
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity
import com.talrera.compose.util.LogUtil

object ThirdPartySdkBridge {
    /**
     * The share manager and token API resolve under this package, while the entry activity and
     * Kuaishou manager resolve under the jugou package via `jugouClassName`.
     */
    private const val douyinApiPackage = "com.zalnelin.quzhua.douyinapi"

    /**
     * For example, "ks.KuaiShouManager" becomes "com.dorsavik.jugou.ks.KuaiShouManager".
     */
    private fun jugouClassName(simpleName: String): String {
        return "com.dorsavik.jugou.$simpleName"
    }

    private val douyinEntryClassName: String
        get() = jugouClassName("douyinapi.DouYinEntryActivity")

    private const val douyinFactoryClassName = "com.bytedance.sdk.open.douyin.DouYinOpenApiFactory"

    private const val douyinConfigClassName = "com.bytedance.sdk.open.douyin.DouYinOpenConfig"

    private val douyinShareManagerClassName: String
        get() = "$douyinApiPackage.DouYinShareManager"

    private val douyinAccessTokenApiClassName: String
        get() = "$douyinApiPackage.DouyinAccessTokenApi"

    private val kuaiShouManagerClassName: String
        get() = jugouClassName("ks.KuaiShouManager")

    // 快手 SDK 当前未启用
    val isKuaiShouEnabled: Boolean
        get() = false

    val isDouyinEnabled: Boolean
        get() = true

    // DouYinOpenConfig 构造/SDK init 的任何异常都只记录日志，不向上抛
    fun initDouyinSdk() {
        runOrDefault(Unit) {
            // The token class needs a public no-argument constructor. A non-String result from
            // getClient_key fails the cast and is caught below.
            val tokenClass = Class.forName(douyinAccessTokenApiClassName)
            val tokenApi = tokenClass.getDeclaredConstructor().newInstance()
            val clientKey = tokenClass.getMethod("getClient_key").invoke(tokenApi) as String
            val config = Class.forName(douyinConfigClassName)
                .getConstructor(String::class.java)
                .newInstance(clientKey)
            // The init method is static, so `invoke` gets null as receiver, and its parameter type
            // must be exactly the config class.
            Class.forName(douyinFactoryClassName)
                .getMethod("init", Class.forName(douyinConfigClassName))
                .invoke(null, config)
        }
    }

    // 单个 SDK init 失败不影响其他 SDK；本方法自身不向上抛异常
    fun init(application: Application) {
        if (isKuaiShouEnabled) initKuaiShouSdk(application)
        // Douyin init still runs when Kuaishou init fails, because each init catches its own
        // errors.
        if (isDouyinEnabled) initDouyinSdk()
    }

    // 失败时返回 false
    fun isDouyinInstalled(activity: Activity): Boolean {
        if (!isDouyinEnabled) return false
        return runOrDefault(false) {
            val manager = getKotlinObject(douyinShareManagerClassName)
            manager.javaClass
                .getMethod("isAppInstalled", Activity::class.java)
                .invoke(manager, activity) == true
        }
    }

    fun isKuaiShouInstalled(): Boolean = runOrDefault(false) {
        // Unlike `isDouyinInstalled`, the flag is checked inside the guarded block, with the same
        // outcome.
        if (!isKuaiShouEnabled) return@runOrDefault false
        val manager = getKotlinObject(kuaiShouManagerClassName)
        manager.javaClass.getMethod("isAppInstalled").invoke(manager) == true
    }

    fun initKuaiShouSdk(application: Application) {
        runOrDefault(Unit) {
            val manager = getKotlinObject(kuaiShouManagerClassName)
            manager.javaClass
                .getMethod("init", Application::class.java)
                .invoke(manager, application)
        }
    }

    // 读取 Kotlin object 的 INSTANCE 单例
    private fun getKotlinObject(className: String): Any {
        val instanceField = Class.forName(className).getField("INSTANCE")
        // The static field is read with a null receiver. A null value raises
        // IllegalStateException, which each caller's `runOrDefault` catches.
        return instanceField.get(null) ?: error("Kotlin object not found: $className")
    }

    fun loginDouyin(activity: Activity) {
        if (!isDouyinEnabled) return
        runOrDefault(Unit) {
            // This is invoked with a null receiver, so it only works if loginIntoDouyin is static
            // on that class; otherwise the failure is logged.
            Class.forName(douyinEntryClassName)
                .getMethod("loginIntoDouyin", Activity::class.java)
                .invoke(null, activity)
        }
    }

    fun loginKuaiShou(activity: BaseKotlinActivity<*>) {
        if (!isKuaiShouEnabled) return
        runOrDefault(Unit) {
            val manager = getKotlinObject(kuaiShouManagerClassName)
            manager.javaClass
                .getMethod("login", BaseKotlinActivity::class.java)
                .invoke(manager, activity)
        }
    }

    fun shareHighlightVideo(
        activity: BaseKotlinActivity<*>,
        platform: String,
        videoUrl: String,
        title: String,
    ): Boolean = runOrDefault(false) {
        // The match is exact, so any other string, including other casing, returns false without
        // touching an SDK.
        if (platform == "douyin") {
            // `isDouyinInstalled` has its own guard, so a failure there yields false here rather
            // than an exception.
            if (!isDouyinInstalled(activity)) return@runOrDefault false
            val manager = getKotlinObject(douyinShareManagerClassName)
            manager.javaClass
                .getMethod(
                    "shareHighlightToDaily",
                    BaseKotlinActivity::class.java,
                    String::class.java,
                    String::class.java,
                )
                .invoke(manager, activity, videoUrl, title) as Boolean
        } else if (platform == "kuaishou") {
            if (!isKuaiShouInstalled()) return@runOrDefault false
            val manager = getKotlinObject(kuaiShouManagerClassName)
            manager.javaClass
                .getMethod(
                    "shareHighlightToPublishPage",
                    BaseKotlinActivity::class.java,
                    String::class.java,
                    String::class.java,
                )
                .invoke(manager, activity, videoUrl, title) as Boolean
        } else {
            false
        }
    }

    /**
     * Because this is inline, the `return@runOrDefault` labels in callers leave only the lambda.
     * Catching Throwable also covers missing classes or methods, and exceptions the target throws,
     * which reflection wraps. Only the message is logged, not the stack trace.
     */
    private inline fun <T> runOrDefault(default: T, block: () -> T): T = try {
        block()
    } catch (e: Throwable) {
        LogUtil.e("ThirdPartySdkBridge: ${e.message}")
        default
    }
}

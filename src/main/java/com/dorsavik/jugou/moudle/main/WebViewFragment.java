/*
 * Hosts a web page inside a fragment: it configures the embedded WebView, loads the page with
 * signed request headers, and links page scripts to native code. newInstance stores url, tag and
 * h5pay. onCreateView and onViewCreated read them, and initWebView is posted until the toolbar is
 * ready. MyWebViewClient routes each navigation to another app, a new WebViewActivity, the app
 * router or the WebView itself, and injects client info on every page start. MyWebChromeClient
 * sets titles and opens file pickers, keeping the page's callback until onActivityResult or
 * cancelCallback answers it. The tag chooses the main-tab layout and header widgets, and EventBus
 * messages trigger reloads, script callbacks and balance refreshes.
 */
package com.dorsavik.jugou.moudle.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.base.CompatFragment;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.MyLeBiBean;
import com.dorsavik.jugou.bean.WebInfo;
import com.dorsavik.jugou.bean.WebShareParam;
import com.dorsavik.jugou.moudle.room.ShareDialog;
import com.dorsavik.jugou.util.ALMd5;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.QuietLoginRunner;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.minisdk.MiniManager;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WebViewFragment extends CompatFragment {
    /**
     * Request code for the file picker; onActivityResult matches it to hand the chosen files to
     * whichever stored callback is pending.
     */
    public static final int REQUEST_SELECT_FILE = 2019;
    @BindView(R.id.root_view)
    ViewGroup rootView;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.cl_point)
    @Nullable
    ConstraintLayout clPoint;
    @BindView(R.id.tv_point_num)
    @Nullable
    ShapeText tvPointNum;
    @BindView(R.id.iv_title)
    @Nullable
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    @Nullable
    TextView tvTitle;
    @BindView(R.id.cl_gold)
    @Nullable
    ConstraintLayout clGold;
    @BindView(R.id.iv_gold_icon)
    @Nullable
    LottieAnimationView ivGoldIcon;
    @BindView(R.id.tv_gold_num)
    @Nullable
    ShapeText tvGoldNum;
    @BindView(R.id.iv_bill)
    @Nullable
    ImageView ivBill;
    /**
     * Read from the arguments in onCreateView. 10000, 100001, 100002 and 100003 mark main-tab
     * pages, and 1 makes onResume close the host after any pause.
     */
    public int tag;
    /**
     * Pending multi-file callback from onShowFileChooser; it is answered once, in onActivityResult
     * or cancelCallback, and then set to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private String url;
    /**
     * Single-file callback from the openFileChooser path; onActivityResult gives it the picked URI
     * only when filePathCallback is null.
     */
    private ValueCallback<Uri> uploadMessage;
    private boolean inWebViewActivity;
    /**
     * goBackOrFinish steps back through history only while this is false; onPageFinished clears
     * it.
     */
    private boolean loading;
    /**
     * When true, the next onPageFinished wipes the history and then resets the flag, so the wipe
     * happens once.
     */
    private boolean clearHistoryOnFinish;
    private boolean noToolbar;
    /**
     * From the "reload" argument; when set, onResume reloads the page after a pause unless tag is
     * 1.
     */
    private boolean reload;
    private boolean isMainTab;
    /**
     * When true, url holds HTML markup rather than an address, and an activity result with code
     * 9988 closes the host.
     */
    private boolean h5Pay;
    /**
     * Sent as the Referer header and used as the base URL for the script redirect in the
     * payment-page branch.
     */
    private String baseUrl = AppConfig.PHP_API_URL;

    /**
     * Hands a download to any browsable ACTION_VIEW handler. Only url is used; the other
     * parameters match the download listener's signature.
     */
    private void openDownloadUrl(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void initWebView() {
        // noToolbar and reload are not set by newInstance, so they stay false unless the caller
        // adds them to the arguments.
        noToolbar = getArguments().getBoolean("noToolbar", false);
        reload = getArguments().getBoolean("reload", false);
        // Passing null makes updateToolbarVisibility read the hidehead parameter from the initial
        // url.
        updateToolbarVisibility(null); // 是否隐藏头部导航
        inWebViewActivity = getActivity() instanceof WebViewActivity;
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WebView.setWebContentsDebuggingEnabled(false);

        // 设置支持 Javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextZoom(100); //设置文本缩放百分比
        mWebView.getSettings().setSupportZoom(true); // 支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具

        // 设置Web视图
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON); // 插件支持
        mWebView.getSettings().setAllowFileAccess(true) ;// 允许访问文件
        mWebView.getSettings().setMixedContentMode(2); // 混合内容兼容模式


        WebSettings wsm = mWebView.getSettings();
        String userAgentString = wsm.getUserAgentString();
        // Appends a fixed suffix to the engine's default user agent, so every request from this
        // view carries it.
        userAgentString = userAgentString + "/hjwwc";
        mWebView.getSettings().setUserAgentString(userAgentString);

        mWebView.setDownloadListener((String url, String userAgent, String contentDisposition, String mimetype, long contentLength) -> openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength));

        // In H5 pay mode, url is HTML markup loaded with no base URL. Otherwise it is an address
        // loaded with signed headers.
        if (h5Pay) {
            mWebView.loadDataWithBaseURL(null,
                    url, "text/html", "UTF-8", "");
        } else {
            loadUrlWithHeaders();
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        final AndroidJavaScript javaScriptInterface = new AndroidJavaScript();
        // Exposes AndroidJavaScript to page scripts as window.client; only its
        // @JavascriptInterface methods can be called from the page.
        mWebView.addJavascriptInterface(javaScriptInterface, "client");

        // After a back or forward move, the toolbar is shown or hidden again from the new page's
        // hidehead parameter.
        mWebView.setWebChromeClientExtension(new ProxyWebChromeClientExtension() {
            // 前进或后退完成后的回调
            @Override
            public void onBackforwardFinished(int step) {
                updateToolbarVisibility(mWebView.getUrl());
            }
        });
        // getX5WebViewExtension returns non-null only when the engine's extension is active; the
        // result is only logged.
        boolean useX5 = mWebView.getX5WebViewExtension() != null;
        LogUtil.d("是否使用x5内核:" + useX5);
    }

    /**
     * Script bridge. Its methods run off the UI thread, so those that touch the WebView or
     * fragment post their work to AppExecutors.mainThread().
     */
    public class AndroidJavaScript {

        /**
         * The json is inserted raw as a JavaScript object literal into a call to the page's
         * app.getUserInfo. Nothing happens once onDestroy has nulled the view.
         */
        private void notifyUserInfo(String json) {
            if (mWebView != null) {
                mWebView.loadUrl("javascript:app.getUserInfo(" + json + ")");
            }
        }

        // 必须添加这个属性,使js的该方法可用
        @JavascriptInterface
        public void enterUrl() {
            //注入用户相关参数
            WebInfo webInfo = new WebInfo();
            // Builds the same WebInfo as injectClientInfo, except that hjVersion is not set. It
            // replies by calling app.getUserInfo on the main thread instead of assigning
            // window.clientInfo.
            webInfo.platform = "Android";
            webInfo.appName = App.mContext.getString(R.string.app_name);
            webInfo.downFrom = App.downLoadUrl;
            webInfo.version = App.curVersion;
            webInfo.imei = MyConstants.IMEI;
            webInfo.userId = Account.curUid();
            webInfo.sessionId = Account.curSid();
            webInfo.newSeckill = 1;
            webInfo.payMethod = 1;
            String clientInfo = new Gson().toJson(webInfo);
            AppExecutors.mainThread().execute(() -> notifyUserInfo(clientInfo));
        }

        @JavascriptInterface
        public void refreshSign() {
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_REFRESH_HOME_SIGN));
        }

        @JavascriptInterface
        public void refreshDollList() {
            EventBus.getDefault().post(MsgEvent.obtain(1015));
        }

        // 静默登录
        @JavascriptInterface
        public void needLogin() {
            // Runs QuietLoginRunner on the disk I/O executor with the current session id.
            AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
        }

        /**
         * The script injected in onPageFinished calls this with the page's html markup.
         */
        @JavascriptInterface
        public void getSource(String source) {
        }

        // 对参数签名
        @JavascriptInterface
        public String getSign(String sign) {
            // Appends "&key=" and a fixed key to the caller's string and returns the ALMd5 hash of
            // it; for example "a=1&b=2" is hashed as "a=1&b=2&key=…".
            return ALMd5.encode(sign + "&" + "key=SIGN_KEY_PLACEHOLDER");

        }

        //关闭页面
        @JavascriptInterface
        public void closePage() {
            getActivity().finish();
        }

        @JavascriptInterface
        public void pageBack() {
            back();
        }

        @JavascriptInterface
        public void refreshWebView() {
            AppExecutors.mainThread().execute(() -> {
                if (mWebView != null) {
                    // Reloads the url field with a plain loadUrl, without the headers that
                    // loadUrlWithHeaders adds. Inside WebViewActivity this is the last address
                    // seen by shouldOverrideUrlLoading.
                    mWebView.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void refreshOrder() {
            MiniManager.getInstance().sendEvent("refreshOrder", "");
        }

        @JavascriptInterface
        public void goToWebView(final String url) {
            WebViewActivity.toWebView(activity, url);
        }

        @JavascriptInterface
        public void enterShare() {
            AppExecutors.mainThread().execute(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:app.share_top()");
                }
            });
        }

        @JavascriptInterface
        public void flushShopCar() {
            //刷新购物车
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH));
        }

        @JavascriptInterface
        public void share(String data) {
            LogUtil.d("打印js调用:" + data);
            WebShareParam shareParam = null;
            // Only strings that start with "{" are parsed as WebShareParam; null or any other text
            // opens the dialog with a null parameter.
            if (data != null && data.startsWith("{")) {
                shareParam = JSON.parseObject(data, WebShareParam.class);
            }

            // The dialog is shown through this fragment's child fragment manager.
            ShareDialog.newInstance(activity, shareParam).showAllowingLoss(getChildFragmentManager(), null);
        }

    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Per-client flag that limits the script redirect for the payment page to the first
         * matching URL.
         */
        boolean firstTenpayLoad = true;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the engine's own handling.
            if (url == null) return false;

            Log.d("wetool", "shouldOverrideUrlLoading: " + url);
            // Only a WebViewActivity host tracks the navigated URL, so refreshWebView reloads the
            // latest page there. Other hosts keep the initial address.
            if (getActivity() instanceof WebViewActivity) {
                WebViewFragment.this.url = url;
            }

            // App schemes are started for result with code 9988 so onActivityResult can end H5
            // pay. Any exception, such as no installed handler, shows a toast. The method returns
            // true either way, so the WebView never loads the scheme itself.
            if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("alipay")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivityForResult(intent, 9988);
                } catch (Exception e) {
                    ToastUtil.show("请安装对应客户端");
                }
                return true;
            } else if (url.startsWith("sinaweibo://")) { //直接打开微博
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("请安装微博客户端");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://c.weibo.cn/client/guide/download")));
                }
                return true;
            } else if (url.contains("webOutSide=1")) {  // 在新的页面中打开
                WebViewActivity.toWebView(getContext(), url);
                return true;
            } else if (isMainTab && (url.contains("path=pages/recharge/index") || url.contains("path=pages/mine/index") || url.contains("pages/paradise/index"))) {
                return true;
            } else if (url.startsWith("app://")) {
                if (url.startsWith("app://return")) {
                    mWebView.goBack();
                } else {
                    AppUtils.jumpUrl(requireContext(), url);
                }
                return true;
            } else if (url.startsWith("http") && isMainTab) {    // 主页标签中的链接在新页面打开
                WebViewActivity.toWebView(getContext(), url);
                return true;
            } else if (url.contains("wx.tenpay.com")) { //微信
                String version = Build.VERSION.RELEASE;  //获取手机版本
                String version44 = "4.4.3";
                String version44Two = "4.4.4";
                boolean isshen = false;
                if (!version.equals(version44) && !version.equals(version44Two)) {
                    isshen = true;
                }
                // 4.4.3 和 4.4.4 上通过脚本跳转
                if (isshen) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    if (firstTenpayLoad) {
                        String urlNeedRedirect = "<script>window.location.href=\"" + url + "\";</script>";
                        view.loadDataWithBaseURL(baseUrl, urlNeedRedirect, "text/html", "utf-8", null);
                        firstTenpayLoad = false;
                    }
                    return false;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, so pages with such errors are not shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Restores the opacity that onPageStarted set to zero, so the view stays invisible
            // while a page loads.
            mWebView.setAlpha(1f);
            // Global record of the last finished URL; onViewCreated resets it to an empty string.
            MyConstants.CACHE_WEB_URL = url;
            loading = false;
            if (clearHistoryOnFinish) {
                mWebView.clearHistory();
            }
            clearHistoryOnFinish = false;
            // The back icon appears in WebViewActivity or when history allows going back. Both
            // other branches clear the icon.
            if (inWebViewActivity || mWebView.canGoBack()) { // 可后退或在独立页面时显示返回图标
                toolbar.setNavigationIcon(R.drawable.wwc_icon_fanhui);
            } else if (mWebView.canGoBack() && !(getActivity() instanceof HomeActivity)) {
                toolbar.setNavigationIcon(null);
            } else {
                toolbar.setNavigationIcon(null);
            }
            // 回传页面源码
            view.loadUrl("javascript:window.client.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            // The script just above passes the page's html markup, wrapped in head tags, to
            // client.getSource before the base class runs.
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Client info is injected at page start so window.clientInfo exists before the page's
            // own scripts finish.
            injectClientInfo();
            mWebView.setAlpha(0f);
        }
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title that starts with "http" is treated as a bare address and blanked. The check
            // is skipped for null or empty titles.
            if (!TextUtils.isEmpty(title) && title.startsWith("http")) title = "";
            // tvTitle is bound only if the inflated layout contains it.
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            WebViewFragment.this.filePathCallback = filePathCallback;

            String[] acceptTypes = fileChooserParams == null || fileChooserParams.getAcceptTypes() == null || fileChooserParams.getAcceptTypes().length <= 0 ? null : fileChooserParams.getAcceptTypes();

            String acceptType = acceptTypes == null ? "*/*" : acceptTypes[0];
            if (TextUtils.isEmpty(acceptType)) {
                acceptType = "*/*";
            }
            openFilePicker(acceptType);
            // Returning true tells the engine that the app will answer filePathCallback itself.
            return true;

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
            // Stored so onActivityResult can pass back the single picked URI, or cancelCallback
            // can pass null.
            uploadMessage = uploadMsg;
            if (TextUtils.isEmpty(acceptType)) {
                acceptType = "*/*";
            }
            openFilePicker(acceptType);
        }
    }


    /**
     * Builds the fragment with url, tag and the H5 pay flag in its arguments; the other lifecycle
     * methods read them back from there.
     */
    public static WebViewFragment newInstance(String url, int tag, boolean h5Pay) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("tag", tag);
        bundle.putBoolean("h5pay", h5Pay); //是否为h5pay
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void goBackOrFinish() {
        // When a page is loading or there is no history, the host activity is finished instead of
        // going back.
        if (!loading && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    public void back() {
        // Posted to the main thread so page scripts can call it through pageBack.
        AppExecutors.mainThread().execute(this::goBackOrFinish);
    }

    /**
     * Answers any pending file callback with null so the page's file input is not left waiting;
     * each callback is cleared after its single answer.
     */
    public void cancelCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // In H5 pay mode, code 9988 posts an empty AliPayH5Resp and closes the host whatever the
        // resultCode, skipping all handling below.
        if (h5Pay) {
            if (requestCode == 9988) {
                AliPayH5Resp resp = new AliPayH5Resp();
                EventBus.getDefault().post(resp);
                activity.finish();
                return;
            }
        }
        // Every other request code acts only on RESULT_OK. Any other result cancels the pending
        // file callbacks, whatever the code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 520) {
                mWebView.loadUrl("javascript:app.addr_callback()");
            } else if (requestCode == 1001) {
                mWebView.reload();
            } else if (requestCode == REQUEST_SELECT_FILE) {
                if (filePathCallback != null) {
                    // A single pick arrives as the intent's data, and a multiple pick as its
                    // ClipData.
                    String resultUrl = intent.getDataString();

                    ClipData clipData = intent.getClipData();
                    Uri[] uris = null;
                    if (clipData != null) {
                        uris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            uris[i] = item.getUri();
                        }
                    }

                    // When both are present, the single data URI replaces the clip list; a clip of
                    // three items plus a data URI yields an array of one.
                    if (resultUrl != null) {
                        uris = new Uri[]{ Uri.parse(resultUrl) };
                    }

                    // 都没有时回传 null
                    filePathCallback.onReceiveValue(uris);
                    filePathCallback = null;
                } else {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(intent.getData());
                        uploadMessage = null;
                    }
                }
            }
        } else {
            cancelCallback();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are received from here until onDestroy unregisters the fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tag = getArguments().getInt("tag", 0);
        // For example, tag 100002 inflates ac_main_webview, while tag 0 or 1 inflates ac_webview.
        isMainTab = tag == 10000 || tag == 100001 || tag == 100002 || tag == 100003;
        View v = inflater.inflate(isMainTab ? R.layout.ac_main_webview : R.layout.ac_webview, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onDestroy() {
        // Stops loading, detaches the client and destroys the view, then nulls the field so bridge
        // callbacks that check for null do nothing. Any exception is only printed.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onEventMainThread(MsgEvent event) {
        // Network changes reload the page with fresh headers. REFRESH_AMOUNT reports payment
        // success to the page through two scripts and, on tag 100001, fetches the balance. The
        // other two events reload the page or re-inject client info.
        switch (event.what) {
            case MyConstants.EVENT_NETWORK_CHANGE:
                loadUrlWithHeaders();
                break;
            case MyConstants.REFRESH_AMOUNT:
                mWebView.loadUrl("javascript:app.pay_result('1')");
                mWebView.evaluateJavascript("app.mini_pay_succ()", null);
                if (tag == 100001) {
                    refreshCoinBalance();
                }
                break;
            case MyConstants.EVENT_REFRESH_WEBVIEW:
                mWebView.reload();
                break;
            case MyConstants.EVENT_MAIN_FLUSH:
                injectClientInfo();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; the layout is chosen in onCreateView from the tag instead.
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the header numbers are redrawn, and tag 10000 also
        // fetches a fresh balance.
        if (!hidden) {
            refreshTagView();
            if (tag == 10000) {
                refreshCoinBalance();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Set on every pause and never reset, so every resume after the first pause takes the branch
     * below.
     */
    boolean paused;

    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            // With tag 1, returning to this screen closes the host; otherwise the page reloads
            // only if the reload argument is set.
            if (tag == 1) {
                getActivity().finish();
            } else if (reload) {
                mWebView.reload();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // h5Pay and url must be set before initWebView runs, which the post below ensures.
        MyConstants.CACHE_WEB_URL = "";
        h5Pay = getArguments().getBoolean("h5pay", false);
        url = getArguments().getString("url", "");
        applyTagLayout();
        // Defers setup until the toolbar's message queue runs, after the view is attached.
        toolbar.post(this::initWebView);
        LogUtil.dx("webview-> 进入url=" + url);
    }

    /**
     * 向页面注入用户的信息
     */
    private void injectClientInfo() {
        WebInfo webInfo = new WebInfo();
        webInfo.platform = "Android";
        webInfo.appName = App.mContext.getString(R.string.app_name);
        webInfo.downFrom = App.downLoadUrl;
        webInfo.version = webInfo.hjVersion = App.curVersion;
        webInfo.imei = MyConstants.IMEI;
        webInfo.userId = Account.curUid();
        webInfo.sessionId = Account.curSid();
        webInfo.newSeckill = 1;  // 是否使用新版
        webInfo.payMethod = 1;
        // Assigns window.clientInfo as a JSON object literal; the script's result is ignored.
        String js = String.format("window.clientInfo=%s", new Gson().toJson(webInfo));
        mWebView.evaluateJavascript(js, null);
    }

    private void loadUrlWithHeaders() {
        // An empty url loads nothing and leaves the error view as it is.
        if (!TextUtils.isEmpty(url)) {
            HashMap map = new HashMap();
            // The timestamp is in whole seconds, and the key is a random 6-character string from
            // AppUtils.
            String timeStamp = "" + System.currentTimeMillis() / 1000;

            String stringRandom = AppUtils.getStringRandom(6);
            map.put("timestamp", timeStamp);
            map.put("key", stringRandom);
            map.put("os", "android");
            map.put("version", App.curVersion);
            map.put("sessionId", Account.curSid());
            map.put("Referer", baseUrl);
            if (App.myAccount != null && App.myAccount.data != null) {
                map.put("username", App.myAccount.data.userId);
                // Sent only when account data exists: the sign is md5(md5(timestamp + userId +
                // fixed key) + random key). For timestamp T, user U and key R, the inner hash of
                // T+U+key is joined with R and hashed again.
                map.put("sign", ALMd5.encode((ALMd5.encode(timeStamp + App.myAccount.data.userId + "SIGN_KEY_PLACEHOLDER") + stringRandom))); // 签名
            }
            System.out.println("header:" + map.keySet());
            // Without a network the error view replaces the WebView and nothing loads; its retry
            // control calls this method again.
            if (AppUtils.isNetworkAvailable(App.mContext)) {
                toggleNetErrorView(false);
                mWebView.loadUrl(url, map);
            } else {
                toggleNetErrorView(true);
            }
        }
    }

    /**
     * 刷新乐币/积分的余额显示
     */
    private void refreshCoinBalance() {
        // Asynchronous fetch. Only when code > 0 are the coin count (as a string) and the score
        // written into App.myAccount.data and the header redrawn.
        App.dollRetrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> baseEntity, int code) {
                if (code > 0) {
                    App.myAccount.data.amount = "" + baseEntity.data.getCoin();
                    App.myAccount.data.score = baseEntity.data.score;
                    refreshTagView();
                }
            }
        });
    }

    /**
     * 打开文件选择器
     *
     * @param acceptType 选择的类型
     */
    private void openFilePicker(String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);
        // Opens a chooser for openable content of the given type; the result returns under
        // REQUEST_SELECT_FILE.
        startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_SELECT_FILE);
    }

    private void applyTagLayout() {
        // Only tags 10000 to 100003 are styled. A value inside the range with no case, such as
        // 50000, gets the default image and colour.
        if (tag < 10000 || tag > 100003) {
            return;
        }
        int tipImageRes = R.drawable.hjwwc_biaoti_duihuan;
        int bgColor = 0xFFFFB998;
        switch (tag) {
            case 10000:
                show(clPoint);
                hide(clGold, ivBill);
                break;
            case 100001:
                tipImageRes = R.drawable.hjwwc_biaoti_chongzhi;
                bgColor = 0xFFF5DD8E;
                show(clGold, ivBill);
                hide(clPoint);
                break;
            case 100002:
                tipImageRes = R.drawable.hjwwc_biaoti_leyuan;
                bgColor = 0xFFF7D770;
                hide(clPoint, clGold, ivBill);
                break;
            case 100003:
                tipImageRes = R.drawable.hjwwc_biaoti_wode;
                bgColor = 0xFFB5A1FF;
                hide(clPoint, clGold, ivBill);
                break;
        }
        // The animation plays only if the icon is visible after the show and hide calls above.
        if (ivGoldIcon != null && ivGoldIcon.getVisibility() == View.VISIBLE) {
            ivGoldIcon.playAnimation();
        }
        rootView.setBackgroundColor(bgColor);
        ivTitle.setImageResource(tipImageRes);
        mWebView.setBackgroundColor(bgColor);
        refreshTagView();
    }

    private void refreshTagView() {
        // Tag 10000 shows the score and opens the point mall on click; tag 100001 shows the coin
        // count and opens the recharge bill. Any other tag changes nothing.
        if (tag == 10000) {
            tvPointNum.setText(App.myAccount.data.score + "");
            clPoint.setOnClickListener(this::openPointMall);
        } else if (tag == 100001) {
            tvGoldNum.setText(Account.getMyCoin());
            ivBill.setOnClickListener(WebViewFragment::openRechargeBill);
        }
    }

    @BindView(R.id.const_notnet)
    View notNet;
    @BindView(R.id.tv_click)
    View tvClick;

    private void toggleNetErrorView(boolean show) {
        if (show) {
            show(notNet);
            hide(mWebView);
            // The retry listener is attached each time the error view appears.
            tvClick.setOnClickListener(this::retryLoad);
        } else {
            show(mWebView);
            hide(notNet);
        }
    }

    private void retryLoad(View view) {
        // Disables the retry control for 2000 ms while a new load is tried, so repeated taps
        // within that time are ignored.
        view.setEnabled(false);
        view.postDelayed(() -> enableView(view), 2000);
        loadUrlWithHeaders();
    }

    private static void enableView(final View view) {
        view.setEnabled(true);
    }

    private static void openRechargeBill(View v) {
        MiniManager.getInstance().openUniToPath("pages/loading/index?path=rechargeBill");
    }

    private void openPointMall(View v) {
        // Opens the point mall in a new screen with the current score as the my_score query
        // parameter.
        WebViewActivity.toWebView(getContext(), AppConfig.H5_POINT_MALL_MINE + "?my_score=" + App.myAccount.data.score);
    }

    private void updateToolbarVisibility(String changedUrl) {
        // Reads hidehead from changedUrl, or from url when changedUrl is empty.
        String hideheadInfo = AppUtils.getValueByName(TextUtils.isEmpty(changedUrl) ? url : changedUrl, "hidehead");
        // Any value containing "1" hides the toolbar, for example hidehead=1 or hidehead=10;
        // noToolbar always hides it.
        if (noToolbar || (!TextUtils.isEmpty(hideheadInfo) && hideheadInfo.contains("1"))) {
            hide(toolbar);
        } else {
            show(toolbar);
        }
    }

    public void onEventMainThread(ShareRespond baseEntity)
    {
        if (null==baseEntity)
            return;
        // Only a result with code 1 reaches the page. Each value is wrapped in single quotes, so
        // code 1, platform "wx" and msg "ok" give app.share_callback('1','wx','ok').
        if (baseEntity.code==1)
        {
            String platform=baseEntity.sharePlatform;
            String s="'"+baseEntity.code+"','"+platform+"','"+baseEntity.msg+"'";
            if (null!= mWebView)
                mWebView.loadUrl("javascript:app.share_callback("+s+")");

        }
    }
}

package com.dorsavik.jugou.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.BaseBean;
import com.dorsavik.jugou.bean.ConfirmOrderVo;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.GameRestoreMode;
import com.dorsavik.jugou.bean.MiniPaySuccess;
import com.dorsavik.jugou.bean.UserDollsEntity;
import com.dorsavik.jugou.bean.WaWaListBaseData;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.hightlight.MyHighlightListActivity;
import com.dorsavik.jugou.moudle.main.DiscountRuleDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.main.PermissionFloatDialog;
import com.dorsavik.jugou.moudle.main.ShareTipsDialog;
import com.dorsavik.jugou.moudle.main.TopicActivity;
import com.dorsavik.jugou.moudle.main.WebViewActivity;
import com.dorsavik.jugou.moudle.main.dialog.ChangeAvatarDialog;
import com.dorsavik.jugou.moudle.msg.MsgCenterActivity;
import com.dorsavik.jugou.moudle.openPack.OpenPackActivity;
import com.dorsavik.jugou.moudle.order.CommitOrderActivity;
import com.dorsavik.jugou.moudle.order.LackDialog;
import com.dorsavik.jugou.moudle.order.OrderSuccessActivity;
import com.dorsavik.jugou.moudle.person.SettingActivity;
import com.dorsavik.jugou.moudle.room.MiniDialogActivity;
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.jugou.moudle.wawaList.WaWaListActivity;
import com.dorsavik.jugou.moudle.zzshang.ZzshangActivity;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.minisdk.MiniManager;
import com.tencent.liteav.base.util.f;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AppUtils {

    /**
     * Codes returned by getNetWorkType and getMobileNetworkType; getNetWorkType also returns -1
     * for a connected network that is neither WIFI nor MOBILE.
     */
    public static final int NETWORKTYPE_WIFI = 0;
    public static final int NETWORKTYPE_4G = 1;
    public static final int NETWORKTYPE_3G = 2;
    public static final int NETWORKTYPE_2G = 3;
    public static final int NETWORKTYPE_NONE = 4;
    /**
     * Shared by isFastDelayClick and isFastClick, so calling one changes what the other sees; it
     * starts at 0, so the first call of either returns false.
     */
    private static long lastClickTime;

    /**
     * 格式化输入金币数
     *
     * @param src
     * @return
     */
    public static String showRuledNum(String src){
        // Null or empty input comes back unchanged; a non-numeric string throws
        // NumberFormatException from parseLong.
        if(TextUtils.isEmpty(src)) return src;
        long srcNum = Long.parseLong(src);
        // Values up to 9999 are returned as given. Larger ones are shown in units of 10000,
        // truncated to one decimal: "123456" becomes 12.3456, then 12.3, then "12.3w+"; "120000"
        // gives "12.0", which subZeroAndDot trims to "12w+".
        if(srcNum > 9999){
            // Dividing by a power of ten always gives a terminating decimal, so this divide
            // without a MathContext cannot throw ArithmeticException.
            BigDecimal divide = new BigDecimal(src).divide(new BigDecimal(10000));
            BigDecimal decimal2 = divide.setScale(1, BigDecimal.ROUND_DOWN);
            double dstNum = decimal2.doubleValue();
            String numStr = subZeroAndDot(dstNum + "");
            numStr += "w+";
            return String.format("%s", numStr);
        }
        return String.format("%s", src);
    }

    //使用java正则表达式去掉多余的.与0
    public static String subZeroAndDot(String s){
        // Only strings with a dot after the first character are trimmed, so integers such as "100"
        // keep their zeros. The anchored pattern removes every trailing zero, then a bare trailing
        // dot: "12.50" becomes "12.5", and "12.0" becomes "12." and then "12".
        if(s != null && s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 生成指定长度的随机字母数字串
     */
    public static String getStringRandom(int length) {
        // Each position flips a coin between a letter and a digit; letters flip again between
        // uppercase (base 65, 'A') and lowercase (base 97, 'a') and add 0 to 25. A length of zero
        // or less returns "".
        Random random = new Random();
        String val = "";
        for (int i = 0; i < length; i++) {
            // 输出字母还是数字
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            // 字符串
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 取得大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * 激活上报：未激活且有设备号时上报，成功后记录已激活
     */
    public static void activateUser() {
        // Runs the activation report at most until it succeeds: it skips when the MMKV flag
        // "active" is already true or when MyConstants.IMEI is empty.
        final boolean isActive = MMKV.defaultMMKV().decodeBool("active");
        final String imei = MyConstants.IMEI;
        if (isActive || TextUtils.isEmpty(imei)) {
            return;
        }
        final String originPwd = imei + "YOUR_ACTIVATE_SALT";
        String randomStr = getStringRandom(6);
        // The password is MD5 of (MD5 of imei plus salt) plus a fresh 6-character random string;
        // that random string is sent in the same request next to realPwd.
        String realPwd = Md5.encode(Md5.encode(originPwd) + randomStr);
        String appName = App.mContext.getString(R.string.app_name);
        App.activateRetrofit.create(DollService.class)
                .activateUser(
                        "Android", imei, App.curVersion, App.downLoadUrl, randomStr,
                        realPwd, appName)
                .enqueue(new retrofit2.Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response != null && response.body() != null) {
                            BaseBean baseBean = response.body();
                            // The flag is stored only for code 1 with msg "success" or the
                            // already-activated message; any other reply or a failure leaves it
                            // false, so the next call reports again.
                            if (baseBean.code == 1) {
                                if (TextUtils.equals(baseBean.msg, "success") || TextUtils.equals(baseBean.msg, "已经激活过了")) {
                                    MMKV.defaultMMKV().encode("active", true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        LogUtil.d("激活上报失败");
                    }
                });
    }

    public static void resetChannel() {
        // Only a download channel starting with "h5@" is replaced, and the clipboard is cleared
        // before the channel is taken from ComposeManager.
        if (App.downLoadUrl.startsWith("h5@")) {
            // 清空剪贴板
            clearClipboard();
            // h5 cps
            App.downLoadUrl = ComposeManager.getChannel();
        }
    }

    /**
     * 清空系统剪贴板，用来清除剪贴板不可用内容
     */
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) App.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                // The current clip is set back once and then replaced with an empty plain-text
                // clip; any clipboard exception is swallowed so callers never see it.
                ClipData clip = clipboard.getPrimaryClip();
                ClipData clipData = ClipData.newPlainText(null, null);
                clipboard.setPrimaryClip(clip);
                clipboard.setPrimaryClip(clipData);
            } catch (Exception e) {
                // 忽略剪贴板异常
            }
        }
    }

    /**
     * @param formSrc 通过几段数字和加号组成，预期效果如下，格式：数字 [+数字]
     *                12
     *                12+15
     *                12+13+20
     *                12+20
     * @return true 为有效格式
     */
    public static boolean isValidGuaKaInput(String formSrc) {
        // GUAKA_FORMAT accepts one or more digit runs joined by single '+' signs, with no spaces:
        // "12+15" matches, while "12+", "+12" and "12++3" do not. A null input throws from
        // Pattern.matcher, and the pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(GUAKA_FORMAT);
        Matcher matcher = pattern.matcher(formSrc);
        return matcher.matches();
    }

    public static String getLocalMacAddressFromWifiInfo(Context context) {
        // Returns "" when the reported MAC address is null or empty, otherwise the address as
        // given by WifiInfo.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        @SuppressLint("MissingPermission") WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return TextUtils.isEmpty(wifiInfo.getMacAddress()) ? "" : wifiInfo.getMacAddress();
    }

    /**
     * Each character is an uppercase letter or a digit with equal chance; a null size throws
     * NullPointerException when it is unboxed in the loop test.
     */
    public static String getRandomCharAndNumr(Integer size) {
        String str = "";
        Random random = new Random();
        for (int i = 0; i < size; i++) {
            boolean b = random.nextBoolean();
            if (b) { // 字符串
                str += (char) (65 + random.nextInt(26));// 取得大写字母
            } else { // 数字
                str += String.valueOf(random.nextInt(10));
            }
        }
        return str;
    }

    //手机号验证
    public static boolean isPhoneVerify(String phoneNumber){
        // Eleven digits in total: a leading '1', any digit, then nine more, and matches() requires
        // the whole string, so "13800138000" passes while "+8613800138000" or a string with spaces
        // fails.
        if(TextUtils.isEmpty(phoneNumber)) return false;
        String regex = "[1][0-9]\\d{9}";
        return phoneNumber.matches(regex);
    }

    //手机号验证
    public static boolean verifyPhoneNumber(String phoneNumber) {
        // Same rule and result as isPhoneVerify.
        if (TextUtils.isEmpty(phoneNumber)) return false;
        return phoneNumber.matches("[1][0-9]\\d{9}");
    }

    /**
     * Used by isValidGuaKaInput; anchored at both ends, so the whole input must be digits and '+'
     * only.
     */
    private static final String GUAKA_FORMAT = "^\\d+(\\+\\d+)*$";

    /**
     * 事件埋点上报
     *
     * @param type
     * @param value
     */
    public static void eventTrack(int type, int value) {
        // The result is ignored: the callback body is empty and acceptNullData(true) is set on it;
        // the current uid from Account.curUid() goes with the event.
        App.phpRetrofit.create(DollService.class)
                .reqEventTrack(type, value, Account.curUid())
                .enqueue(new Tcallback<BaseEntity<String>>() {
                    @Override
                    public void onCallback(BaseEntity<String> response, int returnCode) {

                    }
                }.acceptNullData(true));
    }


    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so one check covers callers that may hold a stale
        // or missing reference before touching UI.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 是否包含emoji表情
     *
     * @param source 源字符串
     * @return 是否包含emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true on the first character for which isEmojiCharacter is false, so the name of
        // that helper reads the opposite way. UTF-16 surrogate halves (0xD800 to 0xDFFF) and
        // control characters such as 0x1 are outside its ranges, so an emoji stored as a surrogate
        // pair makes this true. A null source throws NullPointerException.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     * @return 是否是Emoji
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // True means the char is in the listed text ranges (NUL, tab, LF, CR, 0x20 to 0xD7FF,
        // 0xE000 to 0xFFFD); containsEmoji treats false as an emoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * 全角转半角
     */
    public static String toDBC(String input) {
        // Null or empty input returns null rather than "", so callers must handle a null result.
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // The ideographic space U+3000 becomes an ASCII space. Characters strictly between
            // U+FF00 and U+FF5F are shifted down by 65248 (0xFEE0): full-width 'Ａ' U+FF21 becomes
            // 0x41 'A', and '１' U+FF11 becomes '1'.
            if (c == '\u3000') {
                chars[i] = ' ';
            } else if (c > '\uff00' && c < '\uff5f') {
                chars[i] = (char) (c - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * App版本比较
     *
     * @return
     */
    public static boolean needUpdate(String downLoadUrl) {
        // The argument is compared with App.curVersion as a version string. Empty input or an
        // exact match returns false without any parsing.
        if (TextUtils.isEmpty(downLoadUrl)) {
            return false;
        }
        if (App.curVersion.equals(downLoadUrl)) {
            return false;
        }
        // Finds the first "v" or "V" followed by three dot-separated groups of 1 to 3 digits in
        // each string, then compares major, minor and patch numerically; the first difference
        // decides. For example, current "V1.2.9" and remote "v1.3.0" are equal in major, and 3 > 2
        // in minor, so the result is true. If either string has no match, the result is false.
        Pattern pattern = Pattern.compile("[Vv](\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
        // 本地版本号
        Matcher matcher1 = pattern.matcher(App.curVersion);
        // 服务器版本号
        Matcher matcher2 = pattern.matcher(downLoadUrl);
        if (matcher2.find() && matcher1.find()) {
            //分组1-大版本,分组2-功能性版本,分组3-bug修复版本,分组0-版本数字
            for (int i = 1; i < 4; i++) {
                int version1 = Integer.parseInt(matcher1.group(i));
                int version2 = Integer.parseInt(matcher2.group(i));
                if (version2 != version1) {
                    return version2 > version1;
                }
            }
        }
        return false;
    }

    /**
     * app跳转逻辑
     *
     * @param context
     * @param targetUrl
     */
    public static void jumpUrl(Context context, String targetUrl) {
        // Same routing with no extras.
        jumpUrl(context, targetUrl, null);
    }

    /**
     * app跳转逻辑
     *
     * @param context
     * @param targetUrl
     */
    public static void jumpUrl(Context context, String targetUrl, final Bundle extras) {
        if (TextUtils.isEmpty(targetUrl)) return;
        if (targetUrl.startsWith("app://")) {
            handlerPointActivity(targetUrl);
            if (targetUrl.startsWith("app://miniPath")) {
                final String url = targetUrl.replace("app://miniPath=", "");
                MiniManager.getInstance().openUniToPath(url);
            } else if (targetUrl.contains("settings")) {
                SettingActivity.start(context);
            } else if (targetUrl.contains("homepage")) {  //主页面
                HomeActivity.start(context);
            } else if (targetUrl.contains("shopcart")) {  //商城,购物车
                // Business users open home tab 0 and other users tab 1; a shop refresh event is
                // then posted whichever tab opened.
                if (checkIsBusiness()) {
                    HomeActivity.start(context, 0);
                } else {
                    HomeActivity.start(context, 1);
                }
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH));
            } else if (targetUrl.contains("jump_dollpage")) {
                HomeActivity.start(context, 0);
            } else if (targetUrl.contains("personalCenter")) {  //个人中心
                SettingActivity.start(context);
            } else if (targetUrl.contains("messagePage")) {  //消息页面
                MsgCenterActivity.start(context);
            } else if (targetUrl.contains("kefuPage")) {  //客服
                WebViewActivity.toWebView(context, AppConfig.H5_Kefu);
            } else if (targetUrl.contains("goodTypeList")) {  //商品列表
                String typeId = getValueByName(targetUrl, "typeId");
                TopicActivity.start(context, typeId);
            } else if (targetUrl.contains("goodDetail")) {  //商品详情
                String spuId = getValueByName(targetUrl, "spuId");
                WebViewActivity.toWebView(context, String.format(AppConfig.H5_Shop_Goods_Detail, spuId));
            } else if (targetUrl.contains("orderDetail") || targetUrl.contains("order_detail")) {  //订单详情
                // Needs App.myAccount.data to be present. Users whose view is "B" go to the
                // mini-program order page, using orderNo or, when orderNo is absent
                // (getValueByName then returns ""), order_id. Other users get the H5 order detail
                // page built from orderNo.
                if ("B".equals(App.myAccount.data.view)) {
                    String orderNo = getValueByName(targetUrl, "orderNo");
                    String submitId = orderNo;
                    //没有orderNo时取order_id
                    if (TextUtils.isEmpty(orderNo)) {
                        submitId = getValueByName(targetUrl, "order_id");
                    }
                    MiniManager.getInstance().openUniToPath(String.format("pages/loading/index?path=orderDetail&submitId=%s", submitId));
                } else {
                    String orderId = getValueByName(targetUrl, "orderNo");
                    WebViewActivity.toWebView(context, String.format(AppConfig.H5_Shop_Order_Detail, orderId));
                }
            } else if (targetUrl.contains("orderList")) {  //订单列表
                // The H5 order list format is filled with 0.
                WebViewActivity.toWebView(context, String.format(AppConfig.H5_Shop_Order_List, 0));
            } else if (targetUrl.contains("paySuccessPage")) {  //支付成功
                String price = getValueByName(targetUrl, "payPrice");
                String payType = getValueByName(targetUrl, "payType");
                // A missing payType yields "" from getValueByName, and Integer.parseInt then
                // throws NumberFormatException; the same holds for skuId and num in the
                // orderCommit branch.
                OrderSuccessActivity.start(context, price, Integer.parseInt(payType), 1);
            } else if (targetUrl.contains("orderCommit")) {  //确认订单
                String skuId = getValueByName(targetUrl, "skuId");  //商品id
                String num = getValueByName(targetUrl, "num");  //商品数量
                final String price = getValueByName(targetUrl, "price");  //价格
                // Confirms the order asynchronously and opens CommitOrderActivity only when
                // returnCode > 0 and the body code is 200. Otherwise the shop is refreshed, and if
                // the reply lists out-of-stock items a LackDialog shows them, which needs context
                // to be a BaseActivity.
                App.chargeRetrofit.create(DollService.class)
                        .confirmOrder(1, Integer.parseInt(skuId), Integer.parseInt(num), price)
                        .enqueue(new Tcallback<BaseEntity<ConfirmOrderVo>>() {
                            @Override
                            public void onCallback(BaseEntity<ConfirmOrderVo> response, int returnCode) {
                                if (returnCode > 0 && response.code == 200) {
                                    CommitOrderActivity.start(context, response.data, 1, price);
                                } else {
                                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH));
                                    if (response != null && response.data != null && response.data.noStockList.size() > 0) {
                                        LackDialog.newInstance(response.data.noStockList).showAllowingLoss(((BaseActivity) context).getSupportFragmentManager(), null);
                                    }
                                }
                            }
                        });
            } else if (targetUrl.contains("openPack")) {
                //开包
                OpenPackActivity.start(context);
            } else if (targetUrl.contains("addAddress")) {
                //添加收货地址
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=editAddr&from=client");
            } else if (targetUrl.contains("addrList")) {
                //地址列表
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=addr");
            } else if (targetUrl.contains("mydolls")) {
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=dolls");
            } else if (targetUrl.contains("couponPage")) {
                //优惠券列表
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=coupon");
            } else if (targetUrl.contains("myWallet")) {
                //我的钱包
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=recharge");
            } else if (targetUrl.contains("dollOrderList")) {
                //订单列表
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=orderList");
            } else if (targetUrl.contains("taskCenter")) {
                //任务中心
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=taskCenter");
            } else if (targetUrl.contains("gameRecordList")) {
                //游戏记录
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=catchlog");
            } else if (targetUrl.contains("feedBackPage")) {
                //意见反馈
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=complaint");
            } else if (targetUrl.contains("lipstick_machine")) {
                ZzshangActivity.start(context);
            } else if (targetUrl.contains("invitePage")) {
                WebViewActivity.toWebView(context, AppConfig.PHP_API_URL + "view?name=invite_friends.html");
            } else if (targetUrl.contains("appeal")) {  //跳转到小程序-投诉与申诉
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=feedback");
            } else if (targetUrl.contains("listOrRoom") || targetUrl.contains("dollRoomPage")) {  //跳转到房间列表或房间
                String dollId = getValueByName(targetUrl, "dollId");
                ((BaseActivity) context).showLoadingProgress();
                App.dollRetrofit.create(DollService.class)
                        .reqRoomList(1, 10, dollId)
                        .enqueue(new Tcallback<BaseEntity<WaWaListBaseData>>() {
                            @Override
                            public void onCallback(BaseEntity<WaWaListBaseData> response, int returnCode) {
                                ((BaseActivity) context).dismissLoadingProgress();
                                if (returnCode > 0) {
                                    if (response.data.rooms.size() == 1) {
                                        WaWaListInfo info = response.data.rooms.get(0);
                                        info.setDollId(response.data.doll.dollId);
                                        info.setDollImage(info.getIcon());
                                        WaWaLiveRoomActivity.start(context, info);
                                    } else {
                                        WaWaListActivity.start(context, dollId);
                                    }
                                } else {
                                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH));
                                }
                            }
                        });
            } else if (targetUrl.startsWith("app://newPay")) {
                //APP支付
                String productId = getValueByName(targetUrl, "productId");
                String productType = getValueByName(targetUrl, "productType");
                String couponId = getValueByName(targetUrl, "couponId");
                String payType = getValueByName(targetUrl, "payType");
                String addressId = getValueByName(targetUrl, "addressId");
                String orderIdList = getValueByName(targetUrl, "orderIdList");
                String orderBannerId = getValueByName(targetUrl, "bannerId");
                String coinPostageId = getValueByName(targetUrl, "coinPostageId");
                String activityOrderIdList = getValueByName(targetUrl, "activityOrderIdList");
                // The productType maps to a type code: vip to "1", postage to "2", holdMachineCoin
                // to "3", postageCoin to "4", and anything else, including a missing value, to
                // "0". A non-empty bannerId replaces the code with "6" and is carried on the
                // request.
                String type = "0";
                if (TextUtils.equals(productType, "vip")) {
                    type = "1";
                } else if (TextUtils.equals(productType, "postage")) {
                    type = "2";
                } else if (TextUtils.equals(productType, "holdMachineCoin")) {
                    type = "3";
                } else if (TextUtils.equals(productType, "postageCoin")) {
                    type = "4";
                }
                PayReqV2 payReqV2;
                if (!TextUtils.isEmpty(orderBannerId)) {
                    payReqV2 = new PayReqV2(productId, "6", 0);
                    payReqV2.bannerId = orderBannerId;
                } else {
                    payReqV2 = new PayReqV2(productId, type, 0);
                }
                if (!TextUtils.isEmpty(addressId)) {
                    payReqV2.addressId = addressId;
                }
                if (!TextUtils.isEmpty(orderIdList)) {
                    payReqV2.orderIdList = orderIdList;
                }
                // When coinPostageId is present it overwrites the productId given to the
                // constructor.
                if (!TextUtils.isEmpty(coinPostageId)) {
                    payReqV2.productId = coinPostageId;
                }
                if (!TextUtils.isEmpty(activityOrderIdList)) {
                    payReqV2.activityOrderIdList = activityOrderIdList;
                }
                // Always assigned, so a URL without couponId sends "" as the coupon record id.
                payReqV2.couponRecordId = couponId;
                // The payType string maps to an int: wx to 1, wxMini to 3 (which also carries
                // productType), ali to 0 and yun to 22; any other value leaves PayReqV2's own
                // payType. Only the two wx variants attach the username.
                if (TextUtils.equals(payType, "wx")) {
                    payReqV2.payType = 1;
                    payReqV2.username = Account.curUid();
                } else if (TextUtils.equals(payType, "wxMini")) {//微信小程序
                    payReqV2.payType = 3;
                    payReqV2.productType = productType;
                    payReqV2.username = Account.curUid();
                } else if (TextUtils.equals(payType, "ali")) {
                    payReqV2.payType = 0;
                } else if (TextUtils.equals(payType, "yun")) {
                    payReqV2.payType = 22;
                }
                // Context must be a FragmentActivity. A successful payment posts MiniPaySuccess
                // and then an amount-refresh event; a failure posts nothing.
                ComposeManager.payV2((FragmentActivity) context, payReqV2, new PayAdapter() {
                    @Override
                    public void onPayDone(boolean succeed, @Nullable String orderStr, @Nullable QueryOrderResp respData) {
                        super.onPayDone(succeed, orderStr, respData);
                        if (succeed) {
                            EventBus.getDefault().post(new MiniPaySuccess());
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT));
                        }
                    }
                });
            } else if (targetUrl.startsWith("app://wxPay")) {
                //微信支付参数
                String productId = getValueByName(targetUrl, "productId");
                String productType = getValueByName(targetUrl, "productType");
                String couponId = getValueByName(targetUrl, "couponId");
                // Same productType mapping as newPay, but the request is built with 1 as the third
                // argument and with none of the address, banner or order-list options; success
                // only refreshes the amount.
                String payType = "0";
                if (TextUtils.equals(productType, "vip")) {
                    payType = "1";
                } else if (TextUtils.equals(productType, "postage")) {
                    payType = "2";
                } else if (TextUtils.equals(productType, "holdMachineCoin")) {
                    payType = "3";
                } else if (TextUtils.equals(productType, "postageCoin")) {
                    payType = "4";
                }
                PayReqV2 payReqV2 = new PayReqV2(productId, payType, 1);
                payReqV2.couponRecordId = couponId;
                //wx充值
                ComposeManager.payV2((FragmentActivity) context, payReqV2, new PayAdapter() {
                    @Override
                    public void onPayDone(boolean succeed, @Nullable String orderStr, @Nullable QueryOrderResp respData) {
                        super.onPayDone(succeed, orderStr, respData);
                        if (succeed) {
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT));
                        }
                    }
                });
            } else if (targetUrl.contains("app://miniProgram")) {
                Pattern p1 = Pattern.compile("(?<=path=).*(?=&miniId=)");
                Pattern p2 = Pattern.compile("(?<=miniId=).*(?=)");
                Matcher m1 = p1.matcher(targetUrl);
                Matcher m2 = p2.matcher(targetUrl);
                if (m1.find() && m2.find()) {
                    String path = m1.group();
                    String miniId = m2.group();
                    if (!ComposeManager.getShareManager().checkWxConfig())
                        return;

                    // Context must be a BaseActivity. The user first confirms in a dialog; its
                    // listener passes 1 or 2, and launchMiniProgram only launches on 2.
                    beforeJumpToOtherApp((BaseActivity) context,
                            exitType -> {
                                launchMiniProgram(context, miniId, path, exitType);
                            });
                }
            } else if (targetUrl.contains("market")) {//跳转到应用市场
                final String name = getValueByName(targetUrl, "name");
                AppMarketUtils.gotoMarket(context, name);
            } else if (targetUrl.contains("saveImageToAlbum")) {
                //保存网页传入的图片到相册
                final String base64Str = targetUrl.replace("app://saveImageToAlbum?imgData=data:image/png;base64,", "");
                byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                // The image is re-encoded as JPEG at quality 90 into the app-specific external
                // folder compose/images with a millisecond timestamp name, then inserted into the
                // system gallery. An IOException at any of these steps shows the failure toast.
                String mImagePath = context.getExternalFilesDir("compose").getAbsolutePath();
                File appDir = new File(mImagePath, "images");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    decodedByte.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                    // 插入系统相册
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                    ToastUtil.show("保存成功");
                } catch (IOException exception) {
                    exception.printStackTrace();
                    ToastUtil.show("保存失败");
                }
            } else if (targetUrl.contains("changeAvatarNick")) {     //弹出修改头像和昵称dialog
                ChangeAvatarDialog.newInstance().showAllowingLoss(((BaseActivity) context).getSupportFragmentManager(), "");
            } else if (targetUrl.contains("myHightlight")) {
                MyHighlightListActivity.start(context);
            }

        } else if (targetUrl.startsWith("http")
                && targetUrl.contains("webOutSide=1")) {
            // 用外部浏览器打开
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(targetUrl);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            WebViewActivity.toWebView(context, targetUrl);
        }
    }

    public static void handlerPointActivity(String targetUrl) {
    }

    /**
     * 获取url参数的值
     *
     * @param url
     * @param key
     * @return
     */
    public static String getValueByName(String url, String key) {
        int index = url.indexOf("?");
        String paramsArr = url.substring(index + 1);
        String[] split = paramsArr.split("&");
        for (String s : split) {
            if (s.contains(key)) {
                return s.replace(key + "=", "");
            }
        }
        return "";
    }


    /**
     * 微信配置
     */
    public static void reqWxConfig() {
        // On success, copies the WeChat pay and mini-program settings into
        // App.myAccount.data.switchData; a failure leaves the previous values. Account data must
        // exist when the reply arrives.
        App.dollRetrofit.create(DollService.class)
                .reqWechatConfig()
                .enqueue(new Tcallback<BaseEntity<PayConfigInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<PayConfigInfo> response, int returnCode) {
                        if (returnCode > 0) {
                            App.myAccount.data.switchData.payAppId = response.data.miniAppId;
                            App.myAccount.data.switchData.wechatPay = response.data.wechatType;
                            App.myAccount.data.switchData.firstPopFoldWechat = response.data.firstPopFoldWechat;
                            App.myAccount.data.switchData.popFoldWechat = response.data.popFoldWechat;
                            App.myAccount.data.switchData.miniName = response.data.miniName;
                            App.myAccount.data.switchData.zfbType = response.data.zfbType;
                            App.myAccount.data.switchData.mchId = response.data.mchId;
                        }
                    }
                });
    }

    /**
     * 微信配置，完成后回调
     */
    public static void reqWxConfig(final PayListener paymentListener) {
        // Same update, but the listener runs after every reply, successful or not, so the caller
        // continues with the old values when the request fails.
        App.dollRetrofit.create(DollService.class)
                .reqWechatConfig()
                .enqueue(new Tcallback<BaseEntity<PayConfigInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<PayConfigInfo> response, int returnCode) {
                        if (returnCode > 0) {
                            App.myAccount.data.switchData.payAppId = response.data.miniAppId;
                            App.myAccount.data.switchData.wechatPay = response.data.wechatType;
                            App.myAccount.data.switchData.firstPopFoldWechat = response.data.firstPopFoldWechat;
                            App.myAccount.data.switchData.popFoldWechat = response.data.popFoldWechat;
                            App.myAccount.data.switchData.miniName = response.data.miniName;
                            App.myAccount.data.switchData.zfbType = response.data.zfbType;
                            App.myAccount.data.switchData.mchId = response.data.mchId;
                        }
                        if (paymentListener != null) {
                            paymentListener.doNext();
                        }
                    }
                });
    }


    public static void buildAccountIsNull() {
        // Existing account data is left untouched; only a missing account or missing data is
        // replaced with empty objects.
        if (App.myAccount == null || App.myAccount.data == null) {
            App.myAccount = new Account();
            App.myAccount.data = new Data();
        }
    }

    public static void checkAccount() {
        // Reloads the account from the JSON stored under "save_my_account_data" when there is no
        // account or its token is empty. With nothing stored, App.myAccount keeps its current
        // value, which may still be null.
        if (App.myAccount == null || TextUtils.isEmpty(App.myAccount.data.token)) {
            String strJson = MMKV.defaultMMKV().decodeString("save_my_account_data");
            if (!TextUtils.isEmpty(strJson))
                App.myAccount = new Gson().fromJson(strJson, Account.class);
        }

    }


    public static boolean checkAccountIsNull() {
        // True means no usable session: the account, its data or its sessionId is missing.
        if (App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.sessionId)) {
            return true;
        } else {
            return false;
        }
    }


    public static String getUserIdFrom(String imUserId) {
        // Drops everything from the first '@', so "123@mk" gives "123"; null or empty input gives
        // "".
        if (!TextUtils.isEmpty(imUserId)) {
            if (imUserId.contains("@"))
                imUserId = imUserId.substring(0, imUserId.indexOf('@'));
            return imUserId;
        }
        return "";
    }

    /**
     * 是自己的IM账号时返回自己的昵称
     */
    public static String handUserNick(String imUserId, String nick) {
        // An IM id equal to the current uid plus "@mk" counts as the user's own, and the stored
        // nick replaces the one passed in.
        return TextUtils.equals(Account.curUid() + "@mk", imUserId) ? App.myAccount.data.nick : nick;
    }


    /**
     * 检查是否是商家B端用户
     *
     * @return
     */
    public static boolean checkIsBusiness() {
        if (App.myAccount == null || App.myAccount.data == null) {
            return false;
        }
        // The flag is stored per user under userId plus MyConstants.ISBUSINESS and defaults to
        // false when never written.
        return MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + MyConstants.ISBUSINESS, false);
    }

    /**
     * 检查是否安装了指定包名的应用
     */
    public static boolean checkPackage(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // A NameNotFoundException means the package is absent and returns false; a null or
            // empty name returns false without any lookup.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 复制到剪切板
     */
    public static void copyToClipboard(Context context, String msg) {
        // The clip is labelled "text".
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", msg);
        cmb.setPrimaryClip(mClipData);
    }

    /**
     * 获取剪贴板的内容
     *
     * @param activity
     * @return
     */
    public static String getClipboardMsg(final Context activity) {
        //粘贴板
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" whenever a piece is missing: no service, no clip, no items, a null item or
        // null text. Only the first item is read.
        if (cmb == null)
            return "";
        ClipData mClipData = cmb.getPrimaryClip();
        if (mClipData != null && mClipData.getItemCount() > 0) {
            ClipData.Item item = mClipData.getItemAt(0);
            if (item == null) {
                return "";
            } else {
                CharSequence charSequence = item.getText();
                if (charSequence == null) {
                    return "";
                } else {
                    return charSequence.toString();
                }
            }
        }
        return "";
    }

    public static boolean sdk(int sdkLevel) {
        return Build.VERSION.SDK_INT >= sdkLevel;
    }


    /**
     * Types 1 to 6 each have their own color, -1 and -2 share one, and every other value gets the
     * default grey-named color.
     */
    public static int getTypeColor(int type) {
        int typeColor = 0;
        switch (type) {
            case 1:
                typeColor = App.mContext.getResources().getColor(R.color.c_FCFF14);
                break;
            case 2:
                typeColor = App.mContext.getResources().getColor(R.color.c_FF812F);
                break;
            case 3:
                typeColor = App.mContext.getResources().getColor(R.color.c_FF586F);
                break;
            case 4:
                typeColor = App.mContext.getResources().getColor(R.color.c_98A7FF);
                break;
            case 5:
                typeColor = App.mContext.getResources().getColor(R.color.c_86DA84);
                break;
            case 6:
                typeColor = App.mContext.getResources().getColor(R.color.c_BDE1FF);
                break;
            case -1:
            case -2:
                typeColor = App.mContext.getResources().getColor(R.color.c_AA76FF);
                break;
            default:
                typeColor = App.mContext.getResources().getColor(R.color.c_E7E7E7);
                break;
        }
        return typeColor;
    }


    /**
     * -1 and -2 have fixed labels. Other positive types pick a letter by type minus 1, so 1 gives
     * "A赏" and 3 gives "C赏"; zero and other negatives fall back to "A". A type above 26 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getTypeString(int type) {
        if (type == -1) {
            return "First赏";
        } else if (type == -2) {
            return "Last赏";
        } else {
            String[] list = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                    "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
            };
            int i = 0;
            if (type > 0)
                i = type - 1;
            return list[i] + "赏";
        }
    }

    public static String getImgUrl(String src) {
        // Null, empty and http-prefixed sources come back unchanged. Paths starting with "crm/" or
        // containing "MediaServerMblove" get IMAGE_DOWANLOAD_PREFIX, and all other paths get
        // LOADIMAGE_URL.
        if (!TextUtils.isEmpty(src) && !src.startsWith("http")) {
            if (src.startsWith("crm/") || src.contains("MediaServerMblove")) {
                src = App.IMAGE_DOWANLOAD_PREFIX + src;
            } else {
                src = App.LOADIMAGE_URL + src;
            }
        }
        return src;
    }

    public static void showSoftInput100(final EditText editText) {
        // A fresh Timer runs the task once after 100 ms and cancels itself inside the task.
        // showSoftInput is called from the timer's own thread, not the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        },
                100);
    }

    /**
     * 获取App版本
     *
     * @param includePrefix 是否含有"V"这样的版本前缀
     * @return
     */
    public static String getVersion(Context context, boolean includePrefix) {
        // With includePrefix, the versionName gets a "V" prefix, e.g. "V1.2.3", the form
        // needUpdate's pattern expects. Any exception returns the literal message string instead
        // of a version.
        String version;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionName;
            final String versionPrefix = "%s%s";
            return includePrefix ? String.format(versionPrefix, "V", version) : version;
        } catch (Exception e) {
            e.printStackTrace();
            return "can not get app version";
        }

    }

    /**
     * 读取AndroidManifest中的meta-data值
     */
    public static String getMetaValue(Context context, String metaKey) {
        // A missing key gives "", a value that is not a String gives null, and any "UNIFIEDPUSH-"
        // text is removed from a string value.
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            metaData = null;
        }
        String value;
        if (metaData != null && metaData.containsKey(metaKey)) {
            value = metaData.getString(metaKey);
        } else {
            value = "";
        }
        return value != null ? value.replace("UNIFIEDPUSH-", "") : null;
    }

    public static String getMimeType(File file) {
        // Looks up the type by file name extension only; an unknown extension gives null.
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }


    /**
     * Callback that reqWxConfig(PayListener) runs once the config reply has been handled.
     */
    public interface PayListener {
        public void doNext();
    }


    /**
     * 获取IMEI：International Mobile Equipment Identity，国际移动设备识别码
     *
     * @return
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        // Above Android P this returns the Android ID from LUtils instead of an IMEI. Android O to
        // P reads getImei directly. Older versions call getImei by reflection and fall back to
        // getDeviceId when it fails or returns empty. Without a TelephonyManager the result is
        // null.
        String imei = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            imei = LUtils.getAndroidId(App.mContext);
        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) App.mContext.getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    try {
                        Class<?> telephonyManagerClass = telephonyManager.getClass();
                        Method method = telephonyManagerClass.getMethod("getImei");
                        imei = (String) method.invoke(telephonyManager);
                        if (TextUtils.isEmpty(imei)) imei = telephonyManager.getDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                        imei = telephonyManager.getDeviceId();
                    }
                }
            }
        }
        return imei;
    }

    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }


    public static void showShareTipsDialog(final int from, FragmentActivity activity, final ShareListener shareListener) {
        // With both media permissions already granted, the listener is called at once. Otherwise,
        // for one particular download channel, a permission hint dialog is shown and the listener
        // is called at once without waiting. For all other channels the listener runs when
        // ShareTipsDialog is dismissed.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.READ_MEDIA_IMAGES);
        permission.add(Manifest.permission.READ_MEDIA_VIDEO);

        if (XXPermissions.isGranted(activity, permission)) {
            if (shareListener != null) shareListener.dismiss();
        } else {
            //应用市场 oppo 渠道
            if (TextUtils.equals(App.downLoadUrl, "sc.oppo.com")) {
                PermissionFloatDialog.newInstance(App.mContext.getString(R.string.share_oppo)).showAllowingLoss(activity.getSupportFragmentManager(), null);
                if (shareListener != null) shareListener.dismiss();
                return;
            }
            final ExposedDialogFragment fragment = ShareTipsDialog.newInstance(from);
            fragment.setOnDismissListening(dialog -> onShareTipsDismissed(shareListener, dialog));
            fragment.showAllowingLoss(activity.getSupportFragmentManager(), null);
        }
    }


    private static void onShareTipsDismissed(ShareListener shareListener, final DialogInterface dialog) {
        if (shareListener != null) {
            shareListener.dismiss();
        }
    }

    public interface ShareListener {
        void dismiss();
    }


    /**
     * The percent is on a 0 to 100 scale and the result is truncated: 80 on a 1080-pixel-wide
     * screen gives 864.
     */
    public static int getWidth(Context context, float percent) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return (int) (screenWidth * percent / 100);
    }

    public static int getHeight(Context context, float percent) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return (int) (screenHeight * percent / 100);
    }

    public static int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }


    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * A type of 0 sets the width; any other value sets the height. The view must already have
     * LayoutParams. The field is changed in place without requesting a layout, and the computed
     * size is returned either way.
     */
    public static int setPercentSize(View view, int type, float percent) {
        int size;
        if (type == 0) { //width
            size = getWidth(view.getContext(), percent);
            if (view.getLayoutParams().width != size) {
                view.getLayoutParams().width = size;
            }
        } else { //height
            size = getHeight(view.getContext(), percent);
            if (view.getLayoutParams().height != size) {
                view.getLayoutParams().height = size;
            }
        }
        return size;
    }

    /**
     * Needs App.myAccount.data for the userId; the reply is ignored.
     */
    public static void reportEvent(String message) {
        App.dollRetrofit.create(DollService.class).reportEvent(
                "hj",
                App.myAccount.data.userId,
                message,
                "hj")
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> response, int returnCode) {

                    }
                }.acceptNullData(true));
    }

    /**
     * lastClickTime is updated on every call, so taps kept under 1000 ms apart keep returning
     * true: with the last call at 0, calls at 600 and 1200 ms both return true. isFastClick below
     * only moves the time on an accepted click, so the same taps give true and then false.
     */
    public static boolean isFastDelayClick() {
        long currentTime = System.currentTimeMillis();
        //两次点击间隔不能少于1000ms
        if ((currentTime - lastClickTime) < 1000) {
            lastClickTime = currentTime;
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        //两次点击间隔不能少于1000ms
        if ((currentTime - lastClickTime) < 1000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }


    /**
     * 判断list是否为空
     *
     * @param list
     * @return
     */
    public static boolean isListEmpty(Collection list) {
        return list == null || list.isEmpty();
    }

    /**
     * 当前是否有WiFi或蜂窝网络
     */
    public static boolean isNetAvailable(Context context) {
        // Only Wi-Fi or cellular transports count, so an active network with neither transport
        // returns false, as does a null context.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                Network network = manager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return true;
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Unlike isNetAvailable, any connected active network counts, whatever its transport.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取网络类型，见 NETWORKTYPE_* 常量，未知类型返回-1
     */
    public static int getNetWorkType(Context context) {
        // WIFI gives NETWORKTYPE_WIFI, MOBILE is resolved by subtype, any other connected type
        // gives -1, and no connection gives NETWORKTYPE_NONE.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        int type;
        if (networkInfo != null && networkInfo.isConnected()) {
            String typeName = networkInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                type = NETWORKTYPE_WIFI;
            } else {
                if (typeName.equalsIgnoreCase("MOBILE")) {
                    return getMobileNetworkType(networkInfo);
                }
                type = -1;
            }
        } else {
            type = NETWORKTYPE_NONE;
        }
        return type;
    }

    private static int getMobileNetworkType(NetworkInfo networkInfo) {
        String subtypeName = networkInfo.getSubtypeName();
        // Starts as 3G; the first group of subtypes becomes 2G, the second stays 3G and 13 becomes
        // 4G. An unlisted subtype stays 3G only when its name is one of the three names checked,
        // otherwise NETWORKTYPE_NONE.
        int type = NETWORKTYPE_3G;
        switch (networkInfo.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                type = NETWORKTYPE_2G;
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                break;
            case 13:
                type = NETWORKTYPE_4G;
                break;
            default:
                if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA")
                        && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                    type = NETWORKTYPE_NONE;
                }
                break;
        }
        return type;
    }

    public static void hideInputMethod(Activity activity) {
        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideInputMethod(Context context, EditText editText) {
        // A null context is skipped; editText must be non-null.
        if (context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyBoard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 0);
        }
    }

    private static void launchMiniProgram(Context context, String userName, String path, int miniprogramType) {
        // A MiniDialogActivity host is finished whatever the choice. Only choice 2 (continue)
        // launches, with the mini-program id as userName and the release program type.
        if (context instanceof MiniDialogActivity) {
            ((MiniDialogActivity) context).finish();
        }
        if (miniprogramType == 2) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, ComposeManager.getInstance().getWechatAppId());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    }

    public static void gotoMiniOrderDetail(Context context, String orderType, String submitId) {
        MiniManager.getInstance()
                .openUniToPath(context.getString(R.string.goto_order_detail, orderType, "" + submitId));
    }

    public static void gotoMiniWawaDetail(Context context, UserDollsEntity.Dolls dolls) {
        // The resource string is formatted with these 14 values in this order, so the order must
        // match its placeholders.
        MiniManager.getInstance().openUniToPath(context.getString(R.string.goto_wawa_detail,
                "" + dolls.addrTime, "" + dolls.canSubmit, dolls.catchId, "" + dolls.catchTime,
                dolls.dollImage, dolls.dollName, dolls.orderId, dolls.originalDesc, "" + dolls.originalType,
                "" + dolls.preSaleTime, "" + dolls.receiveTime, "" + dolls.score, "" + dolls.status,
                dolls.submitId));
    }

    public static boolean isXiaoMi() {
        // The manufacturer string must match exactly, case included, and the global setting
        // "force_fsg_nav_bar" must be non-zero; the setting defaults to 0 when absent.
        return Build.MANUFACTURER.equals("Xiaomi") && Settings.Global.getInt(App.mContext.getContentResolver(),
                "force_fsg_nav_bar", 0) != 0;
    }


    public static void trackAppInstall(String code, String channelCode) {
    }

    public static void handleDiscountPay(View discountView, FragmentManager fragmentManager) {
        // The click listener is installed even while the view is hidden.
        if (Account.payDiscountOpen()) {
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }

        discountView.setOnClickListener(view -> showDiscountRuleDialog(fragmentManager, view));
    }

    private static void showDiscountRuleDialog(FragmentManager fragmentManager, View view) {
        DiscountRuleDialog.newInstance().showAllowingLoss(fragmentManager, null);
    }


    /**
     * The value passed is 1 when the user cancels and 2 when the user continues.
     */
    public interface JumpToOtherAppListener {
        //exitFrom 1取消， 2继续
        void dismiss(int exitFrom);
    }

    public static void beforeJumpToOtherApp(BaseActivity context, JumpToOtherAppListener listener) {
        // The message is built from the app's Chinese name; the cancel button reports 1 and the
        // continue button 2, and a null listener is ignored.
        MessageDialog dialog = MessageDialog.newInstance();
        dialog.setMsg(App.mContext.getString(R.string.jump_to_wx, App.mContext.getString(R.string.app_name_chinese)))
                .setButton("取消", "继续")
                .setShowCloseButton(false)
                .setNegativeListener(view -> onCancelClicked(listener, view))
                .setOnClickListener(view -> onConfirmClicked(listener, view))
                .showAllowingLoss(context.getSupportFragmentManager(), null);
    }

    private static void onCancelClicked(JumpToOtherAppListener gotoWhichListener, View view) {
        if (gotoWhichListener != null) {
            gotoWhichListener.dismiss(1);
        }
    }

    private static void onConfirmClicked(JumpToOtherAppListener gotoWhichListener, View view) {
        if (gotoWhichListener != null) {
            gotoWhichListener.dismiss(2);
        }
    }


    /**
     * 以下为应用打点相关
     */
    public static void eventPoint(String s, Map<String, Object> param) {
        return;
    }

    public static void eventPointLoginMap(String s, Map map) {

    }

    public static void eventPointLogout() {

    }

    /**
     * 处理推荐相关的map
     *
     * @param map
     */
    public static void handleRecommendMap(Map map) {

    }

    public static void sendGameLog(int logType) {
        // Posted on the default EventBus for whichever subscriber handles game logs.
        EventTypes.SendGameLog sendGameLog = new EventTypes.SendGameLog();
        sendGameLog.logType = logType;
        EventBus.getDefault().post(sendGameLog);
    }

    public static void sendGameLog(String flow, int logType, String ext) {
        // An empty flow sends nothing. A 403 reply code is passed to setIgnoreCode, and the reply
        // itself is discarded.
        if (TextUtils.isEmpty(flow)) return;
        List<Integer> code = new ArrayList<>();
        // 忽略403错误码
        code.add(403);

        App.dollRetrofit.create(DollService.class).sendGameLog(
                flow, logType, ext)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> response, int returnCode) {

                    }
                }.setIgnoreCode(code).acceptNullData(true));
    }

    /**
     * 霸机恢复现场后上报游戏日志
     *
     * @param model
     */
    public static void sendGameLog(GameRestoreMode model) {
        // Nothing is sent without a flow. Status 8 with MyContext.isBjRestoreTimeOut gives type
        // 27, status 8 without it 26, any other status with it 25 and without it 23. Each case is
        // also written to LogService before the report, which is sent with toasts turned off.
        if (!TextUtils.isEmpty(model.flow)) {
            int type;
            if (model.status == 8) {
                if (MyContext.isBjRestoreTimeOut) {
                    LogService.writeLogx("霸机恢复现场:霸机成功了，但是超时放弃了");
                    type = 27;
                } else {
                    LogService.writeLogx("霸机恢复现场:霸机成功了，但是主动放弃了");
                    type = 26;
                }
            } else {
                if (MyContext.isBjRestoreTimeOut) {
                    LogService.writeLogx("霸机恢复现场:没霸机成功，霸机超时");
                    type = 25;
                } else {
                    LogService.writeLogx("霸机恢复现场:霸机放弃");
                    type = 23;
                }
            }

            App.dollRetrofit.create(DollService.class).sendGameLog(
                    model.flow, type, "")
                    .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                        @Override
                        public void onCallback(BaseEntity<JSONObject> response, int returnCode) {

                        }
                    }.acceptNullData(true).showToast(false));
        }

    }

    public static void saveBitmapToFile(Bitmap bitmap, File file) {
        // Writes a JPEG at quality 100; any exception is only logged, so the caller cannot tell
        // whether the file was written.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            LogUtil.d("Bitmap save jpg file failed." + e);
        } finally {
            f.a(fos);
        }
    }

    /**
     * 把视频文件加入系统相册
     */
    public static void updateMovieAlbum(Context context, File file) {
        // From API 29, a MediaStore Movies entry is inserted as video/mp4 and the file bytes are
        // copied into it; if copying fails, the inserted entry is deleted so no empty record
        // remains. Older versions ask the media scanner to index the file at its current path.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put("_display_name", file.getName());
            values.put("mime_type", "video/mp4");
            values.put("relative_path", Environment.DIRECTORY_MOVIES);
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return;
            }
            try (OutputStream outputStream = contentResolver.openOutputStream(uri);
                 FileInputStream inputStream = new FileInputStream(file)) {
                FileUtils.copy(inputStream, outputStream);
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                contentResolver.delete(uri, null, null);
            }
        } else {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getPath()},
                    new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtil.d("视频保存" + path + "------" + AppUtils.getMimeType(file));
                        }
                    });
        }
    }

    public static void logoff(Context context) {
        // Clears the in-memory account data and the stored account, unionId, login phone and login
        // type before disconnecting IM and handing off to App.cleanAndKick.
        if (App.myAccount != null) {
            App.myAccount.setData(new Data());
        }
        MMKV.defaultMMKV().remove("save_my_account_data");
        //清空unionId
        MMKV.defaultMMKV().remove("unionId");
        MMKV.defaultMMKV().remove(MyConstants.MY_LOGIN_PHOIE);
        MMKV.defaultMMKV().remove("login_type");
        ComposeManager.disconnectIM();
        App.cleanAndKick(context);
    }
}

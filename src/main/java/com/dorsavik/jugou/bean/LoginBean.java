/*
 * Builds the login request parameters from app-wide state and device details. Every constructor
 * first calls setParmater. That call copies the current account's token, nickname and avatar,
 * device and app fields, and push channel values from MMKV, and it makes a fresh requestId. The
 * phone and third-party constructors then overwrite the login-specific fields. toMap turns each
 * public non-null field into a string map through reflection.
 */
package com.dorsavik.jugou.bean;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyConstants;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.HashMap;

public class LoginBean {
    public String loginType;

    public String loginToken;

    public String nickName;
    public String appname;
    public String requestId;
    public String system;

    public String avatar;

    public String openId;

    public String accessToken;

    // 推送token，关闭推送时为空
    public String channelToken;

    public String phone;

    public String verifyCode;

    public String channelName;

    public String downFrom;
    public String platform;
    public String hjVersion;
    public String model;
    public String modelVersion;

    public String mac;
    public String brand;
    public String ipv6;
    public String version;
    public String imei;

    /**
     * Logs the current account, then fills every field through setParmater, which leaves loginType
     * set to "sysToken".
     */
    public LoginBean() {
        LogUtil.d("--Login---" + App.myAccount);
        setParmater();
    }

    /**
     * setParmater has to run first so that the values passed in replace its defaults, such as
     * loginType "sysToken"; haspush false clears channelToken even when push_open allowed it.
     */
    public LoginBean(String loginType, String phone, String verifyCode, boolean haspush) {
        setParmater();
        this.loginType = loginType;
        this.phone = phone;
        this.verifyCode = verifyCode;
        if (!haspush) {
            this.channelToken = null;
        }
    }

    /**
     * Same order as the phone constructor: the defaults come first, then the third-party identity
     * fields overwrite the account values copied from App.myAccount.
     */
    public LoginBean(String loginType, String loginToken, String nickName, String avatar, String openId, String accessToken, boolean hasPush) {
        setParmater();
        this.loginType = loginType;
        this.loginToken = loginToken;
        this.nickName = nickName;
        this.avatar = avatar;
        this.openId = openId;
        this.accessToken = accessToken;
        if (!hasPush) {
            this.channelToken = null;
        }
    }

    /**
     * Returns the Wi-Fi MAC address, or "" when that address is null or empty.
     */
    public String getLocalMacAddressFromWifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (TextUtils.isEmpty(info.getMacAddress())) return "";
        return info.getMacAddress();
    }

    public void setParmater() {
        // Account fields are copied only when App.myAccount and its data are both non-null;
        // otherwise they keep whatever values they already had.
        if (App.myAccount != null && App.myAccount.data != null) {
            this.loginToken = App.myAccount.data.token;
            this.nickName = App.myAccount.data.nick;
            this.avatar = App.myAccount.data.avatar;
        }
        this.ipv6 = App.ipv6;
        this.imei = MyConstants.IMEI;
        String mModel = Build.MODEL;
        this.model = mModel;
        mac = getLocalMacAddressFromWifiInfo(App.mContext);
        brand = Build.BRAND;
        // Each call resets loginType to "sysToken", so a constructor that takes a type must assign
        // it after calling this method.
        this.loginType ="sysToken";
        this.modelVersion = mModel;
        this.version = App.curVersion;
        this.channelName = MMKV.defaultMMKV().decodeString("other_type");
        this.channelToken = MMKV.defaultMMKV().decodeString("other_token");
        // channelToken is cleared when push_open is false; a missing key reads as true, so the
        // token is kept.
        if(!MMKV.defaultMMKV().decodeBool("push_open",true)){
            this.channelToken = null;
        }
        this.downFrom = App.downLoadUrl;
        this.platform = "Android";
        // requestId is the current time in milliseconds, an underscore and two characters from
        // AppUtils; for example, millis 1000 gives "1000_" followed by those two characters.
        this.requestId = System.currentTimeMillis() + "_" + AppUtils.getRandomCharAndNumr(2);
        this.system = "phone";
        this.appname = App.mContext.getString(R.string.app_name);
    }


    /**
     * getFields returns only public fields, including inherited public ones. Null values are
     * skipped and the others are stored as their toString text. Any reflection exception stops the
     * loop, and the map is returned with the entries gathered up to that point.
     */
    public HashMap<String, String> toMap() {
        Field[] fields = this.getClass().getFields();
        HashMap<String, String> map = new HashMap<>();
        try {
            for (Field field : fields) {
                Object value = field.get(this);
                if (field.get(this) != null) {
                    map.put(field.getName(), value.toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return map;
    }
}

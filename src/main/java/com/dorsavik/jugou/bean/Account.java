/*
 * Static accessors over the global App.myAccount. Each accessor guards against a null account or
 * null data and then falls back to a default: "" for the uid and nick, null for the avatar and
 * sid, "0" for coins, false for flags. Pay options come from data.switchData. getPayType and
 * isAtLeast turn the WeChat and Alipay switches into one PayType level.
 */
package com.dorsavik.jugou.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorsavik.jugou.base.App;
import com.dorsavik.minisdk.MiniManager;

import java.io.Serializable;

public class Account implements Serializable {

    public int code;
    public Data data;
    public String msg;

    public static String curUid() {
        return App.myAccount == null || App.myAccount.data == null ? "" : App.myAccount.data.userId;
    }

    public static String curNick() {
        return App.myAccount == null || App.myAccount.data == null ? "" : App.myAccount.data.nick;
    }

    public static String curAvatar() {
        return App.myAccount == null || App.myAccount.data == null ? null : App.myAccount.data.avatar;
    }

    public static String getMyCoin() {
        return App.myAccount == null || App.myAccount.data == null ? "0" : App.myAccount.data.amount;
    }

    public static boolean payDiscountOpen() {
        return !(App.myAccount == null || App.myAccount.data == null) && App.myAccount.data.switchData.discountsPay;
    }

    /**
     * Falls back to the placeholder id when there is no account or payAppId is empty.
     */
    public static String getAppId() {
        return (App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.switchData.payAppId))
                ? "YOUR_MINI_PROGRAM_ID" : App.myAccount.data.switchData.payAppId;
    }

    /**
     * Maps wechatPay to a type code. For example, 1 gives 2, 2 gives 3 and 4 gives 41. Any other
     * value, or no account, keeps 1.
     */
    public static int payWxType() {
        int type = 1;
        if (!(App.myAccount == null || App.myAccount.data == null)) {
            if (App.myAccount.data.switchData.wechatPay == 1) {
                type = 2;
            } else if (App.myAccount.data.switchData.wechatPay == 2) {
                type = 3;
            } else if (App.myAccount.data.switchData.wechatPay == 4) {
                type = 41;
            }
        }
        return type;
    }

    /**
     * The three WeChat checks read the same switch. -1 means off, 0 means open but not other, and
     * 1 means open, other and H5.
     */
    public static boolean payWxOpen() {
        return !(App.myAccount == null || App.myAccount.data == null) && App.myAccount.data.switchData.wechatPay > -1;
    }

    public static boolean payWxOther() {
        return !(App.myAccount == null || App.myAccount.data == null) && App.myAccount.data.switchData.wechatPay > 0;
    }

    public static boolean payWxH5() {
        return !(App.myAccount == null || App.myAccount.data == null) && App.myAccount.data.switchData.wechatPay == 1;
    }

    /**
     * Any nonzero zfbType, negative included, gives 28; 0 or no account gives 0.
     */
    public static int payAliType() {
        return !(App.myAccount == null || App.myAccount.data == null)
                && (App.myAccount.data.switchData.zfbType != 0) ? 28 : 0;
    }

    /**
     * Example: wx 0 and zfb -1 give Wx; both -1 give None. With no account the result is All.
     */
    public static PayType getPayType() {
        PayType type = PayType.All;
        if (!(App.myAccount == null || App.myAccount.data == null)) {
            int wx = App.myAccount.data.switchData.wechatPay;
            int zfb = App.myAccount.data.switchData.zfbType;
            if (wx > -1 && zfb > -1)
                type = PayType.All;
            else if (wx > -1)
                type = PayType.Wx;
            else if (zfb > -1)
                type = PayType.Zfb;
            else
                type = PayType.None;
        }
        return type;
    }

    /**
     * Compares by enum declaration order (Wx, Zfb, All, None). So isAtLeast(Zfb) is true for Zfb,
     * All and None.
     */
    public static boolean isAtLeast(@NonNull Account.PayType payType) {
        return getPayType().compareTo(payType) >= 0;
    }

    public static boolean isSidInvalid() {
        return App.myAccount == null
                || App.myAccount.data == null
                || TextUtils.isEmpty(App.myAccount.data.sessionId);
    }

    public static boolean isNewUser() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        return App.myAccount.data.newUser;
    }

    public static boolean isInnerUser() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        return App.myAccount.data.ownUser;
    }


    public static boolean isUseNewStream() {
        if (App.myAccount == null || App.myAccount.data == null) return false;
        return App.myAccount.data.useNewStream;
    }


    public static boolean isMiniAppRunning() {
        return MiniManager.getInstance().isRunning();
    }

    public static String curSid() {
        return App.myAccount == null || App.myAccount.data == null ? null : App.myAccount.data.sessionId;
    }

    /**
     * A business view is the data field equal to "B".
     */
    public static boolean isBusiness() {
        return !(App.myAccount == null || App.myAccount.data == null) && TextUtils.equals("B", App.myAccount.data.view);
    }

    public static boolean isYouthOpen() {
        return !(App.myAccount == null || App.myAccount.data == null) && App.myAccount.data.switchData.userAppLock;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declaration order decides isAtLeast, so reordering these constants changes its results.
     */
    public enum PayType {
        Wx, Zfb, All, None
    }

}

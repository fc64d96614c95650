package com.dorsavik.jugou.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    public static String checkReceiveNameCorrect(String str) {
        String checkStr = App.mContext.getString(R.string.receive_name_check);
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5]+(·[\u4e00-\u9fa5]+)*$");
        Matcher m = p.matcher(str);
        boolean bool = m.matches();
        if (!bool) {
            return checkStr;
        }
        int length = str.length();
        if (length < 2 || length > 25) {
            return checkStr;
        } else {
            return "";
        }
    }

    public static void copyText(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", str));
        ToastUtil.show("文字已复制到剪切板");
    }

    public static String countdownDayForPiece(long seconds) {
        String time = "即将过期";
        if (seconds <= 0) {
            return time;
        } else {
            int day = (int) (Math.max(0, seconds) / (3600 * 24));
            if (day == 0) {
                time = "即将过期";
            } else {
                time = "" + day + "天后过期";
            }
        }

        return time;
    }

    public static String getStringRandom(int length) {

        String val = "";
        Random random = new Random();

        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {


            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";  //输出字母还是数字


            //字符串
            if ("char".equalsIgnoreCase(charOrNum)) {

                //取得大小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {  //数字
                val += String.valueOf(random.nextInt(10));
            }

        }
        return val;
    }

    public static boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5-]+$";
        return str.matches(regex);
    }

    public static String transformToDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String nowTime = formatter.format(date);
        return nowTime;
    }

    public static String transformToDateYMD(long time) {
        DateFormat mFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String time1 = mFormat.format(time);
        return time1;
    }

    public static String transformToDateYMD2(long time) {
        DateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd");
        String time1 = mFormat.format(time);
        return time1;
    }

    public static String transformToDateYMDHM(long time) {
        DateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String time1 = mFormat.format(time);
        return time1;
    }

    public static String transformToDateYMDHMSS(long time) {
        DateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String time1 = mFormat.format(time);
        return time1;
    }

    public static String transformToDateYMDXie(long time) {
        DateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd");
        String time1 = mFormat.format(time);
        return time1;
    }

    public static String transformToDateY_M_D(long time) {
        DateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time1 = mFormat.format(time);
        return time1;
    }

    public static CharSequence trimFrom(CharSequence message) {
        int firstWhiteCharIndex = message.length() - 1;
        while (firstWhiteCharIndex >= 0 && isWhitespaceChar(message.charAt(firstWhiteCharIndex))) {
            firstWhiteCharIndex--;
        }
        return message.subSequence(0, firstWhiteCharIndex + 1);
    }

    public static boolean verifyPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入6～16位的密码");
            return false;
        }

        if (password.length() < 6) {
            ToastUtil.show("密码至少为6位");
            return false;
        }

        if (password.length() > 16) {
            ToastUtil.show("密码不能超过16位");
            return false;
        }

        String pat = "^([0-9]|[a-zA-Z]){6,16}$";
        if (!password.matches(pat)) {
            ToastUtil.show("密码格式不正确");
            return false;
        }
        return true;
    }

    //校验手机号码的格式
    public static boolean verifyPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        String pat = "[1][0-9]\\d{9}";
        if (!phoneNumber.matches(pat)) {
            return false;
        }
        return true;
    }

    private static boolean isWhitespaceChar(char charAt) {
        // U+2007 (figure space) is not treated as whitespace
        if (charAt == 0x2007) {
            return false;
        }
        return charAt == ' ' || charAt == '\r' || charAt == '\n' || charAt == '\u000b' ||
                charAt == '\f' || charAt == '\t' || charAt == 0x1680 ||
                charAt == 0x2028 || charAt == 0x2029 ||
                charAt == 0x3000 ||
                (0x2000 <= charAt && charAt <= 0x200a) ||
                charAt == 0x0085 || charAt == 0x205F;
    }
}

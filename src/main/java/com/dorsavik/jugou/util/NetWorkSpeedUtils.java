/*
 * Samples received network traffic once a second and writes a log line describing the download
 * rate, a quality label and the network type. startShowNetSpeed records a baseline byte count and
 * time, then starts a Timer whose task calls showNetSpeed; each call computes the rate from the
 * delta against the last sample and moves the baseline forward. The last-sample fields are written
 * by the starting thread and then by the timer thread. stopCheckNetSpeed cancels the timer.
 */
package com.dorsavik.jugou.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;

import com.dorsavik.jugou.service.LogService;

import java.util.Timer;
import java.util.TimerTask;

public class NetWorkSpeedUtils {
    private Context context;
    private Handler handler;
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private Timer speedTimer;

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public NetWorkSpeedUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns zero when per-app statistics are unsupported for this app's UID; otherwise returns
     * the device-wide received total in KB, so the rate covers traffic of all apps.
     */
    private long getTotalRxBytes() {
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    public static NetWorkSpeedUtils newInstance(Context context) {
        NetWorkSpeedUtils netWorkSpeedUtils = new NetWorkSpeedUtils(context);
        return netWorkSpeedUtils;
    }

    public void showNetSpeed() {

        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        // Scales the KB delta to KB per second. For example, 300 KB over 1000 ms gives 300, with a
        // tenths digit of 0, which reads as "300.0".
        long speedista = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        // Tenths digit of the rate: the remainder of the same division, times 10, divided by the
        // elapsed ms. For 1 KB over 800 ms, 1000 / 800 gives 1 with remainder 200, and 200 * 10 /
        // 800 gives 2, so the text is "1.2" (the true 1.25 is truncated).
        long speedishou = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 % (nowTimeStamp - lastTimeStamp)) * 10 / (nowTimeStamp - lastTimeStamp);//毫秒转换

        // Advances the baseline so the next tick measures only traffic since this one.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        String netSpeedi = String.valueOf(speedista) + "." + String.valueOf(speedishou);
        // The round trip through a string builds a float with one decimal from the integer and
        // tenths parts.
        float netI = Float.parseFloat(netSpeedi);

        String speed = ">>>" + "实时网速为" + netI + "kb/s";

        String ss="";
        // Thresholds in KB/s: at most 20 is poor, up to 50 fair, up to 100 good, above 100
        // excellent.
        if(netI<=20.0f) {
            ss="差"+speed;
        }
        else if(netI<=50) {
            ss="一般"+speed;
        }
        else if(netI<=100) {
            ss="良好"+speed;
        }
        else if(netI>100) {
            ss="优"+speed;
        }
        else {
            ss="差"+speed;
        }

        String str="";
        // Maps the type code to a label: 1 is 4G, 2 is 3G, 3 is 2G, 4 is no network, -1 is an
        // error, and any other value is reported as Wi-Fi.
        int type = AppUtils.getNetWorkType(context);
        switch (type) {
            case 1:
                str="当前网络为4G网络,网络状态为："+ss;
                break;
            case 2:
                str="当前网络为3G网络,网络状态为："+ss;
                break;
            case 3:
                str="当前网络为2G网络,网络状态为："+ss;
                break;
            case 4:
                str="当前没有网络,网络状态为："+ss;
                break;
            case -1:
                str="当前网络错误,网络状态为："+ss;
                break;
            default:
                str="当前网络为wifi,网络状态为："+ss;
                break;
        }
        LogService.writeLog(context, str);
    }

    /**
     * Runs showNetSpeed on the Timer's own background thread rather than through the handler.
     */
    TimerTask speedTask = new TimerTask() {
        @Override
        public void run() {
            showNetSpeed();
        }
    };

    public void startShowNetSpeed() {
        // Resets the baseline just before scheduling so the first tick, one second later, measures
        // about one second of traffic.
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        speedTimer = new Timer();
        speedTimer.schedule(speedTask, 1000, 1000);

    }

    public void stopCheckNetSpeed() {

        // The null check makes a repeated stop, or a stop before any start, do nothing.
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer = null;
        }
    }
}

// Plain stand-in for the SensorsData analytics SDK (com.sensorsdata, not served here): its log.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

public class SALog {
    private SALog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

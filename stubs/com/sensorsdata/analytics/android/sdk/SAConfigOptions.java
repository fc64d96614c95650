// Plain stand-in for the SensorsData analytics SDK (com.sensorsdata, not served here): its
// settings; no server is set up here, so the address is empty.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    private String serverUrl = "";

    SAConfigOptions() {
    }

    public String getServerUrl() {
        return serverUrl;
    }
}

// Plain stand-in for the SensorsData analytics SDK (com.sensorsdata, not served here): the
// members the in-tree network/MyHttpRequest calls. Nothing starts the SDK here.
package com.sensorsdata.analytics.android.sdk;

public class SensorsDataAPI {
    private static final SAConfigOptions configOptions = new SAConfigOptions();
    private final SAContextManager contextManager = new SAContextManager();

    public static SAConfigOptions getConfigOptions() {
        return configOptions;
    }

    public SAContextManager getSAContextManager() {
        return contextManager;
    }
}

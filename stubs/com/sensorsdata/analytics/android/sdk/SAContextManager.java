// Plain stand-in for the SensorsData analytics SDK (com.sensorsdata, not served here): keeps the
// activity (campaign) id that events are reported under.
package com.sensorsdata.analytics.android.sdk;

public class SAContextManager {
    private String operationActivity;

    SAContextManager() {
    }

    public void setOperationActivity(String operationActivity) {
        this.operationActivity = operationActivity;
    }
}

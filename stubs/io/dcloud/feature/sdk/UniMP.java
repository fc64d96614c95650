// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native
// code): an open mini program. There is no page or JS engine; it keeps the page it was opened
// at and the events the host sent it, and its own side (sendEventToHost, clickCapsuleClose,
// closeByItself) stands for what a mini program's page would do.
package io.dcloud.feature.sdk;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.ArrayList;
import java.util.List;

public class UniMP implements IUniMP {
    private final DCUniMPSDK sdk;
    private final String appid;
    private boolean running;
    private UniMPOpenConfiguration configuration;
    private final List<Object[]> receivedEvents = new ArrayList<>();

    UniMP(DCUniMPSDK sdk, String appid) {
        this.sdk = sdk;
        this.appid = appid;
    }

    void open(UniMPOpenConfiguration configuration) {
        this.configuration = configuration;
        running = true;
    }

    @Override
    public boolean isRuning() {
        return running;
    }

    @Override
    public boolean closeUniMP() {
        if (!running) return false;
        running = false;
        sdk.closed(this, false);
        return true;
    }

    @Override
    public String getAppid() {
        return appid;
    }

    @Override
    public boolean sendUniMPEvent(String event, Object data) {
        if (!running) return false;
        receivedEvents.add(new Object[]{event, data});
        return true;
    }

    /** The page and data it was last opened with. */
    public UniMPOpenConfiguration getOpenConfiguration() {
        return configuration;
    }

    /** The events the host sent, each {event, data}, oldest first. */
    public List<Object[]> getReceivedEvents() {
        return receivedEvents;
    }

    /** The mini program's page sends an event; the host answers through callback. */
    public void sendEventToHost(String event, Object data, DCUniMPJSCallback callback) {
        if (running && sdk.eventCallBack() != null) sdk.eventCallBack().onUniMPEventReceive(appid, event, data, callback);
    }

    /** The user taps the capsule's close button. */
    public void clickCapsuleClose() {
        if (running && sdk.capsuleCloseCallBack() != null) sdk.capsuleCloseCallBack().closeButtonClicked(appid);
    }

    /** The mini program closes itself (its back button on the first page). */
    public void closeByItself() {
        if (!running) return;
        running = false;
        sdk.closed(this, true);
    }
}

// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native code):
// a mini program the host opened.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    boolean isRuning();

    boolean closeUniMP();

    String getAppid();

    /**
     * Hands an event to the mini program; false when it is not running.
     */
    boolean sendUniMPEvent(String event, Object data);
}

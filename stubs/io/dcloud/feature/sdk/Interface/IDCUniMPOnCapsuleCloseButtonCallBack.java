// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native code):
// the host's listener for the close button of a mini program's capsule.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPOnCapsuleCloseButtonCallBack {
    void closeButtonClicked(String appid);
}

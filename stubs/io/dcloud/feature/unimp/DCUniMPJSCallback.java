// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native code):
// the answer a host gives to an event from a mini program.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}

// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native code):
// which wgt package to release, and its password if it has one.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}

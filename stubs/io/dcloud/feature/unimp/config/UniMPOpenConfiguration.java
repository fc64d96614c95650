// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native code):
// how to open a mini program: the page to start at and data handed to it.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String path;
    public JSONObject extraData;
}

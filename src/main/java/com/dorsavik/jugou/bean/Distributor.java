/*
 * Groups the connection addresses and IM port in Info with a Version object, and prints both
 * through toString so an instance can be logged as a whole.
 */
package com.dorsavik.jugou.bean;

public class Distributor {
    public Info infoMap;
    public Version versionInfo;

    @Override
    public String toString() {
        // Delegates to Info.toString and to versionInfo's own toString; a field that is unset
        // prints as "null".
        return "Distributor{" +
                "infoMap=" + infoMap +
                ", versionInfo=" + versionInfo +
                '}';
    }

    public static class Info {
        public String newWebDomain;
        public String imIp, phpApi, java, downloadUrl, uploadUrl, logs, maintain;
        @Deprecated
        public String webWxApiUrl;
        public int imPort;
        public String rtmpDomain;


        @Override
        public String toString() {
            // Labels imIp as imHost and leaves out newWebDomain and rtmpDomain, so those two
            // values never appear in this output.
            return "Info{" +
                    "imHost='" + imIp + '\'' +
                    ", phpApi='" + phpApi + '\'' +
                    ", imPort=" + imPort +
                    ", java='" + java + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", uploadUrl='" + uploadUrl + '\'' +
                    ", webWxApiUrl='" + webWxApiUrl + '\'' +
                    ", logs='" + logs + '\'' +
                    ", maintain='" + maintain + '\'' +
                    '}';
        }
    }
}

package com.talrera.compose.oaid;

/**
 * 设备标识的回调
 */
public interface AppIdsUpdater {

    void onIdsValid(String imei);

    /**
     * 取 OAID 的证书过期
     */
    void onIdCertExpired();
}

/*
 * No-op AppIdsUpdater, so callers override only the callbacks they need.
 */
package com.talrera.compose.oaid;

public class AppIdsAdapter implements AppIdsUpdater {

    @Override
    public void onIdsValid(String imei) {
    }

    @Override
    public void onIdCertExpired() {
    }
}

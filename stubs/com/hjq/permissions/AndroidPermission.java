// Part of the XXPermissions stand-in (com.hjq.permissions, not served here): one permission by
// its Android name, checked with the Android APIs. Runtime permissions are checked with
// checkSelfPermission; the special ones the app names (notifications, installing packages) with
// their own system switch, and they are granted on their settings page only.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AndroidPermission implements IPermission {
    static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    private final String name;

    public AndroidPermission(String name) {
        this.name = name;
    }

    @Override
    public String getPermissionName() {
        return name;
    }

    /**
     * True for the permissions that the system grants on a settings page, not in a request dialog.
     */
    boolean isSpecial() {
        return NOTIFICATION_SERVICE.equals(name) || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name);
    }

    @Override
    public int getFromAndroidVersion(Context context) {
        switch (name) {
            case Manifest.permission.POST_NOTIFICATIONS:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return Build.VERSION_CODES.TIRAMISU;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return Build.VERSION_CODES.O;
            case NOTIFICATION_SERVICE:
                return Build.VERSION_CODES.KITKAT;
            default:
                return Build.VERSION_CODES.M;
        }
    }

    @Override
    public boolean isGrantedPermission(Context context, boolean skipRequest) {
        if (Build.VERSION.SDK_INT < getFromAndroidVersion(context)) {
            // Older systems have no such switch: granted with the install, except the
            // notification switch, which is older than any supported system.
            return !NOTIFICATION_SERVICE.equals(name) || NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (NOTIFICATION_SERVICE.equals(name)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        // Storage permissions that the system no longer applies (scoped storage from 30 for
        // writing, media permissions from 33 for reading) hold without asking.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, name) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public List<Intent> getPermissionSettingIntents(Context context, boolean skipRequest) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        List<Intent> intents = new ArrayList<>();
        if (NOTIFICATION_SERVICE.equals(name) || Manifest.permission.POST_NOTIFICATIONS.equals(name)) {
            intents.add(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        } else if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
            intents.add(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkg));
        }
        intents.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg));
        return intents;
    }

    @Override
    public List<IPermission> getForegroundPermissions(Context context) {
        return Collections.emptyList();
    }
}

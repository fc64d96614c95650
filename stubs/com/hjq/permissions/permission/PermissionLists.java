// Stand-in for XXPermissions' PermissionLists (com.hjq.permissions, not served here): the
// permissions the app asks for as objects.
package com.hjq.permissions.permission;

import android.Manifest;

import com.hjq.permissions.AndroidPermission;
import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {
    private PermissionLists() {
    }

    public static IPermission getPostNotificationsPermission() {
        return new AndroidPermission(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * The app's notification switch (NotificationManagerCompat.areNotificationsEnabled).
     */
    public static IPermission getNotificationServicePermission() {
        return new AndroidPermission("android.permission.NOTIFICATION_SERVICE");
    }
}

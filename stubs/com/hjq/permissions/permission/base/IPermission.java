// Stand-in for XXPermissions' IPermission (com.hjq.permissions, not served here): one permission,
// with the members the app and the permissions/ helpers call.
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IPermission {
    String getPermissionName();

    /**
     * The Android version (SDK_INT) from which the system knows this permission.
     */
    int getFromAndroidVersion(Context context);

    boolean isGrantedPermission(Context context, boolean skipRequest);

    /**
     * Intents of the settings pages where the user can grant it, best first.
     */
    List<Intent> getPermissionSettingIntents(Context context, boolean skipRequest);

    /**
     * Permissions that must be granted before this one (background location needs foreground).
     */
    List<IPermission> getForegroundPermissions(Context context);
}

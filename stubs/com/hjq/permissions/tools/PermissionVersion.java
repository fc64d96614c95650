// Stand-in for XXPermissions' PermissionVersion (com.hjq.permissions, not served here).
package com.hjq.permissions.tools;

import android.os.Build;

public final class PermissionVersion {
    private PermissionVersion() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}

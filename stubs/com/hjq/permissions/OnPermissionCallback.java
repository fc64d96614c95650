// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served here): the
// app overrides either the name-list form (onGranted/onDenied) or the result form
// (onPermissionResult), so each is a default method; XXPermissions calls all of them.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called when some were granted; allGranted tells whether all of them were.
     */
    default void onGranted(List<String> permissions, boolean allGranted) {
    }

    /**
     * Called when some were denied; doNotAskAgain when the system will no longer ask for one.
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }

    default void onPermissionResult(List<IPermission> grantedList, List<IPermission> deniedList) {
    }
}

// Stand-in for XXPermissions' AndroidManifestInfo (com.hjq.permissions, not served here): used
// as a parameter type only, by permissions/checks/PermissionHelper.
package com.hjq.permissions.manifest;

public class AndroidManifestInfo {
}

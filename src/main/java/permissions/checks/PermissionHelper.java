/*
 * Stateless static helpers that take an IPermission as their first parameter and answer questions
 * about it for a Context by calling that permission's own methods. getFromVersion and
 * isSupportedVersion both read getFromAndroidVersion, and isSupportedVersion compares that value
 * with PermissionVersion.getSdkVersion. No fields exist, so the methods may be called in any
 * order.
 */
package permissions.checks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.manifest.AndroidManifestInfo;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.tools.PermissionVersion;

import java.util.List;

public final class PermissionHelper {

  public static void checkManifestInfo(IPermission $this$checkManifestInfo,
      @NonNull Activity activity, @NonNull List permissionList,
      @Nullable AndroidManifestInfo manifestInfo) {
  }

  @Nullable
  public static List getPermissionGroup(IPermission $this$permissionGroup,
      @NonNull Context context) {
    return null;
  }

  public static int getFromVersion(IPermission $this$fromVersion, @NonNull Context context) {
    // The same value that isSupportedVersion compares against the running SDK version.
    return $this$fromVersion.getFromAndroidVersion(context);
  }

  @Nullable
  public static List getDependentPermissions(IPermission $this$dependentPermissions,
      @NonNull Context context) {
    return null;
  }

  @Nullable
  public static String getGroupName(IPermission $this$groupName, @NonNull Context context) {
    return null;
  }

  @NonNull
  public static List getSettingIntents(IPermission $this$settingIntents, @NonNull Context context) {
    return $this$settingIntents.getPermissionSettingIntents(context, true);
  }

  public static int getMaxVersion(IPermission $this$maxVersion, @NonNull Context context) {
    return 0;
  }

  public static int getMinVersion(IPermission $this$minVersion, @NonNull Context context) {
    return 0;
  }

  public static boolean hasForegroundPermissions(IPermission $this$hasForegroundPermissions,
      @NonNull Context context) {
    List foregroundPermissions = $this$hasForegroundPermissions.getForegroundPermissions(context);
    // Null and empty lists both give false, so the result is true only when at least one
    // foreground permission is reported.
    return foregroundPermissions == null ? false : !foregroundPermissions.isEmpty();
  }

  public static boolean isPermissionGranted(IPermission $this$isPermissionGranted,
      @NonNull Context context) {
    // Passes true as the second argument, as getSettingIntents also does.
    return $this$isPermissionGranted.isGrantedPermission(context, true);
  }

  public static boolean isSupportedVersion(IPermission $this$isSupportedVersion,
      @NonNull Context context) {
    // Supported when the starting version is at or below the running SDK: a value of 33 gives true
    // on SDK 34 and false on SDK 32.
    return $this$isSupportedVersion.getFromAndroidVersion(context) <= PermissionVersion.getSdkVersion();
  }
}

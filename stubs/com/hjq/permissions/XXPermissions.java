// Stand-in for XXPermissions (com.hjq.permissions, not served here): asks for permissions with
// the Android APIs. Runtime permissions are requested through a fragment without a view added to
// the asking FragmentActivity; the special ones (see AndroidPermission) are only checked, and
// startPermissionActivity opens their settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects permissions through chained permission() calls. Then request() asks the system, through
 * a RequestFragment with no view, only for those not yet granted, and dispatch() reports each
 * collected permission's state to every form of the callback. Unlike the library, this stub never
 * opens a settings page while requesting, and it does not check the manifest.
 */
public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(new AndroidPermission(permission));
        return this;
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) permission(p);
        return this;
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> toAsk = new ArrayList<>();
        for (IPermission p : permissions) {
            // Special permissions are never put in the dialog. An ungranted one reaches the
            // callback as denied without the user being asked, whereas the library sends the user
            // to its settings page. Callers must use startPermissionActivity for these.
            if (!p.isGrantedPermission(context, false)
                    && !(p instanceof AndroidPermission && ((AndroidPermission) p).isSpecial())) {
                toAsk.add(p.getPermissionName());
            }
        }
        FragmentActivity activity = findActivity(context);
        if (toAsk.isEmpty() || activity == null || activity.isFinishing()) {
            dispatch(context, null, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = toAsk.toArray(new String[0]);
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (!new AndroidPermission(p).isGrantedPermission(context, true)) return false;
        }
        return true;
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.isGrantedPermission(context, true);
    }

    /**
     * Opens the settings page where the first of these permissions can be granted.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        String name = permissions == null || permissions.isEmpty() ? "" : permissions.get(0);
        for (Intent intent : new AndroidPermission(name).getPermissionSettingIntents(context, true)) {
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Hands the outcome to every form of the callback. doNotAskAgain is true when a denied
     * runtime permission was asked and the system will not show its dialog again.
     */
    static void dispatch(Context context, Activity asked, List<IPermission> permissions, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (IPermission p : permissions) {
            if (p.isGrantedPermission(context, true)) {
                granted.add(p);
            } else {
                denied.add(p);
                if (asked != null && !(p instanceof AndroidPermission && ((AndroidPermission) p).isSpecial())
                        && !asked.shouldShowRequestPermissionRationale(p.getPermissionName())) {
                    doNotAskAgain = true;
                }
            }
        }
        if (!granted.isEmpty()) callback.onGranted(names(granted), denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(names(denied), doNotAskAgain);
        callback.onPermissionResult(granted, denied);
    }

    private static List<String> names(List<IPermission> list) {
        List<String> names = new ArrayList<>();
        for (IPermission p : list) names.add(p.getPermissionName());
        return names;
    }

    /**
     * Asks once when added, reports, and removes itself. One made again by the system after a
     * process death has no callback and only removes itself.
     */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "XXPermissions.request";
        private static final int REQUEST_CODE = 1024 + 1;
        String[] asked;
        List<IPermission> permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                remove();
                return;
            }
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            OnPermissionCallback cb = callback;
            callback = null;
            Activity activity = getActivity();
            remove();
            dispatch(activity != null ? activity : requireContext(), activity, permissions, cb);
        }

        private void remove() {
            FragmentManager fm = getParentFragmentManager();
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

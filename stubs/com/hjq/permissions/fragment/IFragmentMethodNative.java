// Stand-in for XXPermissions' IFragmentMethodNative (com.hjq.permissions, not served here): used as a type only,
// by permissions/fragment/.
package com.hjq.permissions.fragment;

public interface IFragmentMethodNative<A extends android.app.Activity> {
}

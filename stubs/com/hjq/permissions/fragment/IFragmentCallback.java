// Stand-in for XXPermissions' IFragmentCallback (com.hjq.permissions, not served here): used as a type only,
// by permissions/fragment/.
package com.hjq.permissions.fragment;

public interface IFragmentCallback {
}

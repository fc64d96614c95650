/*
 * Combines IFragmentMethodNative for activity type A and IFragmentMethodExtension for M into one
 * interface without adding members.
 */
package permissions.fragment;

import android.app.Activity;

import com.hjq.permissions.fragment.IFragmentMethodExtension;
import com.hjq.permissions.fragment.IFragmentMethodNative;

public interface FragmentMethods<A extends Activity, M> extends IFragmentMethodNative<A>,
    IFragmentMethodExtension<M> {
}

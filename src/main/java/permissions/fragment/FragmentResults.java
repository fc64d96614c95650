/*
 * Static callbacks that take an IFragmentCallback first and otherwise mirror Android's
 * onActivityResult and onRequestPermissionsResult parameters; the Intent and both arrays are
 * nullable.
 */
package permissions.fragment;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.permissions.fragment.IFragmentCallback;

public final class FragmentResults {

  public static void onActivityResult(IFragmentCallback $this$package, int requestCode,
      int resultCode, @Nullable Intent data) {
  }

  public static void onRequestPermissionsResult(IFragmentCallback $this$package, int requestCode,
      @Nullable String[] permissions, @Nullable int[] grantResults) {
  }
}

// Stand-in for Toaster's IToastStyle (com.hjq.toast, not served here): used as a type only, by
// toast/style/ToastStyleDefaults.
package com.hjq.toast.config;

import android.view.View;

public interface IToastStyle<V extends View> {
}

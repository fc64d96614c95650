// Stand-in: SmartRefreshLayout's served aar (refresh-layout-kernel 2.1.0) is built against the old support
// library and names this class; it is AndroidX's under its old name (what the Jetifier maps it to).
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}

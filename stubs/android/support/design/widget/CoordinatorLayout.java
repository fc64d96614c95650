// Stand-in: SmartRefreshLayout's served aar (refresh-layout-kernel 2.1.0) is built against the old support
// library and names this class; it is AndroidX's under its old name (what the Jetifier maps it to).
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}

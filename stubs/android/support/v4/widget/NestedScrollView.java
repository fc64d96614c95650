// Stand-in: SmartRefreshLayout's served aar (refresh-layout-kernel 2.1.0) is built against the old support
// library and names this class; it is AndroidX's under its old name (what the Jetifier maps it to).
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}

// Stand-in: SmartRefreshLayout's served aar (refresh-layout-kernel 2.1.0) is built against the old support
// library and names this class; it is AndroidX's under its old name (what the Jetifier maps it to).
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener) (layout, offset) -> listener.onOffsetChanged(this, offset));
    }
}

// Stand-in: SmartRefreshLayout's served aar is built against the old support library and names this
// interface; it is AndroidX's under its old name (what the Jetifier maps it to).
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}

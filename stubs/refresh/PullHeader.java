// Stand-in for an obfuscated helper of the app's pull-to-refresh header (refresh.PullHeader, in
// no library): SmartRefreshLayout's RefreshHeader, as util/GifHeader implements it.
package refresh;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface PullHeader extends RefreshHeader {

    /**
     * False: the header does not open itself, so SmartRefreshLayout runs its own opening
     * animation for autoRefresh.
     */
    @Override
    default boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}

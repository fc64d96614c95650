/*
 * Common refresh controls that let the refresh base classes drive either supported layout through
 * one code path.
 */
package com.dorsavik.jugou.moudle.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface VirtualRefreshView {
    void setEnableRefresh(boolean enable);

    void beginRefresh();

    void endRefresh();

    void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener);
}

/*
 * Adapts a SwipeRefreshLayout to VirtualRefreshView by passing each call straight to the layout,
 * with the listener installed on the layout directly.
 */
package com.dorsavik.jugou.moudle.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshImp implements VirtualRefreshView {
    private SwipeRefreshLayout swipeLayout;

    public SwipeRefreshImp(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        swipeLayout.setEnabled(enable);
    }

    @Override
    public void beginRefresh() {
        // Setting refreshing from code only shows the spinner; SwipeRefreshLayout calls its
        // listener only when the user pulls.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void endRefresh() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        swipeLayout.setOnRefreshListener(refreshListener);
    }
}

/*
 * Adapts a SmartRefreshLayout to VirtualRefreshView. It registers itself as the layout's refresh
 * listener and forwards each refresh to the SwipeRefreshLayout-style listener given by
 * setRefreshListener. beginRefresh plays the header through autoRefresh, and endRefresh closes it
 * with finishRefresh.
 */
package com.dorsavik.jugou.moudle.refresh;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshImp implements VirtualRefreshView, OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    public SmartRefreshImp(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void beginRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void endRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener=refreshListener;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshListener.onRefresh();
    }
}

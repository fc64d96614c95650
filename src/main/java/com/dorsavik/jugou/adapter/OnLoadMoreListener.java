package com.dorsavik.jugou.adapter;

/**
 * Called by RecyclerAdapter when the last row is bound and the last page said there is more.
 */
public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}

/*
 * Computes the horizontal and bottom spacing of each RecyclerView item. In a staggered grid the
 * insets are shared out so that the outer edges and the gaps between columns all come to space.
 * Full-span items get no offsets, and other layouts get space on both sides.
 */
package com.dorsavik.jugou.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The same space around and between the items of a staggered grid.
 */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggeredGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that has no adapter position yet gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                && parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.isFullSpan()) {
                // a header row keeps its own width
                return;
            }
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int spanIndex = params.getSpanIndex();
            // This is each column's left plus right inset. With 2 spans and space 10, each is 15:
            // span 0 gets left 10 and right 5, span 1 gets left 5 and right 10, so both edges and
            // the middle gap are 10. Integer division rounds down.
            int each = (spanCount + 1) * space / spanCount;
            outRect.left = space - spanIndex * (each - space);
            outRect.right = each - outRect.left;
        } else {
            outRect.left = space;
            outRect.right = space;
        }
        outRect.bottom = space;
    }
}

/*
 * Computes each item's offsets in getItemOffsets. It first finds the item's column, whether it
 * fills every column, and whether it is in the first or last row, using a GridLayoutManager's span
 * lookup, a StaggeredGridLayoutManager's layout params, or the bare position for any other
 * manager. A horizontal LinearLayoutManager returns early with its own offsets; every other case
 * shares the column and row rules at the end.
 */
package com.dorsavik.jugou.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for linear, grid and staggered lists: horizontalSpace between columns, verticalSpace
 * between rows, and left/top/right/bottom around the whole list. Each column of a grid gives up
 * the same width, so the columns stay equally wide. A horizontal linear list spaces its items
 * with horizontalSpace.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps the zero offsets
        // RecyclerView passes in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        boolean fullSpan = false;
        boolean firstRow;
        boolean lastRow;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            fullSpan = lookup.getSpanSize(position) >= spanCount;
            int row = lookup.getSpanGroupIndex(position, spanCount);
            firstRow = row == 0;
            lastRow = row == lookup.getSpanGroupIndex(count - 1, spanCount);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = params.getSpanIndex();
            fullSpan = params.isFullSpan();
            // Staggered rows are judged by position alone: the first spanCount items get the top
            // margin and the last spanCount items the bottom one.
            firstRow = position < spanCount;
            lastRow = position >= count - spanCount;
        } else {
            firstRow = position == 0;
            lastRow = position == count - 1;
            if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
                // One row only: each item gets top and bottom, the first gets left, every later
                // one horizontalSpace before it, and the last right.
                outRect.set(firstRow ? left : horizontalSpace, top, lastRow ? right : 0, bottom);
                return;
            }
        }
        if (fullSpan || spanCount == 1) {
            outRect.left = left;
            outRect.right = right;
        } else {
            // Every column gives up the same total each = (left + right + gaps) / spanCount,
            // rounded down; e.g. 3 columns, left = right = 0, horizontalSpace 30 give each 20 and
            // left/right offsets (0,20), (10,10), (20,0), so both gaps are 30.
            int each = (left + right + (spanCount - 1) * horizontalSpace) / spanCount;
            outRect.left = left + spanIndex * (horizontalSpace - each);
            outRect.right = each - outRect.left;
        }
        // Row gaps come from the lower row's top, so bottom stays 0 except on the last row.
        outRect.top = firstRow ? top : verticalSpace;
        outRect.bottom = lastRow ? bottom : 0;
    }
}

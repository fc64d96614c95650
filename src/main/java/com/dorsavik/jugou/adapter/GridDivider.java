package com.dorsavik.jugou.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: startPadding at both sides of the grid, endPadding between columns (the columns
 * share the width equally); top and bottom around every row. A divider drawable, when
 * given, is drawn in the space below each row.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int startPadding;
    private final int endPadding;
    private final int top;
    private final int bottom;
    private final Drawable divider;

    public GridDivider(int startPadding, int endPadding, int top, int bottom, @Nullable Drawable divider) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.top = top;
        this.bottom = bottom;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            spanCount = grid.getSpanCount();
            spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        }
        // each column gives up the same width, so the columns stay equally wide
        int each = (2 * startPadding + (spanCount - 1) * endPadding) / spanCount;
        outRect.left = startPadding + spanIndex * (endPadding - each);
        outRect.right = each - outRect.left;
        outRect.top = top;
        outRect.bottom = bottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int y = child.getBottom() + bottom - divider.getIntrinsicHeight();
            divider.setBounds(child.getLeft(), y, child.getRight(), y + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(c);
        }
    }
}

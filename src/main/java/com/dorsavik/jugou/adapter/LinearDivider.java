/*
 * Gives each row an offset only on its leading side, plus a trailing offset on the last row, so
 * the gap between neighbours is never doubled.
 */
package com.dorsavik.jugou.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a linear list along its direction: start before the first item, space between
 * items, end after the last one.
 */
public class LinearDivider extends RecyclerView.ItemDecoration {

    private final int start;
    private final int space;
    private final int end;

    public LinearDivider(int space) {
        this(space, space, space);
    }

    /**
     * edge before the first and after the last item
     */
    public LinearDivider(int edge, int space) {
        this(edge, space, edge);
    }

    public LinearDivider(int start, int space, int end) {
        this.start = start;
        this.space = space;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // For LinearDivider(16, 8) over three items, the leading offsets are 16, 8 and 8, and only
        // the third item also gets a trailing 16.
        int before = position == 0 ? start : space;
        // state.getItemCount() counts every adapter row, so any extra row such as a foot gets the
        // end gap.
        int after = position == state.getItemCount() - 1 ? end : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only a horizontal LinearLayoutManager (GridLayoutManager included, as its subclass) puts
        // the offsets on the left and right.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}

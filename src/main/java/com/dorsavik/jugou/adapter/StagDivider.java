package com.dorsavik.jugou.adapter;

import com.dorsavik.jugou.util.CommonItemDecoration;

/**
 * Staggered-grid spacing, in Gdm's order: edge, top, middle (between columns), vertical (between
 * rows), bottom.
 */
public class StagDivider extends CommonItemDecoration {

    public StagDivider(int edge, int top, int middle, int vertical, int bottom) {
        super(middle, vertical, edge, top, edge, bottom);
    }
}

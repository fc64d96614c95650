package com.dorsavik.jugou.adapter;

import com.dorsavik.jugou.util.CommonItemDecoration;

/**
 * Grid spacing: edge on the left and right of the grid, top above the first row, middle between
 * columns, vertical between rows, bottom below the last row.
 */
public class Gdm extends CommonItemDecoration {

    public Gdm(int edge, int top, int middle, int vertical, int bottom) {
        super(middle, vertical, edge, top, edge, bottom);
    }
}

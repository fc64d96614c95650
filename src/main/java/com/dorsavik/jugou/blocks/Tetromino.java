/*
 * Defines the seven piece kinds, each with four spawn-orientation cells given as (x, y) offsets
 * from an origin at 0,0. The declaration order is the order getEntries returns, which is the list
 * PieceBag shuffles, and board cells store these values to record which kind filled them.
 */
package com.dorsavik.jugou.blocks;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 七种方块（经典 Tetris 形状），每种的 spawn 朝向单元格坐标写在 [cells]（origin @0,0）。
 */
public enum Tetromino {
    I(CollectionsKt.listOf(new BlockCell[]{new BlockCell(0, 1), new BlockCell(1, 1), new BlockCell(2, 1), new BlockCell(3, 1)})),
    /**
     * O fills x 1 and 2 on rows 0 and 1, one column in from the origin.
     */
    O(CollectionsKt.listOf(new BlockCell[]{new BlockCell(1, 0), new BlockCell(2, 0), new BlockCell(1, 1), new BlockCell(2, 1)})),
    /**
     * T puts its single row-0 cell at x 1, over the middle of a three-cell row 1.
     */
    T(CollectionsKt.listOf(new BlockCell[]{new BlockCell(1, 0), new BlockCell(0, 1), new BlockCell(1, 1), new BlockCell(2, 1)})),
    /**
     * S and Z use the same two rows, offset by one column in opposite directions.
     */
    S(CollectionsKt.listOf(new BlockCell[]{new BlockCell(1, 0), new BlockCell(2, 0), new BlockCell(0, 1), new BlockCell(1, 1)})),
    Z(CollectionsKt.listOf(new BlockCell[]{new BlockCell(0, 0), new BlockCell(1, 0), new BlockCell(1, 1), new BlockCell(2, 1)})),
    /**
     * J and L mirror each other: the lone row-0 cell is at x 0 for J and x 2 for L, above the same
     * three-cell row 1.
     */
    J(CollectionsKt.listOf(new BlockCell[]{new BlockCell(0, 0), new BlockCell(0, 1), new BlockCell(1, 1), new BlockCell(2, 1)})),
    L(CollectionsKt.listOf(new BlockCell[]{new BlockCell(2, 0), new BlockCell(0, 1), new BlockCell(1, 1), new BlockCell(2, 1)}));

    @NotNull
    private final List<BlockCell> cells;
    private static final EnumEntries<Tetromino> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private Tetromino(List<BlockCell> cells) {
        this.cells = cells;
    }

    @NotNull
    public final List<BlockCell> getCells() {
        return this.cells;
    }

    @NotNull
    public static EnumEntries<Tetromino> getEntries() {
        return $ENTRIES;
    }
}

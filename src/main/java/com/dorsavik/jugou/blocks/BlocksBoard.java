/*
 * Stores a width-by-height grid as one flat list in row-major order, where each cell holds the
 * Tetromino kind that filled it or null when empty. Pieces are written in with freeze, full rows
 * are removed with clearRows, and readers use at or snapshot. Every access maps (x, y) to index y
 * * width + x, so on a 10-wide board cell (3, 2) is index 23.
 */
package com.dorsavik.jugou.blocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 字段，行优先存储（[BlocksBoard.at]）。
 */
public final class BlocksBoard {
    private final int width;
    private final int height;
    @NotNull
    private final List<Tetromino> cells;

    /**
     * Pre-fills the list with width * height nulls so that indexed get and set work from the
     * start; a 10 by 20 board starts with 200 empty cells.
     */
    public BlocksBoard(int width, int height) {
        this.width = width;
        this.height = height;
        int size = width * height;
        ArrayList<Tetromino> initial = new ArrayList<>(size);

        for (int index = 0; index < size; ++index) {
            initial.add(null);
        }

        this.cells = initial;
    }

    @Nullable
    public final Tetromino at(int x, int y) {
        return this.cells.get(y * this.width + x);
    }

    public final void freeze(@NotNull FallingPiece piece) {
        for (BlockCell cell : piece.cells()) {
            // Each cell of the piece is stamped with the piece's kind, overwriting whatever the
            // board held at that index.
            this.cells.set(cell.getY() * this.width + cell.getX(), piece.getKind());
        }
    }

    public final void clearRows(@NotNull Set<Integer> rows) {
        // Collects the rows to keep in top-to-bottom order, skipping every y listed in rows.
        Iterable<Integer> allRows = RangesKt.until(0, this.height);
        List<Integer> keptRows = new ArrayList<>();

        for (Integer row : allRows) {
            if (!rows.contains(row)) {
                keptRows.add(row);
            }
        }

        // Copies the kept rows' cells through at before the list is cleared, because at reads the
        // very list that is about to be emptied.
        List<Tetromino> keptCells = new ArrayList<>();

        for (int y : keptRows) {
            Iterable<Integer> columns = RangesKt.until(0, this.width);
            Collection<Tetromino> rowCells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(columns, 10));
            Iterator<Integer> columnIterator = columns.iterator();

            while (columnIterator.hasNext()) {
                int x = ((IntIterator) columnIterator).nextInt();
                rowCells.add(this.at(x, y));
            }

            CollectionsKt.addAll(keptCells, rowCells);
        }

        this.cells.clear();
        // Cleared rows become empty rows at the top; the remaining rows follow in order.
        int emptyCount = rows.size() * this.width;

        for (int index = 0; index < emptyCount; ++index) {
            this.cells.add(null);
        }

        // Example with height 4 and rows {3}: one empty row comes first, then old rows 0 to 2, so
        // old row 0 becomes row 1.
        this.cells.addAll(keptCells);
    }

    @NotNull
    public final List<Tetromino> snapshot() {
        // Returns a copy, so later freeze or clearRows calls do not change a list already handed
        // out.
        return CollectionsKt.toList(this.cells);
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}

/*
 * Scans the board top to bottom for rows with no empty cell, passes the set of those rows to
 * BlocksBoard.clearRows, and returns how many rows there were, a count that matches the lineCount
 * parameter of BlocksScore.cleared.
 */
package com.dorsavik.jugou.blocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 消行系统：找出满行并清除，返回消除行数。
 */
public final class LineClearSystem {
    @NotNull
    public static final LineClearSystem INSTANCE;

    public final int clear(@NotNull BlocksBoard board) {
        Collection<Integer> fullRows = new ArrayList<>();

        for (int y : RangesKt.until(0, board.getHeight())) {
            boolean full = true;

            for (int x : RangesKt.until(0, board.getWidth())) {
                // One null cell is enough to rule out the row, so the inner loop stops early.
                if (board.at(x, y) == null) {
                    full = false;
                    break;
                }
            }

            if (full) {
                fullRows.add(y);
            }
        }

        Set<Integer> cleared = CollectionsKt.toSet(fullRows);
        // When nothing is full the board is left untouched and 0 is returned.
        if (!cleared.isEmpty()) {
            board.clearRows(cleared);
        }

        return cleared.size();
    }

    private LineClearSystem() {
    }

    static {
        INSTANCE = new LineClearSystem();
    }
}

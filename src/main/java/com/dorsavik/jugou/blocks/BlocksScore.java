/*
 * Accumulates points, cleared lines, the combo count and back-to-back state: cleared takes the
 * number of rows removed by one lock, and drop adds points for cells descended.
 */
package com.dorsavik.jugou.blocks;

import kotlin.collections.CollectionsKt;

/**
 * 分数、消行、连击与 Level（每 10 行升一级）。
 * 得分为单/双/三/四消基础分 × Level，叠加连击与 Back-to-Back 奖励。
 */
public final class BlocksScore {
    private long points;
    private int lines;
    /**
     * Starts at -1, so the first clearing lock raises it to 0 and earns no combo bonus; any lock
     * clearing nothing sets it back to -1.
     */
    private int combo = -1;
    private boolean backToBack;

    public final void cleared(int lineCount) {
        if (lineCount == 0) {
            this.combo = -1;
        } else {
            ++this.combo;
            // Base points come from the table indexed by lineCount, and the level is read before
            // lines is updated. Example at level 2, with a second consecutive four-line clear and
            // combo 1: base 800, bonus 400, gain 1200 * 2 + 1 * 50 * 2 = 2500.
            int base = ((Number)CollectionsKt.listOf(new Integer[]{0, 100, 300, 500, 800}).get(lineCount)).intValue();
            int bonus = lineCount == 4 && this.backToBack ? base / 2 : 0;
            this.points += (long)(base + bonus) * this.getLevel() + this.combo * 50L * this.getLevel();
            this.backToBack = lineCount == 4;
            this.lines += lineCount;
        }

    }

    public final void drop(int cells, boolean hard) {
        // Hard drops score 2 per cell, soft drops 1.
        this.points += (long)cells * (hard ? 2 : 1);
    }

    public final int getLevel() {
        // Ten lines per level: 0 to 9 lines is level 1, and 25 lines is level 3.
        return this.lines / 10 + 1;
    }

    public final long getPoints() {
        return this.points;
    }

    public final int getLines() {
        return this.lines;
    }

    public final int getCombo() {
        return this.combo;
    }

    public final boolean getBackToBack() {
        return this.backToBack;
    }
}

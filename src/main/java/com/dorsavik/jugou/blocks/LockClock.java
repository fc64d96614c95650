/*
 * Counts the ticks a piece spends grounded and reports a lock once the count reaches the
 * configured lock ticks. While grounded, moved restarts the count within a per-piece reset budget,
 * and resetPiece restores that budget for the next piece.
 */
package com.dorsavik.jugou.blocks;

import org.jetbrains.annotations.NotNull;

/**
 * 落地锁定计时器：方块落地后计 [BlocksConfig.getLockTicks] 个 tick 才真正锁定；
 * 落地期间移动会重置（[moved]），上限 [BlocksConfig.getMaxLockResets] 次。
 */
public final class LockClock {
    @NotNull
    private final BlocksConfig config;
    private int groundedTicks;
    private int resets;

    public LockClock(@NotNull BlocksConfig config) {
        this.config = config;
    }

    public final void moved(boolean grounded) {
        // Moves in the air change nothing here, because tick already zeroes the count off the
        // ground; once resets reaches the maximum, grounded moves no longer delay the lock.
        if (grounded && this.resets < this.config.getMaxLockResets()) {
            this.groundedTicks = 0;
            ++this.resets;
        }

    }

    public final boolean tick(boolean grounded) {
        if (grounded) {
            ++this.groundedTicks;
        } else {
            this.groundedTicks = 0;
        }

        // With 30 lock ticks, the thirtieth consecutive grounded tick returns true.
        return this.groundedTicks >= this.config.getLockTicks();
    }

    public final void resetPiece() {
        this.groundedTicks = 0;
        this.resets = 0;
    }

    public final int getGroundedTicks() {
        return this.groundedTicks;
    }

    public final int getResets() {
        return this.resets;
    }
}

/*
 * Derives the gravity interval in ticks from the configured base, minus 2 for each level above 1
 * and never below 1. With a base of 20, level 5 gives 12 and level 15 gives 1.
 */
package com.dorsavik.jugou.blocks;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 速度曲线：降落间隔随等级加速，不低于 1 tick。
 */
public final class BlocksSpeed {
    @NotNull
    public static final BlocksSpeed INSTANCE;

    public final int interval(@NotNull BlocksConfig config, int level) {
        return RangesKt.coerceAtLeast(config.getGravityTicks() - (level - 1) * 2, 1);
    }

    private BlocksSpeed() {
    }

    static {
        INSTANCE = new BlocksSpeed();
    }
}

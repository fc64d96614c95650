/*
 * Enumerates the game states, running, paused and game over, with getEntries returning them in
 * declaration order.
 */
package com.dorsavik.jugou.blocks;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 游戏状态。
 */
public enum BlocksStatus {
    RUNNING,
    PAUSED,
    GAME_OVER;

    private static final EnumEntries<BlocksStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlocksStatus> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Names the game events, from moves, rotations and holds through locks, line clears and game over,
 * plus REJECTED.
 */
package com.dorsavik.jugou.blocks;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 游戏事件。
 */
public enum BlocksEvent {
    MOVED,
    ROTATED,
    HELD,
    LOCKED,
    CLEARED,
    GAME_OVER,
    REJECTED;

    private static final EnumEntries<BlocksEvent> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BlocksEvent> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Deals pieces from a queue refilled with whole shuffled sets of every Tetromino kind using a
 * seeded Random, so the same seed yields the same sequence. take removes the head; preview reads
 * the next five without consuming them.
 */
package com.dorsavik.jugou.blocks;

import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.random.RandomKt;

import org.jetbrains.annotations.NotNull;

/**
 * 7-bag 发牌器：每轮随机洗牌 7 种方块，[preview] 给出接下来的 5 个供预览窗口用。
 */
public final class PieceBag {
    @NotNull
    private final Random random;
    @NotNull
    private final ArrayDeque<Tetromino> queue;

    public PieceBag(long seed) {
        this.random = RandomKt.Random(seed);
        this.queue = new ArrayDeque<>();
    }

    private final void fill() {
        // Adds seven at a time until at least 8 are queued, so preview always has five pieces to
        // show.
        while(this.queue.size() < 8) {
            CollectionsKt.addAll(this.queue, CollectionsKt.shuffled(Tetromino.getEntries(), this.random));
        }

    }

    @NotNull
    public final Tetromino take() {
        this.fill();
        return this.queue.removeFirst();
    }

    @NotNull
    public final List<Tetromino> preview() {
        this.fill();
        return CollectionsKt.take(this.queue, 5);
    }
}

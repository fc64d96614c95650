/*
 * Holds a session's board size, gravity and lock timing and replay cap; the init block throws
 * IllegalArgumentException for out-of-range values such as width 5.
 */
package com.dorsavik.jugou.blocks

/** 单局配置：棋盘尺寸、重力与锁定节奏、回放容量上限。 */
data class BlocksConfig(
    val width: Int = 10,
    val height: Int = 20,
    val gravityTicks: Int = 30,
    val lockTicks: Int = 15,
    val maxLockResets: Int = 10,
    val replayLimit: Int = 100_000
) {
    init {
        require(width in 6..16 && height in 12..30)
        require(gravityTicks in 1..120 && lockTicks in 1..120 && maxLockResets in 0..30)
        require(replayLimit in 1..1_000_000)
    }
}

package com.dorsavik.jugou.blocks

/** 规则引擎状态的不可变快照，供界面读取。 */
data class BlocksSnapshot(
    val status: BlocksStatus,
    val width: Int,
    val height: Int,
    val board: List<Tetromino?>,
    val active: FallingPiece?,
    val ghost: FallingPiece?,
    val next: List<Tetromino>,
    val held: Tetromino?,
    val canHold: Boolean,
    val score: Long,
    val lines: Int,
    val level: Int,
    val combo: Int,
    val backToBack: Boolean,
    val tick: Long,
    val groundedTicks: Int,
    val lockResets: Int
)

package com.dorsavik.jugou.blocks

/** 一条命令的执行结果：快照、事件与是否被接受。 */
data class BlocksFrame(
    val snapshot: BlocksSnapshot,
    val events: List<BlocksEvent>,
    val accepted: Boolean
)

package com.dorsavik.jugou.blocks

/**
 * 落下块碰撞系统，负责边界、占用检查和 grounded 判断。
 */
object BlocksCollision {
    /** 活动块的每个格子都在棋盘内且未被占用时返回 true。 */
    fun fits(board: BlocksBoard, piece: FallingPiece): Boolean =
        piece.cells().all { cell ->
            cell.x in 0 until board.width && cell.y in 0 until board.height && board.at(cell.x, cell.y) == null
        }

    /** 判断活动块下移一格后是否受阻。 */
    fun grounded(board: BlocksBoard, piece: FallingPiece): Boolean = !fits(board, piece.copy(y = piece.y + 1))
}

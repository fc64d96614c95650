/*
 * Rotates a piece one step, then returns the first kicked position that fits, or null if none
 * fits.
 */
package com.dorsavik.jugou.blocks

/** O 块不旋转；其余方块依次尝试统一的踢墙偏移，返回第一个可放置的位置。 */
object RotationSystem {
    fun rotate(board: BlocksBoard, piece: FallingPiece, clockwise: Boolean): FallingPiece? {
        if (piece.kind == Tetromino.O) return null
        val base = piece.copy(rotation = Math.floorMod(piece.rotation + if (clockwise) 1 else -1, 4))
        // Offsets are tried in list order: horizontal shifts first, then shifts one row up, then
        // one shift two rows up.
        return listOf(0 to 0, -1 to 0, 1 to 0, -2 to 0, 2 to 0, 0 to -1,
            -1 to -1, 1 to -1, 0 to -2)
            .map { base.copy(x = base.x + it.first, y = base.y + it.second) }
            .firstOrNull { BlocksCollision.fits(board, it) }
    }
}

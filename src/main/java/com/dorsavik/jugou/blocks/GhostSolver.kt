/*
 * Moves a copy of the piece down one row at a time while it still fits, and returns the lowest
 * position that fits.
 */
package com.dorsavik.jugou.blocks

/** 影子：将方块逐格下移，直到无法再放置，得到落点。 */
object GhostSolver {
    fun landing(board: BlocksBoard, piece: FallingPiece): FallingPiece {
        var current = piece
        while (BlocksCollision.fits(board, current.copy(y = current.y + 1))) {
            current = current.copy(y = current.y + 1)
        }
        return current
    }
}

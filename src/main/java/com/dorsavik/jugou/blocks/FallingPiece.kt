/*
 * Computes a piece's absolute cells by turning each shape offset a quarter turn per rotation step,
 * then adding the anchor.
 */
package com.dorsavik.jugou.blocks

/** 当前方块只记录锚点和旋转标签，所有绝对格坐标都由方块形状动态推导。 */
data class FallingPiece(
    val kind: Tetromino,
    val x: Int,
    val y: Int,
    val rotation: Int = 0
) {
    fun cells(): List<BlockCell> = kind.cells.map { raw ->
        var cell = raw
        // floorMod maps rotation -1 to three turns, and O is never turned.
        if (kind != Tetromino.O) repeat(Math.floorMod(rotation, 4)) {
            // 旋转按包围盒的最大下标换算，使同一公式能统一处理三阶和四阶。
            val boxSize = if (kind == Tetromino.I) 3 else 2
            cell = BlockCell(boxSize - cell.y, cell.x)
        }
        BlockCell(cell.x + x, cell.y + y)
    }
}

/*
 * Lists the commands BlocksGame.play accepts: Pause and Resume switch status, Tick drives gravity
 * and locking, and the others move, rotate, drop or hold.
 */
package com.dorsavik.jugou.blocks

/** 玩家与计时器发给单局的指令。 */
sealed interface BlocksCommand {
    data object Left : BlocksCommand
    data object Right : BlocksCommand
    data class Rotate(val clockwise: Boolean = true) : BlocksCommand
    data object SoftDrop : BlocksCommand
    data object HardDrop : BlocksCommand
    data object Hold : BlocksCommand
    data object Pause : BlocksCommand
    data object Resume : BlocksCommand
    data object Tick : BlocksCommand
}

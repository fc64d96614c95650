/*
 * Declares a single no-argument callback named finished.
 */
package com.dorsavik.jugou.moudle.chipCompose

interface IChipComposeListener {
    fun finished()
}

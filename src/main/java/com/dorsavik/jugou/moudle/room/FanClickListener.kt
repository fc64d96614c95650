/*
 * Callback contract with one method for a left click and one for a right click.
 */
package com.dorsavik.jugou.moudle.room

interface FanClickListener {
    fun onClickLeft()

    fun onClickRight()
}

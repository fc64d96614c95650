/*
 * Callback that DiamondFlightAnimator calls when the last icon copy finishes flying.
 */
package com.dorsavik.jugou.moudle.openPack.animator

interface DiamondFlyEndListener {
    fun end()
}

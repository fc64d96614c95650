/*
 * Holds two Int counts, total and fragmentNum, both starting at 0.
 */
package com.dorsavik.jugou.bean

class RoomChipInfo {
    var total = 0

    var fragmentNum = 0

}

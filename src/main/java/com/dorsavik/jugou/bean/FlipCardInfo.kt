/*
 * Data class, so equals, hashCode and copy cover all seven constructor fields.
 */
package com.dorsavik.jugou.bean

data class FlipCardInfo(
    var cover: String,
    var curSet: Int,
    var dollId: String,
    var leftNum: Int,
    var totalNum: Int,
    var totalSet: Int,
    var leftTime: Long
)

/*
 * Holds a nullable list of diamond records and a more flag, and every field has a default value.
 */
package com.dorsavik.jugou.bean

class OpenPackDiamondRecVo{
    var more = false
    var list:List<DiamondRecVo>? = null

    class DiamondRecVo{
        var desc:String = ""
        var operType = 0
        var num = 0
        var leftDiamond = 0
        var diamond = 0
        var createTime =0L
    }
}

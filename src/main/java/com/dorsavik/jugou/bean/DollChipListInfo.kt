/*
 * Mutable holder for a doll's chip data, with a nullable list of chip items that each carry an
 * image and two Long times.
 */
package com.dorsavik.jugou.bean

class DollChipListInfo {
    var dollId: String? = null
    var image: String = ""
    var name: String = ""
    var totalNum = 0
    var num = 0
    /**
     * Null unless set, so check it before iterating.
     */
    var dolls: List<DollChipItemInfo>? = null

    class DollChipItemInfo{
        var image:String?=null
        var leftTime:Long = 0L
        var catchTime:Long = 0
    }
}

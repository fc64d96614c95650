/*
 * Mutable exchange item with a default for every field; type starts at 1, and the other numbers
 * start at 0.
 */
package com.dorsavik.jugou.bean

class OpenPackExchangeItem{
    var type = 1
    var diamond = 0
    var image = ""
    var name = ""
    var level = ""
    var desImage = ""
    var goodsId = ""
    var limit = 0
    var canLimit = 0
    var canExchange = false
    var platformLimit = 0

}

/*
 * Holds a nullable list of exchange records and a more flag; nothing is computed here.
 */
package com.dorsavik.jugou.bean

class OpenPackExchangeRecVo{
    var more = false
    var list :List<ExchangeRec>? = null

    class ExchangeRec{
        var name = ""
        var num = 0
        var diamond = 0
        var createTime:Long = 0
    }
}

/*
 * Holds a description and a non-null list of exchange items.
 */
package com.dorsavik.jugou.bean

class OpenPackExchangeVo{
     var desc  = ""
     /**
      * Starts as an empty list rather than null.
      */
     var  list :MutableList<OpenPackExchangeItem> = ArrayList<OpenPackExchangeItem>() as MutableList<OpenPackExchangeItem>
}

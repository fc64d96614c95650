/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.dorsavik.jugou.bean;

public class MiniPaySuccess {
}

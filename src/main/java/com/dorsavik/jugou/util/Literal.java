/*
 * Shared string keys, defined as constants of an interface.
 */
package com.dorsavik.jugou.util;

/**
 * 常用工具字面字符串.
 */
public interface Literal {

    String  DATA = "data";

    String CONTENT = "content";

    String  JUMP = "jump";

    String  DOLL = "doll";

    String  SOURCE = "source";

    String  POSITION = "position";
}

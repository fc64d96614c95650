package com.dorsavik.jugou.util;

/**
 * Used by ListUtils.filter, where true keeps the item.
 */
public interface ListHook<T> {

    /**
     * 判断内容是否合法.
     * @param target 当前的数据.
     * @return true为合法,否则不合法.
     */
    boolean contains(T target);
}

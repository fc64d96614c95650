/*
 * Returns a new list holding, in order, the elements the hook accepts; the input list is left
 * unchanged.
 */
package com.dorsavik.jugou.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static <T> List<T> filter(List<T> contents, ListHook<T> hook) {
        List<T> ans = new ArrayList<>();
        for (T x : contents) {
            if (hook.contains(x)) {
                ans.add(x);
            }
        }
        ((ArrayList<T>) ans).trimToSize();
        return ans;
    }

}

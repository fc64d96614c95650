package com.dorsavik.jugou.view;

import java.util.List;

/**
 * The list behind a LoopViewPager.LoopAdapter: with more than one item, the last item goes in
 * front and the first one at the end, so page 0 and page count-1 are the wrap-around ends.
 */
public class LoopAdapterHelper {

    public static <T> void fillData(LoopViewPager.LoopAdapter<T> adapter, List<T> list, List<T> data) {
        if (list == null) {
            return;
        }
        list.clear();
        if (data == null || data.isEmpty()) {
            return;
        }
        if (data.size() > 1) {
            list.add(data.get(data.size() - 1));
            list.addAll(data);
            list.add(data.get(0));
        } else {
            list.addAll(data);
        }
    }

    /**
     * The number of real items.
     */
    public static int getShowingCount(LoopViewPager.LoopAdapter<?> adapter) {
        int count = adapter.getCount();
        return count > 1 ? count - 2 : count;
    }

    /**
     * The real item that a pager position shows.
     */
    public static int getShowingPos(LoopViewPager.LoopAdapter<?> adapter, int position) {
        int count = adapter.getCount();
        if (count <= 1) {
            return 0;
        }
        if (position == 0) {
            return count - 3;
        }
        if (position == count - 1) {
            return 0;
        }
        return position - 1;
    }

    public static int showingCount(LoopViewPager.LoopAdapter<?> adapter) {
        return getShowingCount(adapter);
    }

    public static int showingPos(LoopViewPager.LoopAdapter<?> adapter, int position) {
        return getShowingPos(adapter, position);
    }
}

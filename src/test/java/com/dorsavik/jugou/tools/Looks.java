package com.dorsavik.jugou.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.jugou.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/** What a person can't see of a screen, as laid out at the host's phone size. */
public final class Looks {

    private Looks() {
    }

    /**
     * Each shown view that takes a tap but that a person can't see: one with no size, one outside the window (or
     * outside its scrolling parent), an image with no picture, a text with no words, or a group that shows none of
     * these. Each entry names the view's id and why.
     */
    public static List<String> unseen(View root) {
        List<String> found = new ArrayList<>();
        walk(root, root, found);
        return found;
    }

    /**
     * Fails, naming each view, where a person can't see a view of the screen or dialog that takes a tap (once its next
     * frame is laid out, and its pictures, which load from the network, are in).
     */
    public static void assertShown(View root) {
        try {
            Steps.waitFor(() -> unseen(root).isEmpty());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<String> unseen = unseen(root);
        if (!unseen.isEmpty()) throw new AssertionError("views that take a tap but can't be seen: " + unseen);
    }

    private static void walk(View v, View root, List<String> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners()) {
            String why = v.getWidth() == 0 || v.getHeight() == 0 ? "no size"
                    : !inside(v, root) ? "outside the window"
                    : !shows(v) ? (v instanceof ImageView ? "no picture" : v instanceof TextView ? "no words" : "shows nothing")
                    : null;
            if (why != null) found.add(name(v) + ": " + why);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), root, found);
        }
    }

    /** Whether a part of the view lies in each parent up to the root; a scrolling parent may hold it anywhere. */
    private static boolean inside(View v, View root) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        View child = v;
        while (child != root) {
            ViewParent p = child.getParent();
            if (!(p instanceof ViewGroup)) break;
            ViewGroup g = (ViewGroup) p;
            r.offset(child.getLeft() - g.getScrollX(), child.getTop() - g.getScrollY());
            if (scrolls(g)) {
                r.set(0, 0, g.getWidth(), g.getHeight());
            } else if (!r.intersect(0, 0, g.getWidth(), g.getHeight())) {
                return false;
            }
            child = g;
        }
        return true;
    }

    /** A swipe row scrolls too: its menu lies beside the row until a swipe brings it in. */
    private static boolean scrolls(ViewGroup g) {
        return g instanceof ScrollView || g instanceof HorizontalScrollView || g instanceof NestedScrollView
                || g instanceof RecyclerView || g instanceof AbsListView || g instanceof ViewPager || g instanceof SwipeMenuLayout;
    }

    /** A picture, words, a background, or a shown child that shows one of these. */
    private static boolean shows(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().toString().trim().length() > 0 || t.getHint() != null && t.getHint().length() > 0) return true;
            for (Object d : t.getCompoundDrawables()) if (d != null) return true;
            return false;
        }
        if (v.getBackground() != null) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == View.VISIBLE && c.getWidth() > 0 && c.getHeight() > 0 && shows(c)) return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException none) {
            return v.getClass().getSimpleName() + "#" + v.getId();
        }
    }
}

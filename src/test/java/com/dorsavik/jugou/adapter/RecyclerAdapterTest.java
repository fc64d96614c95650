/*
 * Tests RecyclerAdapter through an anonymous subclass with an empty convert, attached to a real
 * RecyclerView inside a Robolectric activity. The paging test drives setRefresh, onLoadSuccess and
 * onLoadError, and counts load-more requests through a listener. The selection test uses Row beans
 * whose selected flag the adapter sets. JUnit creates a new instance for each test, so each test
 * gets a fresh adapter and activity.
 */
package com.dorsavik.jugou.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paging and the selection that the record lists and the choosing dialogs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerAdapterTest {

    /** A bean with its own selected flag, as the goods and recharge beans have. */
    public static class Row {
        /**
         * The assertions read this flag to see whether the adapter marked the bean.
         */
        boolean selected;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A set-up activity gives the list a window to attach to and gives the adapter a context.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerAdapter<Row> adapter = new RecyclerAdapter<Row>(screen, android.R.layout.simple_list_item_1) {
        @Override
        protected void convert(BaseViewHolder holder, Row item) {
        }
    };

    private static List<Row> rows(int count) {
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add(new Row());
        return rows;
    }

    /** Runs the main looper a frame on: the list lays out and binds, the posted asks run. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void aFullPageAsksForTheNextOnce_aFailedPageIsAskedAgain_aRefreshStartsOver() {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        AtomicInteger asked = new AtomicInteger();
        adapter.setOnLoadMoreListener(asked::incrementAndGet);
        // With a page size of 2, a two-row reply counts as a full page, so another page may be
        // requested.
        adapter.setPageSize(2);

        adapter.setRefresh(true);
        // A refresh requests page 1.
        assertEquals(1, adapter.getNextPage());
        adapter.onLoadSuccess(rows(2));
        idle();
        // The second pass binds the list again. The count staying at 1 shows that a full page
        // triggers one request, not one request per bind.
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(1, asked.get());

        adapter.setRefresh(false);
        assertEquals(2, adapter.getNextPage());
        // A failed page leaves nextPage at 2 and does not request again by itself. Only the next
        // bind requests again, which the count of 2 confirms.
        adapter.onLoadError();
        idle();
        assertEquals(1, asked.get());
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(2, asked.get());
        assertEquals(2, adapter.getNextPage());

        // One row is fewer than the page size of 2, so the rows grow to 3 and nextPage moves to 3,
        // but no further request follows.
        adapter.onLoadSuccess(rows(1));
        idle();
        assertEquals(3, adapter.getDataSize());
        assertEquals(3, adapter.getNextPage());
        assertEquals(2, asked.get());

        // A refresh replaces the three rows with one, and the next non-refresh page is 2 again.
        adapter.setRefresh(true);
        adapter.onLoadSuccess(rows(1));
        assertEquals(1, adapter.getDataSize());
        adapter.setRefresh(false);
        assertEquals(2, adapter.getNextPage());
    }

    @Test
    public void oneChoiceMovesTheSelection_manyKeepEach_newDataDropsTheGone() {
        Row a = new Row(), b = new Row(), c = new Row();
        adapter.setNewData(new ArrayList<>(Arrays.asList(a, b, c)));

        // In single-choice mode, selecting by index and then by bean moves the selection from a to
        // b and clears a's flag.
        adapter.setSelectItem(0);
        adapter.setSelectItem(b);
        assertSame(b, adapter.getSelectItem());
        assertFalse(a.selected);
        assertTrue(b.selected);

        // In multi-choice mode, c joins b and getSelectItems lists b then c. unSelectItem then
        // clears b's flag.
        adapter.setMultiChoiceMode(true);
        adapter.setSelectItem(c);
        assertEquals(Arrays.asList(b, c), adapter.getSelectItems());
        adapter.unSelectItem(b);
        assertFalse(b.selected);

        // After the data is replaced with a and b, getSelectItem returns null, even though b is
        // still present and was selected earlier.
        adapter.setNewData(new ArrayList<>(Arrays.asList(a, b)));
        assertNull(adapter.getSelectItem());
    }
}

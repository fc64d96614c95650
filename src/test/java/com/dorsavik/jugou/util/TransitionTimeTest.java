/*
 * Checks TransitionTime.needShowAct, which decides from a last-shown time (seconds, as a string)
 * and a frequency whether a pop-up shows again. It also checks twoDateDistanceOfDay, which words
 * the gap between a given moment and the time passed to the constructor.
 */
package com.dorsavik.jugou.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the home pop-ups and the room's compliance pop-up come again. */
@RunWith(RobolectricTestRunner.class)
public class TransitionTimeTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static String seconds(long millis) {
        return String.valueOf(millis / 1000);
    }

    @Test
    public void everydayShowsOncePerDay() {
        long now = System.currentTimeMillis();
        // An empty last-shown time counts as never shown. A time stamped now hides an everyday
        // pop-up, and one stamped a day earlier shows it again.
        assertTrue(TransitionTime.needShowAct("", "everyday", 0));
        assertFalse(TransitionTime.needShowAct(seconds(now), "everyday", 0));
        assertTrue(TransitionTime.needShowAct(seconds(now - DAY), "everyday", 0));
    }

    @Test
    public void onceShowsOnlyTheFirstTimeAndOtherFrequenciesAlways() {
        String now = seconds(System.currentTimeMillis());
        // once with a time already set hides the pop-up; always shows it, even with the third
        // argument at 2.
        assertFalse(TransitionTime.needShowAct(now, "once", 0));
        assertTrue(TransitionTime.needShowAct(now, "always", 2));
    }

    @Test
    public void distanceTakesServerSecondsAndPhoneMillis() {
        long now = System.currentTimeMillis();
        TransitionTime time = new TransitionTime(now);
        assertEquals("刚刚", time.twoDateDistanceOfDay(now / 1000));
        assertEquals("5分钟前", time.twoDateDistanceOfDay((now - 5 * 60 * 1000L) / 1000));
        // now / 1000 (seconds) and now − 3 days (milliseconds) are both measured against the
        // constructor's millis, so the method tells the two units apart by size.
        assertEquals("3天前", time.twoDateDistanceOfDay(now - 3 * DAY));
    }
}

/*
 * Drives RestartGameRunner on Robolectric's main looper. Tasks are added with a delay, execute
 * starts them, and the test moves the looper clock to see when the task listener fires; finished
 * counts those calls.
 */
package com.dorsavik.jugou.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The ready dialog of a game start: its timeout runs out, or is taken back. */
@RunWith(RobolectricTestRunner.class)
public class RestartGameRunnerTest {

    /**
     * JUnit builds a new test object for each test, so this count starts at 0 every time.
     */
    private final AtomicInteger finished = new AtomicInteger();

    private RestartGameRunner runner() {
        RestartGameRunner runner = new RestartGameRunner();
        runner.setTaskListener(finished::incrementAndGet);
        return runner;
    }

    @Test
    public void listenerHearsTheEndAfterTheDelayInSeconds() {
        RestartGameRunner runner = runner();
        AtomicInteger ran = new AtomicInteger();
        // The delay is in seconds: at 9 s nothing has ended, and at 10 s the task has run once and
        // the listener has heard the end once.
        runner.addTask(ran::incrementAndGet, 10);
        runner.execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, finished.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ran.get());
        assertEquals(1, finished.get());
    }

    @Test
    public void removedOrClearedTasksNeverEnd() {
        RestartGameRunner runner = runner();
        Runnable hide = () -> { };
        runner.addTask(hide, 10);
        // A null task is accepted too. After 15 s the removed task's 10 s are past and the
        // listener stays silent; after clear, 30 s more also covers the second task's 20 s.
        runner.addTask(null, 20);
        runner.execute();
        runner.removeTask(hide);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, finished.get());
        runner.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, finished.get());
    }
}

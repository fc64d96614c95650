/*
 * Holds two shared executors. The first is a single background thread that runs tasks one at a
 * time in the order they are submitted. The second posts tasks to the main looper's handler. The
 * background thread is a daemon, so it never keeps the process alive on its own.
 */
package com.talrera.compose.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池：diskIO 为单线程后台，mainThread 为主线程。
 */
public class AppExecutors {
    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "compose-disk-io");
        thread.setDaemon(true);
        return thread;
    });
    private static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();

    public static Executor diskIO() {
        return DISK_IO;
    }

    public static MainThreadExecutor mainThread() {
        return MAIN_THREAD;
    }

    public static class MainThreadExecutor implements Executor {
        /**
         * The handler is bound to the main looper explicitly, so this executor can be created on
         * any thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }

        public void post(Runnable command) {
            mainHandler.post(command);
        }

        public void post(Runnable command, long delayMillis) {
            mainHandler.postDelayed(command, delayMillis);
        }
    }
}

package com.dorsavik.jugou.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Timed tasks of a game start. addTask() queues a task with its delay in seconds; execute()
 * starts the clocks. Each task runs when its delay is over (a null task only takes the time);
 * when the last one has run, the TaskListener hears taskFinished(). A removed task neither runs
 * nor counts; clear() drops every task and the listener.
 */
public class RestartGameRunner {

    public interface TaskListener {
        void taskFinished();
    }

    private static class Task {
        final Runnable runnable;
        final long delay;
        Runnable fire;

        Task(Runnable runnable, long delay) {
            this.runnable = runnable;
            this.delay = delay;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Task> tasks = new ArrayList<>();
    private TaskListener taskListener;
    private boolean running;

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public void addTask(Runnable runnable, long delay) {
        Task task = new Task(runnable, delay);
        tasks.add(task);
        if (running) {
            schedule(task);
        }
    }

    public void removeTask(Runnable runnable) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Task task = tasks.get(i);
            if (task.runnable == runnable) {
                if (task.fire != null) {
                    handler.removeCallbacks(task.fire);
                }
                tasks.remove(i);
            }
        }
        if (running && tasks.isEmpty()) {
            finish();
        }
    }

    public void execute() {
        running = true;
        if (tasks.isEmpty()) {
            finish();
            return;
        }
        for (Task task : new ArrayList<>(tasks)) {
            if (task.fire == null) {
                schedule(task);
            }
        }
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
        tasks.clear();
        taskListener = null;
        running = false;
    }

    private void schedule(Task task) {
        task.fire = () -> {
            tasks.remove(task);
            if (task.runnable != null) {
                task.runnable.run();
            }
            if (running && tasks.isEmpty()) {
                finish();
            }
        };
        handler.postDelayed(task.fire, task.delay * 1000L);
    }

    private void finish() {
        running = false;
        if (taskListener != null) {
            taskListener.taskFinished();
        }
    }
}

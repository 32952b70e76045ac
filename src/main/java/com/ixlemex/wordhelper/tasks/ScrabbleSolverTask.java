package com.ixlemex.wordhelper.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Base for searches that run on one background thread and post their results to the main thread.
 */
public abstract class ScrabbleSolverTask {

    protected final ExecutorService executor;
    /** Handler on the main thread for posting results. */
    protected final Handler handler;
    protected Future<?> currentTask;

    public ScrabbleSolverTask() {
        // - Creates a single thread executor, which will ensure that only one job runs at a time.
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isRunning() {
        // False before the first submit, and after the job finishes or is cancelled.
        return currentTask != null && !currentTask.isDone();
    }

    public int parseInt(final String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            throw new RuntimeException("ScrabbleSolverTask - Error parsing int from string!");
        }
    }

    public void cancel() {
        if (isRunning()) {
            // Interrupts the job, which stops only if it checks for interruption.
            currentTask.cancel(true);
        }
    }

    public void shutdown() {
        if (executor != null) {
            this.cancel();
            // After shutdown, further submits throw RejectedExecutionException.
            executor.shutdown();
        }
    }
}

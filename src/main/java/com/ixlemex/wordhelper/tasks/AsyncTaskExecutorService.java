/*
 * Runs a word search off the main thread and hands the results back on it. The constructor reads
 * the thread count, result limit and sort settings from Storage. execute calls the callback's
 * doInBackground on the caller's thread, then queues a ScrabbleSolver.solve call on a
 * single-thread executor. When the search finishes, the resulting array is posted to doPostExecute
 * on the main looper. Successive execute calls run one at a time in submission order.
 */
package com.ixlemex.wordhelper.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obreza.sdk.utils.KeithLog;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskExecutorService
{

    /**
     * One worker thread, so overlapping execute calls queue up instead of running in parallel;
     * threadCount is passed to the solver instead.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler          handler;
    public int              threadCount;
    public int              maxResults;
    public int              sort;
    public int              sortDirection;

    public WordFinderTask.WorkCheckerCallback callback;

    public AsyncTaskExecutorService(WordFinderTask.WorkCheckerCallback callback, Context context, int threadCount)
    {
        this.handler = new Handler(Looper.getMainLooper());
        // Values below one are raised to one, so 0 or -3 becomes 1.
        this.threadCount = (threadCount < 1) ? 1 : threadCount;
        // Settings are stored as strings; a missing or empty one falls back to the default, here
        // 200000 results, sort 2 and direction 2.
        maxResults = parseIntOrDefault(Storage.getInstance().getString("max_results", "200000"), 200000);
        sort = parseIntOrDefault(Storage.getInstance().getString("sort", "2"), 2);
        sortDirection = parseIntOrDefault(Storage.getInstance().getString("sort_direction", "2"), 2);
        this.callback = callback;
    }

    /**
     * Leaves callback and handler null and the int settings at zero; getHandler creates the
     * handler on demand.
     */
    public AsyncTaskExecutorService()
    {
    }

    /**
     * Returns defaultValue for null or empty text, otherwise parses with Integer.valueOf, so "50"
     * gives 50 and "abc" throws NumberFormatException.
     */
    public final Integer parseIntOrDefault(String value, Integer defaultValue)
    {
        if (value == null || value.isEmpty())
        {
            return defaultValue;
        }
        return Integer.valueOf(value);
    }

    public void execute(String rack, String contains, String ends, String starts, String dictionary)
    {
        // Called synchronously on the caller's thread before the search is queued.
        this.callback.doInBackground();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                KeithLog.debug(String.format(Locale.ENGLISH, "[WordFinderTask]->Dictionary: %s", dictionary));

                // The search letters are joined as rack, starts, ends, contains, so "A","B","C","D"
                // gives "ABCD".
                final String[] results = ScrabbleSolver.getInstance().solve(ScrabbleSolver.getInstance().assetManager, dictionary, rack + starts + ends + contains, starts, contains, ends, threadCount, maxResults, sort, sortDirection, 0);
                // Posting through the main-looper handler makes doPostExecute run on the UI thread
                // after the search completes.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.doPostExecute(results);
                    }
                });
            }
        });
    }

    public ExecutorService getExecutor()
    {
        return executor;
    }

    /**
     * Creates a main-looper handler on first use when none exists, as after the no-argument
     * constructor.
     */
    public Handler getHandler()
    {
        if (handler == null)
        {
            synchronized (AsyncTaskExecutorService.class)
            {
                this.handler = new Handler(Looper.getMainLooper());
            }
        }
        return handler;
    }

    /**
     * True when there is no executor, or it has been shut down or has finished terminating.
     */
    public boolean isCancelled()
    {
        return (executor == null || executor.isTerminated() || executor.isShutdown());
    }

    /**
     * shutdownNow attempts to interrupt a running search and discards queued ones; later execute
     * calls are rejected with RejectedExecutionException.
     */
    public void shutDown()
    {
        if (executor != null)
        {
            executor.shutdownNow();
        }
    }
}

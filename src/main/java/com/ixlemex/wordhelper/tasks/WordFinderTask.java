/*
 * Finds words from rack letters with starts, contains and ends constraints, searching off the main
 * thread. Constructors load the result limit and sort settings from Storage. execute calls
 * doInBackground on the caller's thread and queues ScrabbleSolver.solve on a single-thread
 * executor with the joined letters and each constraint. It then posts the result array to
 * doPostExecute on the main looper.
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

public class WordFinderTask
{

    /**
     * A single worker serialises searches; parallelism is requested from the solver through
     * threadCount.
     */
    public ExecutorService        executor = Executors.newSingleThreadExecutor();
    public Handler                handler  = new Handler(Looper.getMainLooper());

    public WorkCheckerCallback callback;

    public int    threadCount;
    public int    maxResults;
    public int    sort;
    public int    sortDirection;

    public WordFinderTask(WorkCheckerCallback callback, Context context, int threadCount)
    {
        super();
        // Values below one are raised to one, so 0 or -2 becomes 1.
        this.threadCount = (threadCount < 1) ? 1 : threadCount;
        maxResults = parseIntOrDefault(Storage.getInstance().getString("max_results", "200000"), 200000);
        sort = parseIntOrDefault(Storage.getInstance().getString("sort", "2"), 2);
        // Defaults when settings are absent: 200000 results, sort 2 and sort direction 2; the
        // other constructor's direction default is 1.
        sortDirection = parseIntOrDefault(Storage.getInstance().getString("sort_direction", "2"), 2);
        this.callback = callback;
    }

    /**
     * Null or empty text returns defaultValue; other text goes through Integer.valueOf, so "10"
     * gives 10 and non-numeric text throws NumberFormatException.
     */
    public final Integer parseIntOrDefault(String value, Integer defaultValue)
    {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return Integer.valueOf(value);
    }

    /**
     * Uses one solver thread and a sort direction default of 1.
     */
    public WordFinderTask(WorkCheckerCallback callback, String rack, String contains, String ends, String starts, String contentHash, Context context)
    {
        threadCount = 1;
        maxResults = parseIntOrDefault(Storage.getInstance().getString("max_results", "200000"), 200000);
        sort = parseIntOrDefault(Storage.getInstance().getString("sort", "2"), 2);
        sortDirection = parseIntOrDefault(Storage.getInstance().getString("sort_direction", "1"), 1);
        this.callback = callback;
    }

    public void execute(String rack, String contains, String ends, String starts, String dictionary)
    {
        // Runs synchronously on the caller's thread before the search is queued.
        callback.doInBackground();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Logs the chosen dictionary from the worker thread before searching.
                KeithLog.debug(String.format(Locale.ENGLISH, "[WordFinderTask]->Dictionary: %s", dictionary));
                // The search letters are joined as rack, starts, ends, contains, so "A","B","C","D"
                // gives "ABCD".
                final String[] results = ScrabbleSolver.getInstance().solve(ScrabbleSolver.getInstance().assetManager, dictionary, rack + starts + ends + contains, starts, contains, ends, threadCount, maxResults, sort, sortDirection, 0);
                // The main-looper handler delivers results on the UI thread once the search ends.
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        callback.doPostExecute(results);
                    }
                });
            }
        });
    }

    /**
     * doInBackground runs on the thread calling execute, before the search is queued;
     * doPostExecute gets the solver's array on the main thread.
     */
    public interface WorkCheckerCallback
    {
        void doInBackground();

        void doPostExecute(String[] result);
    }
}

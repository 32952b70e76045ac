/*
 * Runs a ScrabbleSolver.starts search for a pattern and board letters on a background thread and
 * delivers the resulting strings on the main thread. Constructors load the result limit and sort
 * settings from Storage. execute calls doInBackground on the caller's thread and queues the search
 * on a single-thread executor. It then posts the array to doPostExecute through a main-looper
 * handler.
 */
package com.ixlemex.wordhelper.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LetterTask
{

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler          handler = new Handler(Looper.getMainLooper());
    public LetterCheckerCallback callback;

    public int    threadCount;
    public int    maxResults;
    public int    sort;
    public int    sortDirection;

    public LetterTask(LetterCheckerCallback callback, Context context, int threadCount)
    {
        super();
        // Raises values below one to one, so 0 becomes 1.
        this.threadCount = (threadCount < 1) ? 1 : threadCount;
        // Missing or empty settings fall back to 200000 results, sort 2 and sort direction 1.
        maxResults = parseIntOrDefault(Storage.getInstance().getString("max_results", "200000"), 200000);
        sort = parseIntOrDefault(Storage.getInstance().getString("sort", "2"), 2);
        sortDirection = parseIntOrDefault(Storage.getInstance().getString("sort_direction", "1"), 1);
        this.callback = callback;
    }

    public LetterTask(LetterCheckerCallback callback, String pattern, String boardLetters, Context context)
    {
        super();
        // This constructor fixes the solver thread count at one.
        threadCount = 1;
        maxResults = parseIntOrDefault(Storage.getInstance().getString("max_results", "200000"), 200000);
        sort = parseIntOrDefault(Storage.getInstance().getString("sort", "2"), 2);
        sortDirection = parseIntOrDefault(Storage.getInstance().getString("sort_direction", "1"), 1);
        this.callback = callback;
    }

    /**
     * Null or empty text yields defaultValue; otherwise Integer.valueOf parses it and throws
     * NumberFormatException on non-numeric text such as "x".
     */
    public final Integer parseIntOrDefault(String value, Integer defaultValue)
    {
        if (value == null || value.isEmpty())
        {
            return defaultValue;
        }
        return Integer.valueOf(value);
    }

    public void execute(String pattern, String boardLetters)
    {
        // Runs synchronously on the caller's thread, before the search is queued.
        callback.doInBackground();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the executor's single worker thread, so overlapping calls are searched
                // in submission order.
                final String[] result = ScrabbleSolver.getInstance().starts(ScrabbleSolver.getInstance().assetManager, pattern, boardLetters, threadCount, maxResults, sort, sortDirection, 0);
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Delivered on the main thread because the handler wraps the main looper.
                        callback.doPostExecute(result);
                    }
                });
            }
        });
    }

    public interface LetterCheckerCallback
    {
        void doInBackground();

        void doPostExecute(String[] result);
    }
}

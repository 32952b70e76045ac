/*
 * Runs a crossword search for board and rack letters on a background thread and returns the
 * matches on the main thread. The constructors read the result limit and sort settings from
 * Storage. execute records the board letters in pattern and calls doInBackground on the caller's
 * thread. It then runs ScrabbleSolver.crossword on a single-thread executor and posts the string
 * array to doPostExecute. Searches submitted together run one after another.
 */
package com.ixlemex.wordhelper.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrossWordCheckTask
{

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler          handler = new Handler(Looper.getMainLooper());
    public LetterCheckerCallback callback;

    public int    threadCount;
    public int    maxResults;
    public int    sort;
    public int    sortDirection;
    public String pattern;

    public CrossWordCheckTask(LetterCheckerCallback callback, Context context)
    {
        super();
        // This constructor always uses one solver thread; the sort direction defaults to 1 when
        // unset.
        threadCount = 1;
        maxResults = parseIntOrDefault(Storage.getInstance().getString("max_results", "200000"), 200000);
        sort = parseIntOrDefault(Storage.getInstance().getString("sort", "2"), 2);
        sortDirection = parseIntOrDefault(Storage.getInstance().getString("sort_direction", "1"), 1);
        this.callback = callback;
    }

    public CrossWordCheckTask(LetterCheckerCallback callback, String pattern, String boardLetters, Context context, int threadCount)
    {
        super();
        // Values below one are raised to one, so 0 becomes 1.
        this.threadCount = (threadCount < 1) ? 1 : threadCount;
        maxResults = parseIntOrDefault(Storage.getInstance().getString("max_results", "200000"), 200000);
        sort = parseIntOrDefault(Storage.getInstance().getString("sort", "2"), 2);
        sortDirection = parseIntOrDefault(Storage.getInstance().getString("sort_direction", "1"), 1);
        this.pattern = pattern;
        this.callback = callback;
    }

    /**
     * Null or empty settings give defaultValue; otherwise the text is parsed, and non-numeric text
     * throws NumberFormatException.
     */
    public final Integer parseIntOrDefault(String value, Integer defaultValue)
    {
        if (value == null || value.isEmpty())
        {
            return defaultValue;
        }
        return Integer.valueOf(value);
    }

    public void execute(String boardLetters, String rackletters)
    {
        // Overwrites any pattern set by the constructor with this call's board letters.
        this.pattern = boardLetters;

        callback.doInBackground();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                final String[] results = ScrabbleSolver.getInstance().crossword(ScrabbleSolver.getInstance().assetManager, boardLetters, rackletters, threadCount, maxResults, sort, sortDirection, 0);
                // The handler is bound to the main looper, so doPostExecute runs on the UI thread.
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


    /**
     * doInBackground is invoked on the thread calling execute, before the search starts;
     * doPostExecute receives the solver's array on the main thread.
     */
    public interface LetterCheckerCallback
    {
        void doInBackground();

        void doPostExecute(String[] result);
    }
}

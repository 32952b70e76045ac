/*
 * Checks one word against a dictionary through ScrabbleSolver.check on a background thread and
 * delivers the Integer result on the main thread. execute first calls doInBackground on the
 * caller's thread and queues the check on a single-thread executor. It then posts the result to
 * doPostExecute through a main-looper handler.
 */
package com.ixlemex.wordhelper.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WordCheckTask
{

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler         handler = new Handler(Looper.getMainLooper());

    public LetterCheckerCallback callback;

    public WordCheckTask(LetterCheckerCallback callback, Context context)
    {
        super();
        this.callback = callback;
    }

    public void execute(String word, String dictionary)
    {
        callback.doInBackground();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the executor's single thread, so several checks finish in the order they
                // were submitted.
                final Integer result = ScrabbleSolver.getInstance().check(ScrabbleSolver.getInstance().assetManager, word, dictionary);
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        // The main-looper handler makes this callback run on the UI thread.
                        callback.doPostExecute(result);
                    }
                });
            }
        });
    }

    public interface LetterCheckerCallback
    {
        Integer doInBackground();

        void doPostExecute(Integer result);
    }
}

/*
 * Runs a definition lookup supplied by the callback off the main thread. execute hands the word to
 * the callback's doInBackground on a single-thread executor, then posts the returned Spanned to
 * doPostExecute through a main-looper handler. Lookups run one at a time in call order.
 */
package com.ixlemex.wordhelper.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefinitionTask
{

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler         handler = new Handler(Looper.getMainLooper());
    public LetterCheckerCallback callback;

    public DefinitionTask(LetterCheckerCallback callback, Context context)
    {
        super();
        this.callback = callback;
    }

    public void execute(String word)
    {
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                // Unlike the other tasks, the callback's doInBackground does the actual work here,
                // on the executor thread.
                final Spanned result = callback.doInBackground(word);
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        callback.doPostExecute(result);
                    }
                });
            }
        });
    }

    public interface LetterCheckerCallback
    {
        Spanned doInBackground(String word);

        void doPostExecute(Spanned result);
    }
}

/*
 * Checks one word against a dictionary through the shared ScrabbleSolver and posts the outcome to
 * the task's handler. A ResultPoster of type 1 delivers a CheckWordResult, and an exception
 * instead posts UiActionRunnable code 1, which calls the callback's onFailure.
 */
package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Logger;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

public final class CheckWordRunnable implements Runnable {
    public final CheckWordTask task;
    public final String dictionary;
    public final String word;

    public CheckWordRunnable(CheckWordTask checkWordTask, String dictionary, String word) {
        this.task = checkWordTask;
        this.dictionary = dictionary;
        this.word = word;
    }

    @Override
    public final void run() {
        try {
            // The word counts as valid only when check returns exactly 1, so any other return
            // value gives a false result rather than a failure.
            task.handler.post(new ResultPoster(task, new CheckWordTask.CheckWordResult(word, dictionary, ScrabbleSolver.getInstance().check(ScrabbleSolver.getInstance().assetManager, dictionary, word) == 1), 1));
        } catch (Exception e) {
            Logger.e("CheckWordTask", "Error: " + e.getMessage(), e);
            // Code 1 casts the target to CheckWordCallback.
            task.handler.post(new UiActionRunnable(1, task.callback));
        }
    }
}

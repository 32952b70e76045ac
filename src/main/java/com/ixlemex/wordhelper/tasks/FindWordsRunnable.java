/*
 * Runs one filtered word search for FindWordsTask and posts the outcome to the task's handler. The
 * letters and the starts, contains and ends patterns go to ScrabbleSolver.solve together with the
 * result limit and ordering. The returned array is wrapped in a FindWordsResult, and an exception
 * posts a failure action instead.
 */
package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Logger;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

public final class FindWordsRunnable implements Runnable {
    public final FindWordsTask task;
    public final String dictionary;
    public final String letters;
    public final String starts;
    public final String contains;
    public final String ends;
    public final int maxResults;
    public final int order;
    public final int orderDirection;

    public FindWordsRunnable(FindWordsTask findWordsTask, String dictionary, String letters, String starts, String contains, String ends, int maxResults, int order, int orderDirection) {
        this.task = findWordsTask;
        this.dictionary = dictionary;
        this.letters = letters;
        this.starts = starts;
        this.contains = contains;
        this.ends = ends;
        this.maxResults = maxResults;
        this.order = order;
        this.orderDirection = orderDirection;
    }

    @Override
    public final void run() {
        try {
            // Type 3 reaches ResultPoster's final else branch, which casts to FindWordsTask.
            // Unlike the A to Z and crossword searches, no "No words found" check is made here, so
            // whatever solve returns is posted as a result.
            task.handler.post(new ResultPoster(task, new FindWordsTask.FindWordsResult(letters, ScrabbleSolver.getInstance().solve(ScrabbleSolver.getInstance().assetManager, dictionary, letters, starts, contains, ends, 1, maxResults, order, orderDirection, 0)), 3));
        } catch (Exception e) {
            Logger.e("FindWordsTask", "Error: " + e.getMessage(), e);
            // Code 2 calls FindWordsCallback.onFailure.
            task.handler.post(new UiActionRunnable(2, task.callback));
        }
    }
}

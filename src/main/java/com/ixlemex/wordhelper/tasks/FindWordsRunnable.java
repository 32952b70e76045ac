package com.ixlemex.wordhelper.tasks;

import android.os.Handler;

import com.obreza.sdk.utils.Logger;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

/**
 * Runs a filtered word search off the caller's thread. Type 3 selects the FindWords branch in
 * ResultPoster.
 */
public final class FindWordsRunnable implements Runnable {
    public final FindWordsTask task;
    public final String dictionary;
    public final String letters;
    public final String startsWith;
    public final String endsWith;
    public final String contains;
    public final int minLength;
    public final int maxLength;
    public final int sortOrder;

    public FindWordsRunnable(FindWordsTask findWordsTask, String dictionary, String letters, String startsWith, String endsWith, String contains, int minLength, int maxLength, int sortOrder) {
        this.task = findWordsTask;
        this.dictionary = dictionary;
        this.letters = letters;
        this.startsWith = startsWith;
        this.endsWith = endsWith;
        this.contains = contains;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void run() {
        FindWordsTask findWordsTask = this.task;
        String dictionary = this.dictionary;
        String letters = this.letters;
        String startsWith = this.startsWith;
        String endsWith = this.endsWith;
        String contains = this.contains;
        int minLength = this.minLength;
        int maxLength = this.maxLength;
        int sortOrder = this.sortOrder;
        try {
            // Unlike the A-to-Z and crossword searches, there is no check for the "No words found"
            // sentinel. Whatever solve returns reaches doPostExecute.
            findWordsTask.handler.post(new ResultPoster(findWordsTask, new FindWordsTask.FindWordsResult(letters, ScrabbleSolver.getInstance().solve(ScrabbleSolver.getInstance().assetManager, dictionary, letters, startsWith, endsWith, contains, 1, minLength, maxLength, sortOrder, 0)), 3));
        } catch (Exception e) {
            // Any exception, including one from the solver, goes to the callback's onFailure
            // through UiActionRunnable code 2.
            Logger.e("FindWordsTask", "Error: " + e.getMessage(), e);
            Handler handler = findWordsTask.handler;
            FindWordsTask.FindWordsCallback findWordsCallback = findWordsTask.callback;
            handler.post(new UiActionRunnable(2, findWordsCallback));
        }
    }
}

/*
 * Runs a solver search for one of two tasks, chosen by type. Type 0 treats the task as AtoZTask
 * and calls starts, and any other value treats it as CrossWordTask and calls crossword. Each
 * outcome is posted to that task's handler as a result, a "no words" failure, or an error failure.
 * The task must be an instance of the class the type selects, or the cast throws
 * ClassCastException before the try block.
 */
package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Logger;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

public final class WordSearchRunnable implements Runnable {
    public final int type;
    public final ScrabbleSolverTask task;
    public final String dictionary;
    public final String letters;
    public final int maxResults;
    public final int order;
    public final int orderDirection;

    public WordSearchRunnable(ScrabbleSolverTask scrabbleSolverTask, String dictionary, String letters, int maxResults, int order, int orderDirection, int type) {
        this.type = type;
        this.task = scrabbleSolverTask;
        this.dictionary = dictionary;
        this.letters = letters;
        this.maxResults = maxResults;
        this.order = order;
        this.orderDirection = orderDirection;
    }

    @Override
    public final void run() {
        if (this.type == 0) {
            AtoZTask atoZTask = (AtoZTask) this.task;
            try {
                // The solver's asset manager and the stored limit and ordering are passed, with 1
                // and 0 fixed in the same positions as in FindWordsRunnable.
                String[] starts = ScrabbleSolver.getInstance().starts(ScrabbleSolver.getInstance().assetManager, dictionary, letters, 1, maxResults, order, orderDirection, 0);
                // The sentinel string is tested only in the first entry. An empty array is still
                // posted as a result, while an array starting with "No words found" is treated as
                // a failure.
                if (starts.length <= 0 || !starts[0].equals("No words found")) {
                    atoZTask.handler.post(new ResultPoster(atoZTask, new AtoZTask.AtoZResult(letters, starts), 0));
                    return;
                }
                // Reached only for the sentinel, and code 0 calls AtoZCallback.onFailure with no
                // arguments.
                atoZTask.handler.post(new UiActionRunnable(0, atoZTask.callback));
            } catch (Exception e) {
                Logger.e("AtoZTask", "Error: " + e.getMessage(), e);
                atoZTask.handler.post(new UiActionRunnable(0, atoZTask.callback));
            }
        } else {
            CrossWordTask crossWordTask = (CrossWordTask) this.task;
            try {
                String[] crossword = ScrabbleSolver.getInstance().crossword(ScrabbleSolver.getInstance().assetManager, dictionary, letters, 1, maxResults, order, orderDirection, 0);
                // Uses the same sentinel rule as the A to Z branch.
                if (crossword.length <= 0 || !crossword[0].equals("No words found")) {
                    crossWordTask.handler.post(new ResultPoster(crossWordTask, new CrossWordTask.CrossWordResult(letters, crossword), 2));
                    return;
                }
                // Type 0 marks the no-match case.
                crossWordTask.handler.post(new CrossWordFailureRunnable(crossWordTask, letters, 0));
            } catch (Exception e) {
                Logger.e("CrossWordTask", "Error: " + e.getMessage(), e);
                // Type 1 marks a thrown search. Both types end in the same onFailure call with the
                // letters.
                crossWordTask.handler.post(new CrossWordFailureRunnable(crossWordTask, letters, 1));
            }
        }
    }
}

/*
 * Hands a word list result to the WordListTask callback's doPostExecute when run.
 */
package com.ixlemex.wordhelper.tasks;

public final class WordListResultPoster implements Runnable {
    /**
     * run never reads type, and callers pass 0.
     */
    public final int type;
    public final WordListTask task;
    public final WordListTask.WordListResult result;

    public WordListResultPoster(WordListTask task, WordListTask.WordListResult result, int type) {
        this.type = type;
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        task.callback.doPostExecute(result);
    }
}

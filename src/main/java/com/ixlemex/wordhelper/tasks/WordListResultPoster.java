package com.ixlemex.wordhelper.tasks;

/**
 * Delivers a word-list result to the callback on the handler's thread. Both branches call
 * doPostExecute the same way, so the type does not change the behaviour.
 */
public final class WordListResultPoster implements Runnable {
    public final int type;
    public final WordListTask task;
    public final WordListTask.WordListResult result;

    public WordListResultPoster(WordListTask wordListTask, WordListTask.WordListResult wordListResult, int i) {
        this.type = i;
        this.task = wordListTask;
        this.result = wordListResult;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            WordListTask wordListTask = this.task;
            wordListTask.callback.doPostExecute(this.result);
        } else {
            WordListTask wordListTask = this.task;
            wordListTask.callback.doPostExecute(this.result);
        }
    }
}

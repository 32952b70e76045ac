/*
 * Calls the crossword task's failure callback with the searched letters when run.
 */
package com.ixlemex.wordhelper.tasks;

public final class CrossWordFailureRunnable implements Runnable {
    /**
     * WordSearchRunnable passes 0 when no words matched and 1 when the search threw.
     */
    public final int type;
    public final CrossWordTask task;
    public final String letters;

    public CrossWordFailureRunnable(CrossWordTask task, String letters, int type) {
        this.type = type;
        this.task = task;
        this.letters = letters;
    }

    @Override
    public final void run() {
        task.callback.onFailure(letters);
    }
}

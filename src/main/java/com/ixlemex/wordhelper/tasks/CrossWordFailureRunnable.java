package com.ixlemex.wordhelper.tasks;

/**
 * Both codes from WordSearchRunnable, 0 for "no words" and 1 for an exception, call onFailure with
 * the letters. The callback sees no difference between them.
 */
public final class CrossWordFailureRunnable implements Runnable {
    public final int type;
    public final CrossWordTask task;
    public final String letters;

    public CrossWordFailureRunnable(CrossWordTask crossWordTask, String letters, int i) {
        this.type = i;
        this.task = crossWordTask;
        this.letters = letters;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            CrossWordTask crossWordTask = this.task;
            crossWordTask.callback.onFailure(this.letters);
        } else {
            CrossWordTask crossWordTask = this.task;
            crossWordTask.callback.onFailure(this.letters);
        }
    }
}

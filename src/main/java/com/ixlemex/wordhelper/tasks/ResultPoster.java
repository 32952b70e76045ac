/*
 * Delivers a finished search result to its task's callback by calling doPostExecute. The type code
 * selects the cast: 0 AtoZ, 1 CheckWord, 2 CrossWord, and any other value FindWords. The task and
 * result must match that code, or run throws ClassCastException.
 */
package com.ixlemex.wordhelper.tasks;

public final class ResultPoster implements Runnable {
    public final int type;
    public final ScrabbleSolverTask task;
    public final Object result;

    public ResultPoster(ScrabbleSolverTask task, Object result, int type) {
        this.type = type;
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Any code outside 0 to 2, such as 3, falls through to the FindWords branch.
        if (this.type == 0) {
            ((AtoZTask) this.task).callback.doPostExecute((AtoZTask.AtoZResult) this.result);
        } else if (this.type == 1) {
            ((CheckWordTask) this.task).callback.doPostExecute((CheckWordTask.CheckWordResult) this.result);
        } else if (this.type == 2) {
            ((CrossWordTask) this.task).callback.doPostExecute((CrossWordTask.CrossWordResult) this.result);
        } else {
            ((FindWordsTask) this.task).callback.doPostExecute((FindWordsTask.FindWordsResult) this.result);
        }
    }
}

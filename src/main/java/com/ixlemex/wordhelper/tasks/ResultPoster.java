package com.ixlemex.wordhelper.tasks;

/**
 * Delivers a result to the task's callback on the handler's thread. Type 0 is AtoZ, 1 CheckWord, 2
 * CrossWord, and any other value FindWords. The task and result must match the type, or the casts
 * throw.
 */
public final class ResultPoster implements Runnable {
    public final int type;
    public final ScrabbleSolverTask task;
    public final Object result;

    public ResultPoster(ScrabbleSolverTask scrabbleSolverTask, Object obj, int i) {
        this.type = i;
        this.task = scrabbleSolverTask;
        this.result = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            AtoZTask atoZTask = (AtoZTask) this.task;
            atoZTask.callback.doPostExecute((AtoZTask.AtoZResult) this.result);
        } else if (i == 1) {
            CheckWordTask checkWordTask = (CheckWordTask) this.task;
            checkWordTask.callback.doPostExecute((CheckWordTask.CheckWordResult) this.result);
        } else if (i == 2) {
            CrossWordTask crossWordTask = (CrossWordTask) this.task;
            crossWordTask.callback.doPostExecute((CrossWordTask.CrossWordResult) this.result);
        } else {
            FindWordsTask findWordsTask = (FindWordsTask) this.task;
            findWordsTask.callback.doPostExecute((FindWordsTask.FindWordsResult) this.result);
        }
    }
}

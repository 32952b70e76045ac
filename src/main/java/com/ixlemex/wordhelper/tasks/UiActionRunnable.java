package com.ixlemex.wordhelper.tasks;

/**
 * Each action code calls one unrelated target. The target must be an instance of the class its
 * case casts to, or run() throws ClassCastException. Codes 0 to 2 are the word tasks' failure
 * callbacks.
 */
public final class UiActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public UiActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((AtoZTask.AtoZCallback) this.target).onFailure();
                return;
            case 1:
                ((CheckWordTask.CheckWordCallback) this.target).onFailure();
                return;
            case 2:
                ((FindWordsTask.FindWordsCallback) this.target).onFailure();
                return;
        }
    }
}

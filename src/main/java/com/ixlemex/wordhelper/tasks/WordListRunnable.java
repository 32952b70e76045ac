/*
 * Loads a word list for WordListTask when type is 0. Any other type only reports failure for the
 * list type. A failure during loading posts a copy of this runnable with type 1, which calls the
 * callback's onFailure when the handler runs it.
 */
package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Logger;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.models.WordListType;

public final class WordListRunnable implements Runnable {
    public final int type;
    public final WordListTask task;
    public final WordListType listType;

    public WordListRunnable(WordListTask task, WordListType listType, int type) {
        this.type = type;
        this.task = task;
        this.listType = listType;
    }

    @Override
    public final void run() {
        // Type 0 does the lookup, and any other type only delivers the failure.
        if (this.type == 0) {
            try {
                switch (listType) {
                    case TWO_LETTER_WORDS:
                    case THREE_LETTER_WORDS:
                        // Two and three letter lists are handed to the task's own searchWordList.
                        task.searchWordList(listType);
                        break;
                    case Q_WITHOUT_U:
                        // The Q without U list comes straight from a string array resource and is
                        // posted as a result with no search.
                        task.handler.post(new WordListResultPoster(task, new WordListTask.WordListResult(WordListType.Q_WITHOUT_U, task.context.getResources().getStringArray(ResourceIds.array.qwithoutu)), 0));
                        break;
                    // Other list types do nothing, and neither a result nor a failure is posted.
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.e("WordListTask", "Error: " + e.getMessage(), e);
                // Type 1 sends the same task and list type to the failure branch.
                task.handler.post(new WordListRunnable(task, listType, 1));
            }
        } else {
            task.callback.onFailure(listType);
        }
    }
}

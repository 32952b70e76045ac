package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Logger;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.models.WordListType;

/**
 * Type 0 looks up a word list off the caller's thread. Any other type calls onFailure and is what
 * the catch block posts back to the handler.
 */
public final class WordListRunnable implements Runnable {
    public final int type;
    public final WordListTask task;
    public final WordListType listType;

    public WordListRunnable(WordListTask wordListTask, WordListType wordListType, int i) {
        this.type = i;
        this.task = wordListTask;
        this.listType = wordListType;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            WordListTask wordListTask = this.task;
            WordListType wordListType = this.listType;
            try {
                // Two- and three-letter lists go through searchWordList. Q-without-U is read from
                // a string-array resource and posted directly. Other list types post nothing, so
                // the callback hears neither a result nor a failure.
                switch (wordListType) {
                    case TWO_LETTER_WORDS:
                    case THREE_LETTER_WORDS:
                        wordListTask.searchWordList(wordListType);
                        break;
                    case Q_WITHOUT_U:
                        wordListTask.handler.post(new WordListResultPoster(wordListTask, new WordListTask.WordListResult(WordListType.Q_WITHOUT_U, wordListTask.context.getResources().getStringArray(ResourceIds.array.qwithoutu)), 0));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.e("WordListTask", "Error: " + e.getMessage(), e);
                // Re-posts this class with type 1 so that onFailure runs on the handler's thread.
                wordListTask.handler.post(new WordListRunnable(wordListTask, wordListType, 1));
            }
        } else if (i == 1) {
            WordListTask wordListTask = this.task;
            wordListTask.callback.onFailure(this.listType);
        } else {
            WordListTask wordListTask = this.task;
            wordListTask.callback.onFailure(this.listType);
        }
    }
}

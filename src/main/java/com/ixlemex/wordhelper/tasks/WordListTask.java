/*
 * Fetches fixed word lists, all two- or three-letter words, by running a crossword search whose
 * pattern is made of ? wildcards, and posts the outcome to the main-thread handler. execute
 * cancels any running job and submits a WordListRunnable with code 0 to the single-thread
 * executor. searchWordList does the blocking search, reading the same stored preferences as the
 * other tasks. It then posts either a WordListResult or a no-words signal.
 */
package com.ixlemex.wordhelper.tasks;

import android.content.Context;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.models.Settings;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.scrabblesolver.models.WordListType;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.ArrayList;

public class WordListTask extends ScrabbleSolverTask {

    /** Callback used for the word list search. */
    public interface WordListCallback {
        void doPostExecute(final WordListResult result);
        void onFailure(WordListType type);
    }

    /** Record with a word list search result. */
    public static final class WordListResult {
        public WordListType type;
        public final int wordCount;
        public final int totalWords;
        public final int totalPages;
        public final int totalPerPage;
        public final double timeTaken;
        public final ArrayList<Word> words;

        /**
         * For the two- and three-letter lists, entries 0 to 3 are the header as in the other
         * results. Any other type has no header, so its four counts stay zero.
         */
        public WordListResult(WordListType type, final String[] result) {
            this.type = type;

            switch (type) {
                case TWO_LETTER_WORDS:
                case THREE_LETTER_WORDS:
                    totalWords = Integer.parseInt(result[0]);
                    totalPages = Integer.parseInt(result[1]);
                    totalPerPage = Integer.parseInt(result[2]);
                    timeTaken = Double.parseDouble(result[3]);
                    break;
                default:
                    totalWords = 0;
                    totalPages = 0;
                    totalPerPage = 0;
                    timeTaken = 0;
            }

            ArrayList<Word> wordsList = new ArrayList<>();

            int wordIdx = 0;
            // Q word-list results carry no stats, so words start at index 0.
            int w = type == WordListType.Q_WITHOUT_U ? 0 : 4;
            for (; w < result.length; w++) {
                // Words are upper-cased here, unlike in the other result types.
                String resultWord = result[w].toUpperCase();
                if (resultWord.length() > 1) {
                    // ++wordIdx runs before the comparison, so only the first kept word gets a
                    // heading. For AA, AB, AA gets index 1 with a heading and AB gets index 2
                    // without one.
                    wordsList.add(new Word(resultWord, ++wordIdx, wordIdx == 1));
                }
            }
            words = wordsList;
            wordCount = words.size();
        }

        public boolean isEmpty() {
            return this.words.isEmpty();
        }
    }

    public final Context context;
    public final WordListCallback callback;

    /**
     * Blocks until the search returns, so it belongs on the worker thread. Q_WITHOUT_U raises a
     * checked Exception, because no wildcard length fits it.
     */
    public final void searchWordList(final WordListType type) throws Exception {
        int letterCount;
        switch (type) {
            case TWO_LETTER_WORDS:
                letterCount = 2;
                break;
            case THREE_LETTER_WORDS:
                letterCount = 3;
                break;
            case Q_WITHOUT_U:
                throw new Exception("Invalid Letter WordList type!");
            default:
                throw new IncompatibleClassChangeError();
        }

        Storage storage = Storage.getInstance();
        String dictionary = storage.getString("dictionary", Settings.DEFAULT_DICTIONARY);
        int order =  parseInt(storage.getString("sort", Settings.DEFAULT_ORDER_BY));
        int orderDirection =  parseInt(storage.getString("sort_direction", Settings.DEFAULT_ORDER_DIRECTION));
        int maxResults =  parseInt(storage.getString("max_results", Settings.DEFAULT_MAX_RESULTS));

        // Use crossword search with a pattern of '?' wildcards of the wanted length.
        String letters = "?".repeat(letterCount);
        // THREE_LETTER_WORDS gives the pattern "???"; the search uses the ScrabbleSolver singleton
        // and its asset manager.
        String[] result = ScrabbleSolver.getInstance().crossword(ScrabbleSolver.getInstance().assetManager, dictionary, letters, 1, maxResults, order, orderDirection, 0);

        // A first entry of exactly "No words found" is posted as a WordListRunnable with code 2
        // instead of a result, so that text never becomes a word.
        if (result.length > 0 && result[0].equals("No words found")) {
            handler.post(new WordListRunnable(this, type, 2));
        } else {
            // Post the results on the main thread.
            final WordListResult wordListResult = new WordListResult(type, result);
            // The result is built on the worker thread, and only the finished object is handed to
            // the main thread.
            handler.post(new WordListResultPoster(this, wordListResult, 1));
        }
    }

    /**
     * @param type - The WordListType to get the word list for.
     */
    public void execute(final WordListType type) {
        this.cancel();
        // The previous job is cancelled first, so only the newest list request keeps its Future in
        // currentTask.
        currentTask = executor.submit(new WordListRunnable(this, type, 0));
    }

    public WordListTask(Context context, WordListCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}

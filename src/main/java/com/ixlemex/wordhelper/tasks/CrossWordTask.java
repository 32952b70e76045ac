/*
 * Runs a crossword pattern search on the inherited single-thread executor and reports through a
 * CrossWordCallback, whose failure method takes an error string. execute reads the same stored
 * preferences as the other searches, cancels any running search and submits a WordSearchRunnable
 * with a final argument of 1. CrossWordResult parses the raw array into header counts and a
 * numbered list in which a heading marks each change of word length.
 */
package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.models.Settings;
import com.ixlemex.scrabblesolver.models.Word;

import java.util.ArrayList;

public class CrossWordTask extends ScrabbleSolverTask {

    /** Callback used for the cross-word search results. */
    public interface CrossWordCallback {
        void doPostExecute(final CrossWordResult result);
        void onFailure(final String error);
    }

    /** Record with the results of the cross-word search. */
    public static final class CrossWordResult {
        public final String pattern;
        public final int wordCount;
        public final int totalWords;
        public final int totalPages;
        public final int totalPerPage;
        public final double timeTaken;
        public final ArrayList<Word> words;

        /**
         * Uses the same header layout as the other results: total words, total pages, words per
         * page and time taken, then words from entry 4 on. A missing or non-numeric header entry
         * throws.
         */
        public CrossWordResult(String pattern, final String[] result) {
            this.pattern = pattern;
            totalWords = Integer.parseInt(result[0]);
            totalPages = Integer.parseInt(result[1]);
            totalPerPage = Integer.parseInt(result[2]);
            timeTaken = Double.parseDouble(result[3]);

            ArrayList<Word> wordsList = new ArrayList<>();

            int wordIdx = 0;
            int previousWordLength = 0;
            for (int w = 4; w < result.length; w++) {
                String resultWord = result[w];
                // One-letter and empty entries are skipped without using an index.
                if (resultWord.length() > 1) {
                    boolean showHeading = false;
                    // A heading goes above a word whenever its length differs from the word
                    // before. AB, AX, ABC, BAD give headings on AB and ABC only; if lengths come
                    // ungrouped, such as 2, 3, 2, each change adds a heading.
                    if (previousWordLength != resultWord.length()) {
                        previousWordLength = resultWord.length();
                        showHeading = true;
                    }
                    wordsList.add(new Word(resultWord, ++wordIdx, showHeading));
                }
            }
            words = wordsList;
            wordCount = words.size();
        }

        public boolean isEmpty() {
            return this.words.isEmpty();
        }
    }

    public final CrossWordCallback callback;

    public void execute(String pattern) {
        // Get order direction and/or order type from settings/preferences.
        Storage storage = Storage.getInstance();
        String dictionary = storage.getString("dictionary", Settings.DEFAULT_DICTIONARY);
        int order =  parseInt(storage.getString("sort", Settings.DEFAULT_ORDER_BY));
        int orderDirection =  parseInt(storage.getString("sort_direction", Settings.DEFAULT_ORDER_DIRECTION));
        int maxResults =  parseInt(storage.getString("max_results", Settings.DEFAULT_MAX_RESULTS));

        this.cancel();
        // Same submission as AtoZTask, except that the final argument is 1 instead of 0.
        currentTask = executor.submit(new WordSearchRunnable(this, dictionary, pattern, maxResults, order, orderDirection, 1));
    }

    public CrossWordTask(CrossWordCallback callback) {
        this.callback = callback;
    }
}

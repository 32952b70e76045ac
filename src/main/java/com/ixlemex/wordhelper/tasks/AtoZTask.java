/*
 * Runs an A-to-Z word search on the single-thread executor inherited from ScrabbleSolverTask and
 * reports through an AtoZCallback. execute reads the dictionary, sort order, sort direction and
 * result limit from stored preferences. It then cancels any search still running and submits a
 * WordSearchRunnable with these values and a final argument of 0. AtoZResult turns the raw string
 * array from a search into header counts and a numbered word list.
 */
package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.models.Settings;
import com.ixlemex.scrabblesolver.models.Word;

import java.util.ArrayList;

public class AtoZTask extends ScrabbleSolverTask {

    /** Callback used for the AtoZ search results. */
    public interface AtoZCallback {
        void doPostExecute(final AtoZResult result);
        void onFailure();
    }

    /** Record with the results of the AtoZ search. */
    public static final class AtoZResult {
        public final String letter;
        public final int wordCount;
        public final int totalWords;
        public final int totalPages;
        public final int totalPerPage;
        public final double timeTaken;
        public final ArrayList<Word> words;

        /**
         * Expects entries 0 to 3 to be total words, total pages, words per page and time taken,
         * with words from entry 4 on; a missing or non-numeric header entry throws. For
         * {"12","1","50","0.03","A","AA","AB"}, "A" is skipped, AA gets index 1 and AB gets index
         * 2, so wordCount is 2 while totalWords is 12.
         */
        public AtoZResult(String letter, final String[] result) {
            this.letter = letter;
            totalWords = Integer.parseInt(result[0]);
            totalPages = Integer.parseInt(result[1]);
            totalPerPage = Integer.parseInt(result[2]);
            timeTaken = Double.parseDouble(result[3]);

            ArrayList<Word> wordsList = new ArrayList<>();

            int wordIdx = 0;
            for (int w = 4; w < result.length; w++) {
                String resultWord = result[w];
                // Entries of one character or empty ones are skipped without using up an index, so
                // the numbering has no gaps.
                if (resultWord.length() > 1) {
                    wordsList.add(new Word(resultWord, ++wordIdx, false));
                }
            }
            words = wordsList;
            wordCount = words.size();
        }

        public boolean isEmpty() {
            return this.words.isEmpty();
        }
    }

    public final AtoZCallback callback;

    /**
     * Search for words using the given letters.
     * @param letters - The letters to search.
     */
    public void execute(final String letters) {
        // Get order direction and/or order type from settings/preferences.
        Storage storage = Storage.getInstance();
        String dictionary = storage.getString("dictionary", Settings.DEFAULT_DICTIONARY);
        // parseInt turns a stored value that is not a number into a RuntimeException, so a bad
        // preference stops execute before anything is submitted.
        int order =  parseInt(storage.getString("sort", Settings.DEFAULT_ORDER_BY));
        int orderDirection =  parseInt(storage.getString("sort_direction", Settings.DEFAULT_ORDER_DIRECTION));
        int maxResults =  parseInt(storage.getString("max_results", Settings.DEFAULT_MAX_RESULTS));

        // Cancelling first lets a new search replace an old one; currentTask keeps only the newest
        // Future.
        this.cancel();
        currentTask = executor.submit(new WordSearchRunnable(this, dictionary, letters, maxResults, order, orderDirection, 0));
    }

    public AtoZTask(AtoZCallback callback) {
        this.callback = callback;
    }
}

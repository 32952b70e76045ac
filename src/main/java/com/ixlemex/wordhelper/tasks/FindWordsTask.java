package com.ixlemex.wordhelper.tasks;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.models.Settings;
import com.ixlemex.scrabblesolver.models.Word;

import java.util.ArrayList;

public class FindWordsTask extends ScrabbleSolverTask {

    /** Callback used for the find words search results. */
    public interface FindWordsCallback {
        void doPostExecute(final FindWordsResult result);
        void onFailure();
    }

    /** Record with the results of a find words search. */
    public static final class FindWordsResult {
        public final String rack;
        public final int wordCount;
        public final int totalWords;
        public final int totalPages;
        public final int totalPerPage;
        public final double timeTaken;
        public final ArrayList<Word> words;

        /**
         * Slots 0 to 3 hold total words, pages, per-page count and time taken, and words start at
         * slot 4. Too few slots or non-numeric stats throw.
         */
        public FindWordsResult(String rack, final String[] result) {
            this.rack = rack;
            totalWords = Integer.parseInt(result[0]);
            totalPages = Integer.parseInt(result[1]);
            totalPerPage = Integer.parseInt(result[2]);
            timeTaken = Double.parseDouble(result[3]);

            ArrayList<Word> wordsList = new ArrayList<>();

            int wordIdx = 0;
            int previousWordLength = 0;
            for (int w = 4; w < result.length; w++) {
                String resultWord = result[w];
                if (resultWord.length() > 1) {
                    boolean showHeading = false;
                    // Headings mark length changes only, so result order decides the grouping:
                    // lengths 7, 7, 6 put headings on the first and third words.
                    if (previousWordLength != resultWord.length()) {
                        previousWordLength = resultWord.length();
                        showHeading = true;
                    }
                    wordsList.add(new Word(resultWord, ++wordIdx, showHeading));
                }
            }
            this.words = wordsList;
            this.wordCount = words.size();
        }

        public boolean isEmpty() {
            return this.words.isEmpty();
        }
    }

    public final FindWordsCallback callback;

    /**
     * Search for word(s) from the rack.
     * @param rack - The rack string to search with.
     */
    public void execute(final String rack, final String starts, final String contains, final String ends) {
        // The parts are joined with no separator: "ABC" + "D" + "E" + "F" gives "ABCDEF". The
        // starts, contains and ends values are also passed to the search separately. A null part
        // shows up as "null".
        String pattern = rack + starts + contains + ends;

        // Get order direction and/or order type from settings/preferences.
        Storage storage = Storage.getInstance();
        String dictionary = storage.getString("dictionary", Settings.DEFAULT_DICTIONARY);
        // A non-numeric stored setting throws here, before the earlier search is cancelled.
        int order =  parseInt(storage.getString("sort", Settings.DEFAULT_ORDER_BY));
        int orderDirection =  parseInt(storage.getString("sort_direction", Settings.DEFAULT_ORDER_DIRECTION));
        int maxResults =  parseInt(storage.getString("max_results", Settings.DEFAULT_MAX_RESULTS));

        this.cancel();
        currentTask = executor.submit(new FindWordsRunnable(this, dictionary, pattern, starts, contains, ends, maxResults, order, orderDirection));
    }

    public FindWordsTask(FindWordsCallback callback) {
        this.callback = callback;
    }
}

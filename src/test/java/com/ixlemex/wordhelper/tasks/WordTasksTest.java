/*
 * Runs FindWordsTask, AtoZTask, CrossWordTask, CheckWordTask and WordListTask and checks what
 * their callbacks deliver. setUp points ScrabbleSolver at the application's assets and stores the
 * settings each test starts from: dictionary osdp6, sort 2, direction 2, up to 500000 results.
 * Each helper hands its task a callback that stores either the result or a failure marker in an
 * AtomicReference, then waits until it is set. Tests change Storage between tasks to switch
 * dictionary or sorting, and the next task follows the new values.
 */
package com.ixlemex.wordhelper.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ixlemex.scrabblesolver.AppTest;
import com.ixlemex.scrabblesolver.models.Score;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.scrabblesolver.models.WordListType;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;
import com.obreza.sdk.utils.Storage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The word tasks as the screens run them: native engine, dictionaries in assets, main-thread callbacks. */
public class WordTasksTest extends AppTest {

    /**
     * Stored on failure; failures that carry a value append a colon and that value, as in
     * failed:X?X.
     */
    private static final String FAILED = "failed";

    @Before
    public void setUp() {
        // Must be set before any task runs, since the dictionaries are read from these assets.
        ScrabbleSolver.getInstance().assetManager = RuntimeEnvironment.getApplication().getAssets();
        Storage storage = Storage.getInstance();
        storage.storeString("dictionary", "osdp6");
        storage.storeString("sort", "2");
        storage.storeString("sort_direction", "2");
        // A limit this large keeps paging out of the way; sortSettingsAndMaxResultsShapeTheResults
        // lowers it to 3.
        storage.storeString("max_results", "500000");
    }

    /** Waits for a task's callback to answer, as it does on the main thread. */
    private static <T> T await(AtomicReference<T> answer) {
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private static List<String> words(List<Word> words) {
        List<String> list = new ArrayList<>();
        for (Word word : words) list.add(word.word);
        return list;
    }

    /**
     * Returns Object because the reference holds either the task's result or the failure string;
     * tests cast to the result type only where they expect success.
     */
    private static Object findWords(String rack, String starts, String contains, String ends) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new FindWordsTask(new FindWordsTask.FindWordsCallback() {
            public void doPostExecute(FindWordsTask.FindWordsResult result) { answer.set(result); }
            public void onFailure() { answer.set(FAILED); }
        }).execute(rack, starts, contains, ends);
        return await(answer);
    }

    private static Object atoZ(String letter) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new AtoZTask(new AtoZTask.AtoZCallback() {
            public void doPostExecute(AtoZTask.AtoZResult result) { answer.set(result); }
            public void onFailure() { answer.set(FAILED); }
        }).execute(letter);
        return await(answer);
    }

    private static Object crossword(String pattern) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new CrossWordTask(new CrossWordTask.CrossWordCallback() {
            public void doPostExecute(CrossWordTask.CrossWordResult result) { answer.set(result); }
            // This failure carries the pattern, so a pattern with no match returns failed:X?X.
            public void onFailure(String error) { answer.set(FAILED + ":" + error); }
        }).execute(pattern);
        return await(answer);
    }

    private static Object check(String word) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new CheckWordTask(new CheckWordTask.CheckWordCallback() {
            public void doPostExecute(CheckWordTask.CheckWordResult result) { answer.set(result); }
            public void onFailure() { answer.set(FAILED); }
        }).execute(word);
        return await(answer);
    }

    private static Object wordList(WordListType type) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new WordListTask(RuntimeEnvironment.getApplication(), new WordListTask.WordListCallback() {
            public void doPostExecute(WordListTask.WordListResult result) { answer.set(result); }
            // This failure carries the list type, giving failed:TWO_LETTER_WORDS when the
            // dictionary is missing.
            public void onFailure(WordListType failed) { answer.set(FAILED + ":" + failed); }
        }).execute(type);
        return await(answer);
    }

    @Test
    public void findWordsSpellsTheRackWithABlankInLowerCase() throws Exception {
        // ? is a blank: the letter it stands for comes back in lower case, as the h in ChAT and
        // the s in CATs, while rack letters stay upper case; CHATTER needs more tiles than four
        // and is absent.
        FindWordsTask.FindWordsResult result = (FindWordsTask.FindWordsResult) findWords("CAT?", "", "", "");
        List<String> found = words(result.words);
        assertTrue(found.contains("ChAT"));
        assertTrue(found.contains("CATs"));
        assertTrue(found.contains("CAT"));
        assertFalse(found.contains("CHATTER"));
        assertEquals(result.totalWords, result.wordCount);
        // Longest first by default, with a heading at each change of length.
        assertEquals(4, found.get(0).length());
        assertTrue(result.words.get(0).showHeading);
        assertEquals(1, result.words.get(0).index);
    }

    @Test
    public void findWordsKeepsToStartsContainsAndEnds() throws Exception {
        // Rack AT with C at the start and H inside gives only CHAT, so required letters are used
        // on top of the rack tiles.
        assertEquals(List.of("CHAT"), words(((FindWordsTask.FindWordsResult) findWords("AT", "C", "H", "")).words));
        List<String> contains = words(((FindWordsTask.FindWordsResult) findWords("CT", "", "A", "")).words);
        assertTrue(contains.contains("CAT") && contains.contains("ACT"));
        // Rack TAC ending in O gives TACO then TO, longest first: the ending letter adds to the
        // rack, and not every rack tile has to be used.
        assertEquals(List.of("TACO", "TO"), words(((FindWordsTask.FindWordsResult) findWords("TAC", "", "", "O")).words));
        FindWordsTask.FindWordsResult none = (FindWordsTask.FindWordsResult) findWords("XQZ", "", "", "");
        // A rack that spells nothing is an empty success, not a failure, unlike atoZ("QX") below.
        assertTrue(none.isEmpty());
        assertEquals(0, none.totalWords);
    }

    @Test
    public void atoZListsWordsStartingWithTheLetter() throws Exception {
        AtoZTask.AtoZResult result = (AtoZTask.AtoZResult) atoZ("Z");
        assertTrue(words(result.words).containsAll(List.of("ZA", "ZEBRA", "ZOO", "ZERO")));
        // Every listed word starts with the letter; a two-letter argument such as QX makes the
        // task fail instead.
        for (String word : words(result.words)) assertTrue(word.startsWith("Z"));
        assertEquals(FAILED, atoZ("QX"));
    }

    @Test
    public void crosswordMatchesThePattern() throws Exception {
        CrossWordTask.CrossWordResult result = (CrossWordTask.CrossWordResult) crossword("C?T");
        // Each ? stands for exactly one letter, so C?T gives only the three-letter words CAT, COT
        // and CUT, in that order.
        assertEquals(List.of("CAT", "COT", "CUT"), words(result.words));
        assertEquals(FAILED + ":X?X", crossword("X?X"));
    }

    @Test
    public void checkWordAnswersFromTheChosenDictionary() throws Exception {
        assertTrue(((CheckWordTask.CheckWordResult) check("zebra")).found);
        assertFalse(((CheckWordTask.CheckWordResult) check("ZEBRAX")).found);
        // COLOUR is in the UK list only.
        assertFalse(((CheckWordTask.CheckWordResult) check("COLOUR")).found);
        // Lower-case zebra was found above; switching the stored dictionary to csw makes COLOUR
        // found and names csw in the result, while an unknown name such as missing makes the task
        // fail.
        Storage.getInstance().storeString("dictionary", "csw");
        CheckWordTask.CheckWordResult uk = (CheckWordTask.CheckWordResult) check("COLOUR");
        assertTrue(uk.found);
        assertEquals("csw", uk.dictionary);
        Storage.getInstance().storeString("dictionary", "missing");
        assertEquals(FAILED, check("CAT"));
    }

    @Test
    public void wordListsGiveTwoLetterThreeLetterAndQWithoutU() throws Exception {
        WordListTask.WordListResult two = (WordListTask.WordListResult) wordList(WordListType.TWO_LETTER_WORDS);
        assertTrue(words(two.words).containsAll(List.of("QI", "ZA", "AA")));
        for (String word : words(two.words)) assertEquals(2, word.length());
        WordListTask.WordListResult three = (WordListTask.WordListResult) wordList(WordListType.THREE_LETTER_WORDS);
        for (String word : words(three.words)) assertEquals(3, word.length());
        assertTrue(words(three.words).contains("ZOO"));
        WordListTask.WordListResult q = (WordListTask.WordListResult) wordList(WordListType.Q_WITHOUT_U);
        assertEquals("QI", q.words.get(0).word);
        for (String word : words(q.words)) assertFalse(word.contains("QU"));
        Storage.getInstance().storeString("dictionary", "missing");
        assertEquals(FAILED + ":TWO_LETTER_WORDS", wordList(WordListType.TWO_LETTER_WORDS));
    }

    @Test
    public void sortSettingsAndMaxResultsShapeTheResults() throws Exception {
        Storage storage = Storage.getInstance();
        // Sort 1 with direction 1 and a limit of 3 keep only ZA, ZAP and ZEBRA, while totalWords
        // still counts every match.
        storage.storeString("sort", "1");
        storage.storeString("sort_direction", "1");
        storage.storeString("max_results", "3");
        AtoZTask.AtoZResult result = (AtoZTask.AtoZResult) atoZ("Z");
        assertEquals(List.of("ZA", "ZAP", "ZEBRA"), words(result.words));
        assertTrue(result.totalWords > 3);
        assertEquals(3, result.totalPerPage);
        // Pages round up: for example 10 matches at 3 per page give (10 + 2) / 3 = 4 pages.
        assertEquals((result.totalWords + 2) / 3, result.totalPages);

        // Sort 3 with direction 2 orders by score, highest first; the loop checks that no
        // neighbouring pair rises under the osdp6 values.
        storage.storeString("sort", "3");
        storage.storeString("sort_direction", "2");
        storage.storeString("max_results", "500000");
        List<String> byScore = words(((CrossWordTask.CrossWordResult) crossword("???")).words);
        Score.ScoreMap english = Score.getScoreMap("osdp6");
        for (int i = 1; i < byScore.size(); i++) {
            assertTrue(Score.getScore(byScore.get(i - 1), english) >= Score.getScore(byScore.get(i), english));
        }

        // Each dictionary sorts by the tile values its rows show.
        storage.storeString("dictionary", "wwf");
        // Rack CHAT searched under wwf, and each neighbouring pair is compared with wwf's tile
        // values rather than osdp6's.
        List<String> wwf = words(((FindWordsTask.FindWordsResult) findWords("CHAT", "", "", "")).words);
        Score.ScoreMap friends = Score.getScoreMap("wwf");
        for (int i = 1; i < wwf.size(); i++) {
            assertTrue(Score.getScore(wwf.get(i - 1), friends) >= Score.getScore(wwf.get(i), friends));
        }
    }

    @Test
    public void aBlankScoresNothingAndEachDictionaryHasItsValues() {
        // CHAT scores 9 and ChAT 5 under osdp6, so the blank standing for H counts 0 and H alone
        // is worth 4; JAB gives 15 under wwf.
        assertEquals(9, Score.getScore("CHAT", Score.getScoreMap("osdp6")));
        assertEquals(5, Score.getScore("ChAT", Score.getScoreMap("osdp6")));
        assertEquals(15, Score.getScore("JAB", Score.getScoreMap("wwf")));
        assertEquals(3, Score.getScore("ZOO", Score.getScoreMap("letterpress")));
        assertEquals(2, Score.getScore("KIWI", Score.getScoreMap("fise")));
    }
}

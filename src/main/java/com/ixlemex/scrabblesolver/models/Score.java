package com.ixlemex.scrabblesolver.models;

/**
 * Word scores from the tile values of the game and language each dictionary is for. A letter shown
 * in lower case was played with a blank and scores 0.
 */
public class Score {

    /** Tile values of one game, indexed by letter from A to Z. */
    public static final class ScoreMap {
        public final int[] values;

        public ScoreMap(int[] values) {
            this.values = values;
        }
    }

    public static final ScoreMap ENGLISH = new ScoreMap(new int[]{1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10});
    public static final ScoreMap WORDS_WITH_FRIENDS = new ScoreMap(new int[]{1, 4, 4, 2, 1, 4, 3, 3, 1, 10, 5, 2, 4, 2, 1, 4, 10, 1, 1, 1, 2, 5, 4, 8, 3, 10});
    /** The Spanish set has no K or W. */
    public static final ScoreMap SPANISH = new ScoreMap(new int[]{1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 0, 1, 3, 1, 1, 3, 5, 1, 1, 1, 1, 4, 0, 8, 4, 10});
    public static final ScoreMap FRENCH = new ScoreMap(new int[]{1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 10, 1, 2, 1, 1, 3, 8, 1, 1, 1, 1, 4, 10, 10, 10, 10});
    /** Letterpress counts every tile as one. */
    public static final ScoreMap LETTERPRESS = new ScoreMap(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});

    public static ScoreMap getScoreMap(String dictionary) {
        switch (dictionary) {
            case "wwf":
                return WORDS_WITH_FRIENDS;
            case "fise":
                return SPANISH;
            case "ods":
                return FRENCH;
            case "letterpress":
                return LETTERPRESS;
            default:
                return ENGLISH;
        }
    }

    public static int getScore(String word, ScoreMap scoreMap) {
        int score = 0;
        for (char letter : word.toCharArray()) {
            if (letter >= 'A' && letter <= 'Z') {
                score += scoreMap.values[letter - 'A'];
            }
        }
        return score;
    }
}

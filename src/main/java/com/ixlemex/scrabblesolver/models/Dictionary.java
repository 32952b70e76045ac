/*
 * Holds one dictionary's metadata along with its per-letter letters, tile counts and scores, and
 * maps a dictionary id to a language code.
 */
package com.ixlemex.scrabblesolver.models;

import androidx.annotation.NonNull;

public class Dictionary {
    public String dictionary;
    public String title;
    public String description;
    public String[] letters;
    public int[] distributions;
    public int[] scores;

    public Dictionary() {}

    /**
     * scores comes before distributions in the parameter list; the arrays are stored by reference,
     * not copied.
     */
    public Dictionary(String dictionary, String title, String description, String[] letters, int[] scores, int[] distributions) {
        this.dictionary = dictionary;
        this.title = title;
        this.description = description;
        this.letters = letters;
        this.distributions = distributions;
        this.scores = scores;
    }

    public String getDictionary() {
        return dictionary;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String[] getLetters() {
        return letters;
    }

    public int[] getDistributions() {
        return distributions;
    }

    public int[] getScores() {
        return scores;
    }

    public int score(String word) {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the title shows as the object's text.
        return title;
    }

    public static String getLocale(String dictionary) {
        // Switching on a null id throws NullPointerException. Unknown ids fall back to English:
        // "ods" gives "fr", while "xyz" gives "en".
        switch (dictionary) {
            case "osdp6":
                return "en";
            case "fise":
                return "es";
            case "ods":
                return "fr";
            default:
                return "en";
        }
    }
}

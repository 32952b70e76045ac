/*
 * Java front end for a native solver library. The library is loaded when the class is initialized,
 * and the class declares four native search methods, each taking an AssetManager and a dictionary
 * name. getInstance hands out one lazily created shared object with a public assetManager field,
 * though the native methods receive the manager as an argument.
 */
package com.ixlemex.wordhelper.utils;

import android.content.res.AssetManager;

public class ScrabbleSolver {
    public static final int SCORE_SCRABBLE = 0;
    public static final int SCORE_WWF = 1;
    public static final int SCORE_LEXULOUS = 2;
    public static final int SCORE_WORDFEUD = 3;
    public static final int SORT_BY_WORD = 1;
    public static final int SORT_BY_LENGTH = 2;
    public static final int SORT_BY_SCORE = 3;
    public static final int SORT_BY_BLANKS = 4;
    public static final int SORT_ASC = 1;
    public static final int SORT_DESC = 2;
    public static final String APP_INSTALL_TIME = "app_install_time";

    public static ScrabbleSolver instance = null;
    public AssetManager assetManager = null;

    public static ScrabbleSolver getInstance(){
        if (instance == null) {
            instance = new ScrabbleSolver();
        }

        return instance;
    }

    /**
     * The sort and score arguments are plain ints; the SORT_ and SCORE_ constants above are int
     * codes with matching names, and nothing on the Java side checks their range.
     */
    public native String[] solve(AssetManager assetManager, String dictionary, String letters, String starts, String contains, String ends, int threads, int maxResults, int sortField, int sortDirection, int scoreMode);
    public native String[] starts(AssetManager assetManager, String dictionary, String prefix, int threads, int maxResults, int sortField, int sortDirection, int scoreMode);
    public native int check(AssetManager assetManager, String dictionary, String word);
    public native String[] crossword(AssetManager assetManager, String dictionary, String pattern, int threads, int maxResults, int sortField, int sortDirection, int scoreMode);

    static {
        System.loadLibrary("native-lib");
    }
}

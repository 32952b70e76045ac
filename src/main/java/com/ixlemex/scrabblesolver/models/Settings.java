/*
 * Fallback values used when a preference key has no stored value. The numeric ones are strings
 * because the tasks read them with getString and then parse them with parseInt.
 */
package com.ixlemex.scrabblesolver.models;

public class Settings {
    public static final String DEFAULT_DICTIONARY = "osdp6";
    public static final String DEFAULT_ORDER_BY = "2";

    public static final String DEFAULT_ORDER_DIRECTION = "2";

    /**
     * Parsed as an int by the tasks, so it must stay within int range.
     */
    public static final String DEFAULT_MAX_RESULTS = "500000";

    public static final boolean DEFAULT_TOGGLE_KEYBOARD = true;
    public static final boolean DEFAULT_BLANK_HIGHLIGHTING = true;

    public static final boolean DEFAULT_WORD_HEADINGS = true;
    public static final boolean DEFAULT_WORD_NUMBERS = true;

    public static final boolean DEFAULT_WORD_DEFINITIONS = true;
}

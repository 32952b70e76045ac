/*
 * Kinds of fixed word list that WordListTask can fetch; its searchWordList rejects Q_WITHOUT_U.
 */
package com.ixlemex.scrabblesolver.models;

public enum WordListType {
    TWO_LETTER_WORDS,
    THREE_LETTER_WORDS,
    Q_WITHOUT_U
}

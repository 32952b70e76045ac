/*
 * Immutable value for one entry of a results list: the word text, its position in the list, and
 * whether a heading row goes above it.
 */
package com.ixlemex.scrabblesolver.models;

import records.RecordBase;

import androidx.annotation.NonNull;

import java.util.Objects;

/** Record with a results word. */
public final class Word extends RecordBase {
    public final String word;
    public final int index;
    public final boolean showHeading;

    public Word(String word, int index, boolean showHeading) {
        this.word = word;
        this.index = index;
        this.showHeading = showHeading;
    }

    public String word() {
        return word;
    }

    public int index() {
        return index;
    }

    public boolean showHeading() {
        return showHeading;
    }

    /**
     * Equal only when text, index and heading flag all match, so the same word at two positions
     * counts as two different entries.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof Word) {
            Word other = (Word) o;
            if (showHeading == other.showHeading && index == other.index && Objects.equals(word, other.word)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, computed as ((heading hash) * 31 + index) * 31 +
        // word hash, with a null word hashing to 0.
        int hash = (Boolean.hashCode(showHeading) * 31 + index) * 31;
        return Objects.hashCode(word) + hash;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives only the word text and leaves out the index and heading flag.
        return word;
    }
}

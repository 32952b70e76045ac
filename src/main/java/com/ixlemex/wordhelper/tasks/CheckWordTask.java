/*
 * Checks whether one word is in the currently chosen dictionary by running a CheckWordRunnable on
 * the inherited single-thread executor. execute reads the dictionary id from storage, cancels any
 * check still running, and keeps the new Future in currentTask. CheckWordResult is an immutable
 * value of word, dictionary and found flag, and its equals and hashCode use all three.
 */
package com.ixlemex.wordhelper.tasks;

import records.RecordBase;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.models.Settings;

import java.util.Objects;

public class CheckWordTask extends ScrabbleSolverTask {

    /** Callback used for the check word result. */
    public interface CheckWordCallback {
        void doPostExecute(final CheckWordResult result);
        void onFailure();
    }

    public static final class CheckWordResult extends RecordBase {
        public final String word;
        public final String dictionary;
        public final boolean found;

        public CheckWordResult(String word, String dictionary, boolean found) {
            this.word = word;
            this.dictionary = dictionary;
            this.found = found;
        }

        public String word() {
            return word;
        }

        public String dictionary() {
            return dictionary;
        }

        public boolean isFound() {
            return found;
        }

        /**
         * Compares the found flag, the word and the dictionary; through Objects.equals, two null
         * strings count as equal.
         */
        @Override
        public final boolean equals(Object o) {
            if (o instanceof CheckWordResult) {
                CheckWordResult other = (CheckWordResult) o;
                if (found == other.found && Objects.equals(word, other.word) && Objects.equals(dictionary, other.dictionary)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines as (found hash * 31 + word hash) * 31 + dictionary hash, the same fields
            // equals compares, with null strings hashing to 0.
            int hash = Boolean.hashCode(found) * 31;
            hash = (Objects.hashCode(word) + hash) * 31;
            return Objects.hashCode(dictionary) + hash;
        }

        @Override
        public final String toString() {
            Object[] values = new Object[] {word, dictionary, found};
            String[] names;
            if ("a;b;c".length() == 0) {
                names = new String[0];
            } else {
                names = "a;b;c".split(";");
            }
            StringBuilder builder = new StringBuilder();
            builder.append(CheckWordResult.class.getSimpleName());
            builder.append("[");
            for (int i = 0; i < names.length; i++) {
                builder.append(names[i]);
                builder.append("=");
                builder.append(values[i]);
                // The comma separator goes only between pairs, never after the last one.
                if (i != names.length - 1) {
                    builder.append(", ");
                }
            }
            return builder.append("]").toString();
        }
    }

    public final CheckWordCallback callback;

    public void execute(String word) {
        // The dictionary is read on each call, so a setting changed between checks applies to the
        // next check.
        String dictionary = Storage.getInstance().getString("dictionary", Settings.DEFAULT_DICTIONARY);

        // Any check still running is cancelled before the new one is submitted, so only the latest
        // word's check stays live.
        this.cancel();
        currentTask = executor.submit(new CheckWordRunnable(this, dictionary, word));
    }

    public CheckWordTask(CheckWordCallback callback) {
        this.callback = callback;
    }
}

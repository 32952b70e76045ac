/*
 * Validates text typed into a word field as a TextWatcher. onTextChanged caps the text at 16
 * characters and, when blanks are allowed, limits the number of "?" blanks by undoing the latest
 * insertion. afterTextChanged then upper-cases the text, strips disallowed characters, and turns
 * spaces into "?" blanks. Each rejection shows a toast. Replacing the text fires the watcher
 * again, and the equality check at the end stops that second pass from changing anything.
 */
package com.ixlemex.scrabblesolver.elements;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlemex.scrabblesolver.R;

import java.util.Locale;

public class ScrabbleField implements TextWatcher {
    public final EditText editText;
    public final Activity activity;
    public final int maxBlanks;
    public final boolean allowBlanks;

    public ScrabbleField(EditText editText, Activity activity) {
        this.editText = editText;
        this.activity = activity;
        // With this constructor blanks are rejected, so maxBlanks is never consulted.
        this.maxBlanks = 0;
        this.allowBlanks = false;
    }

    public ScrabbleField(EditText editText, Activity activity, boolean allowBlanks) {
        this.editText = editText;
        this.activity = activity;
        // Defaults to two blanks, as in a standard tile set.
        this.maxBlanks = 2;
        this.allowBlanks = allowBlanks;
    }

    public ScrabbleField(EditText editText, Activity activity, boolean allowBlanks, int maxBlanks) {
        this.editText = editText;
        this.activity = activity;
        this.maxBlanks = maxBlanks;
        this.allowBlanks = allowBlanks;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();

        int length = text.length();
        if (length > 16) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.lbl_only_16), Toast.LENGTH_SHORT).show();

            // The cursor is put back at the change start so typing continues where the extra text
            // was cut.
            this.editText.setText(text.subSequence(0, 16));
            this.editText.setSelection(start);
        }
        else if (this.allowBlanks) {
            // Deletes every character except "?", leaving only the blanks to count.
            String filter = s.toString().replaceAll("[^?]", "");
            if (filter.length() > maxBlanks) {
                Toast.makeText(this.activity, String.format(this.activity.getResources().getString(R.string.lbl_only_blank_tiles), maxBlanks), Toast.LENGTH_SHORT).show();

                // Removes just the span inserted by this change. Example: with maxBlanks 2, typing
                // "?" at the end of "AB??" gives start 4, count 1, and the text goes back to
                // "AB??".
                this.editText.setText(text.substring(0, start) + text.substring(start + count));
                this.editText.setSelection(start);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String newStr = text.toUpperCase(Locale.ENGLISH);

        if (this.allowBlanks) {
            // Keeps "?", letters and spaces; the lowercase range is already covered because the
            // text was upper-cased.
            newStr = newStr.replaceAll("[^?a-zA-Z ]", "");
            String oldStr = text.toUpperCase(Locale.ENGLISH);
            oldStr = oldStr.replace(".", "?");
            newStr = newStr.replace(".", "?");
            oldStr = oldStr.replace(" ", "?");
            // Spaces count as blanks, so "ab 1" becomes "AB?". Dots were already removed by the
            // filter, so in newStr only spaces become "?".
            newStr = newStr.replace(" ", "?");
            // Both strings get the same substitutions, so a toast appears only when the filter
            // actually removed something.
            if (!newStr.equals(oldStr)) {
                Toast.makeText(this.activity, String.format(this.activity.getResources().getString(R.string.lbl_only_letter_blanks), maxBlanks), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            newStr = newStr.replaceAll("[^A-Z]", "");
            if (!newStr.equals(text.toUpperCase(Locale.ENGLISH))) {
                Toast.makeText(this.activity, this.activity.getString(R.string.lbl_only_az), Toast.LENGTH_SHORT).show();
            }
        }

        // Rewriting only on a real change stops the recursion through this watcher; the cursor
        // goes to the end because characters may have been removed before it.
        if (!text.equals(newStr)) {
            this.editText.setText(newStr);
            this.editText.setSelection(this.editText.getText().length());
        }
    }
}

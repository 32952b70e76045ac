/*
 * Watches an EditText and keeps its text to uppercase letters, optionally with '?' blanks. With
 * blanks allowed, onTextChanged caps the text at 16 characters and the '?' count at blankCount,
 * undoing the offending edit, and afterTextChanged uppercases, turns spaces into '?' and removes
 * other characters. Without blanks only A to Z survive. Each rejected input shows a short toast.
 */
package com.obreza.sdk.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlemex.scrabblesolver.R;

import java.util.Locale;

public class ScrabbleField implements TextWatcher {

    public Activity activity;
    public EditText editField;
    public int blankCount;
    public boolean allowBlanks;

    /**
     * Only this constructor lets the caller set the blank limit.
     */
    public ScrabbleField(EditText edit, Activity act, boolean allowBl, int blCt){
        editField = edit;
        activity = act;
        blankCount = blCt;
        allowBlanks = allowBl;
    }


    /**
     * Allows up to 2 blanks.
     */
    public ScrabbleField(EditText edit, Activity act, boolean allowBl){
        editField = edit;
        activity = act;
        blankCount = 2;
        allowBlanks = allowBl;
    }

    /**
     * Blanks off; blankCount is not read on this path.
     */
    public ScrabbleField(EditText edit, Activity act){
        activity = act;
        editField = edit;
        blankCount = 0;
        allowBlanks = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int textStart, int before, int count) {

        if (allowBlanks) {
            String inputText = charSequence.toString();
            String filterPattern = "[^?]";
            // Removing every non-'?' character leaves only the blanks, so its length is the blank
            // count; "A??B?" gives 3.
            String blankcounted = charSequence.toString().replaceAll(filterPattern, "");

            if (inputText.length() > 16) {
                Toast.makeText(activity, activity.getResources().getString(R.string.lbl_only_16), Toast.LENGTH_SHORT).show();
                editField.setText(inputText.subSequence(0,16));
                editField.setSelection(textStart);
            } else if (blankcounted.length() > blankCount) {

                Toast.makeText(activity,
                        String.format(activity.getResources().getString(R.string.lbl_only_blank_tiles),
                                String.valueOf(blankCount)), Toast.LENGTH_SHORT).show();
                // Cuts out the count characters just inserted at textStart; with blankCount 2,
                // typing '?' into "A??" restores "A??".
                String result = inputText.substring(0, textStart) + inputText.substring(textStart + count);
                editField.setText(result);
                editField.setSelection(textStart);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if(allowBlanks) {

            String inputText = editable.toString();
            String upperText = inputText.toUpperCase(Locale.ENGLISH);
            String filterPattern = "[^?a-zA-Z ]";
            // The filter drops '.' and keeps spaces, so the '.' replacement on scrabbled has no
            // effect while the one on ouputText does. "a.b" yields ouputText "A?B" against "AB":
            // toast, then "AB"; "a b" yields "A?B" for both: no toast, text set to "A?B".
            String scrabbled = upperText.replaceAll(filterPattern, "");

            String ouputText = upperText;
            ouputText = ouputText.replace(".", "?");
            scrabbled = scrabbled.replace(".", "?");
            ouputText = ouputText.replace(" ", "?");
            scrabbled = scrabbled.replace(" ", "?");


            if (!scrabbled.equals(ouputText)) {

                Toast.makeText(activity,
                        String.format(activity.getResources().getString(R.string.lbl_only_letter_blanks),
                                String.valueOf(blankCount)), Toast.LENGTH_SHORT).show();
            }

            if (!inputText.equals(scrabbled)) {
                // If this watcher is attached to editField, setText enters it again; that pass
                // finds the text already clean and changes nothing. The cursor is then moved to
                // the end.
                editField.setText(scrabbled);
                editField.setSelection(editField.getText().length());
            }




        }else {

            String inputText = editable.toString();
            String upperText = inputText.toUpperCase(Locale.ENGLISH);
            String filterPattern = "[^A-Z]";
            String scrabbled = upperText.replaceAll(filterPattern, "");

            String ouputText = upperText;
            // Lowercase alone passes silently; "ab1" becomes "AB" with a toast.
            if (!scrabbled.equals(ouputText)) {
                Toast.makeText(activity, activity.getString(R.string.lbl_only_az), Toast.LENGTH_SHORT).show();
            }

            if (!inputText.equals(scrabbled)) {
                editField.setText(scrabbled);
                editField.setSelection(editField.getText().length());
            }
        }
    }
}

/*
 * Checks whether a typed word exists in the stored dictionary and shows a coloured found or
 * not-found message. Input arrives in letterInput, which also carries a ScrabbleField watcher;
 * text changes, the Go or Done editor action, the enter button, the action key and letter removal
 * can all lead to go(). go() runs wordCheckTask with the dictionary name from Storage, and the
 * result comes back in doPostExecute, where 1 means found and any other value means not found.
 * Most paths need at least two letters and switch between the prompt title and the result panel.
 */
package com.ixlemex.scrabblesolver.activities.theme;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseKeyboardActivity;

import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.wordhelper.tasks.WordCheckTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

public class NewCheckWordActivity extends BaseKeyboardActivity implements
        WordCheckTask.LetterCheckerCallback,
        TextWatcher, ScrabbleEditText.IScrabbleEditTextCallback {

    public WordCheckTask wordCheckTask;
    public TextView resultText, clearText, enterButton;
    public ImageView watermark;
    public RelativeLayout resultPanel;
    public ScrabbleEditText letterInput;
    public TextView resultsTitle;

    @Override
    public Integer doInBackground() {
        return 0;
    }

    /**
     * The message is HTML built from string resources, the typed text and the dictionary name
     * uppercased in English, with "ospd6" used when none is stored.
     */
    @Override
    public void doPostExecute(Integer result) {
        resultText.setVisibility(View.VISIBLE);
        watermark.setVisibility(View.GONE);

        final String dictionary = Storage.getInstance().getString("dictionary","ospd6");
        if (result == 1) {
            resultText.setText(Html.fromHtml(getString(R.string.lbl_the_word) + letterInput.getText().toString()
                    + getString(R.string.lbl_was_found) + dictionary.toUpperCase(Locale.ENGLISH) +
                    getString(R.string.lbl_dictionary)));

            resultText.setTextColor(Color.WHITE);
            // The panel uses the same colour as the text background at alpha 0x80, about half
            // transparent, while the text background is opaque; the not-found branch follows the
            // same pattern with another colour.
            resultPanel.setBackgroundColor(0x80718B4A);
            resultText.setBackgroundColor(0xFF718B4A);
        } else {
            // Unlike the found case, the closing markup here is written inline instead of coming
            // from R.string.lbl_dictionary.
            resultText.setText(Html.fromHtml(getString(R.string.lbl_the_word) + letterInput.getText().toString()
                    + getString(R.string.lbl_was_not_found) + dictionary.toUpperCase(Locale.ENGLISH) + "</b><br/><small>dictionary</small> "));

            resultText.setTextColor(Color.WHITE);
            resultPanel.setBackgroundColor(0x80FF3434);
            resultText.setBackgroundColor(0xFFFF3434);
        }
    }

    /**
     * Executes the word checking task once at least two letters have been entered.
     */
    public void go() {
        if (letterInput.getText().toString().length() >= 2) {
            String dictionaryName = Storage.getInstance().getString("dictionary", "ospd6");
            // The solver's asset manager is set on every run, before the task starts.
            ScrabbleSolver.getInstance().mgr = getApplication().getAssets();

            wordCheckTask.execute(dictionaryName, letterInput.getText().toString());
        }
    }

    @Override
    public void onWordCheckRequested(String status) {
        // length > 1 is the same two-letter threshold go() applies; shorter input hides the result
        // text instead. The keyboard is hidden in both cases.
        if (letterInput.getText().length() > 1) {
            resultText.setVisibility(View.VISIBLE);
            go();
        } else {
            resultText.setVisibility(View.GONE);
        }
        hideKeyboard(letterInput);
    }

    /**
     * Called each time the letterInput box text changes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so each change that leaves two or more letters starts a new
        // check; shorter text swaps the result panel back for the prompt title.
        if (letterInput.getText().length() > 1) {
            hideView(resultsTitle);
            showView(resultPanel);

            go();
        } else {
            showView(resultsTitle);
            hideView(resultPanel);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Executed when the keyboard key has been tapped.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // Dispatch by id after the base handling: the action key checks and hides the keyboard,
        // the enter button counts an advert, hides the soft keyboard and applies the two-letter
        // rule, and the clear key resets the screen. Any other id does nothing more here.
        if (id != R.id.keyACTION) {
            if (id != R.id.enter_btn) {
                if (id == R.id.keyCLEAR) {
                    resultText.setVisibility(View.GONE);
                    // Clearing the text also fires afterTextChanged, which shows the title and
                    // hides the panel because the text is now under two letters.
                    letterInput.setText("");
                    this.watermark.setVisibility(View.VISIBLE);
                    this.resultPanel.setBackgroundColor(Color.TRANSPARENT);


                }
            } else {
                this.advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                hideSoftKeyboard();
                if (letterInput.getText().length() > 1) {
                    hideView(resultsTitle);
                    showView(resultPanel);

                    go();
                } else {
                    showView(resultsTitle);
                    hideView(resultPanel);
                }
            }
        } else {
            // The action key calls go() without changing panel visibility; go() still ignores
            // input under two letters.
            go();

            hideKeyboard(letterInput);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_checkword);

        this.wordCheckTask = new WordCheckTask(this, this);

        this.resultText = findViewById(R.id.wordFoundText);
        // Starts with no result text, the watermark shown and a transparent panel, the same state
        // the clear key restores.
        this.resultText.setVisibility(View.GONE);

        this.clearText = findViewById(R.id.clearTxt);
        this.enterButton = findViewById(R.id.enter_btn);
        this.watermark = findViewById(R.id.watermark);
        this.watermark.setVisibility(View.VISIBLE);

        this.resultPanel = findViewById(R.id.wordResult);

        this.resultPanel.setBackgroundColor(Color.TRANSPARENT);

        letterInput = findViewById(R.id.txtLetters);
        // ScrabbleField is registered before this activity's own watcher, so it sees each edit
        // first.
        letterInput.addTextChangedListener(new ScrabbleField(letterInput, this, false));
        letterInput.setHint(getString(R.string.lbl_menu_check_a_word));
        letterInput.setCallback(this);
        letterInput.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);

        letterInput.addTextChangedListener(this);
        letterInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the Search or Done action, or a hardware Enter key-down event; event can
                // be null for editor actions, hence the null check. Returning true consumes the
                // action, and false leaves other keys to the default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    hideKeyboard(letterInput);
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);

                    if (letterInput.getText().length() > 1) {
                        hideView(resultsTitle);
                        showView(resultPanel);

                        go();
                    } else {
                        showView(resultsTitle);
                        hideView(resultPanel);
                    }
                    return true;
                }

                return false;
            }
        });

        super.initContext(this);

        // Only clears the text; the title and panel update through afterTextChanged.
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                letterInput.setText("");
            }
        });

        resultsTitle = (TextView) findViewById(R.id.resultsTitle);
        resultsTitle.setText(getString(R.string.please_enter_word_you_would_like_to_check));

        enterButton.setOnClickListener(this);

        hideKeyboard(letterInput);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies the same two-letter rule as onWordCheckRequested but leaves the keyboard as it is.
     */
    @Override
    public void onRemoveLetter() {

        if (letterInput.getText().length() > 1) {
            resultText.setVisibility(View.VISIBLE);
            go();
        } else {
            resultText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();

        String dictionaryName = Storage.getInstance().getString("dictionary", "ospd6");

        // Uses a three-letter threshold, stricter than go()'s two: with exactly two letters the
        // result text is hidden on resume and no check runs.
        if (letterInput.length() > 2) {
            resultText.setVisibility(View.VISIBLE);
            go();
        } else {
            resultText.setVisibility(View.GONE);
        }
    }
}

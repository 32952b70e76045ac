/*
 * Define-word screen: the typed word is saved to a history object and, when it has at least two
 * characters, sent to a DefineWordTask whose doPostExecute callback displays the returned styled
 * text. Typing triggers a lookup through afterTextChanged, and the keyboard action key triggers
 * one too after counting towards an interstitial ad. Views swap between three states: the prompt
 * with watermark, the loading bar, and the scrolling definition. The last word is restored from
 * history on creation and looked up again if present.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Logger;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.wordhelper.tasks.DefineWordTask;
import com.ixlemex.wordhelper.utils.DefineWordHistory;

public class NewDefineWordActivity extends BaseSolverActivity implements DefineWordTask.DefineWordCallback, ScrabbleEditText.IScrabbleEditTextCallback, TextWatcher {

    // region Instance Variables
    public ScrabbleEditText letterInput;
    public TextView definitionText;
    public ScrollView definitionScroll;
    public TextView titleView;
    public DefineWordHistory history;
    public DefineWordTask definitionTask;
    public ProgressBar loadingBar;
    public ImageView watermark;
    public View resultContainer;
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_defineword);
        // History is created before the input is filled, since the restored word comes from it.
        history = new DefineWordHistory();
        history.print();

        // Get view references
        loadingBar = (ProgressBar) findViewById(R.id.definitionLoading);
        hideView(loadingBar);
        watermark = (ImageView) findViewById(R.id.watermark);
        titleView = (TextView) findViewById(R.id.resultsTitle);
        titleView.setText(getString(R.string.please_enter_word_you_would_like_to_define));
        resultContainer = findViewById(R.id.wordResultContainer);
        definitionScroll = (ScrollView) findViewById(R.id.defineScrollView);

        // Set Views
        definitionText = (TextView) findViewById(R.id.definitionText);
        // Tapping the definition hides the keyboard only when the shared flag says it is open;
        // returning false lets the text view still handle the touch.
        definitionText.setOnTouchListener((view, motionEvent) -> {
            if (Constants.isKeyboardVisible) {
                hideSoftKeyboard();
            }
            view.performClick();
            return false;
        });

        letterInput = (ScrabbleEditText) findViewById(R.id.txtLetters);
        letterInput.setCallback(this);
        // The restored word is set before this screen registers as a TextWatcher, so restoring it
        // does not start a lookup from afterTextChanged.
        letterInput.setText(history.word);
        letterInput.addTextChangedListener(new ScrabbleField(letterInput, this, false));
        letterInput.addTextChangedListener(this);
        letterInput.setHint(getString(R.string.lbl_define_a_word));
        letterInput.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        // Any editor action, not just Done, counts towards the interstitial interval and refreshes
        // the definition; returning true consumes the action.
        letterInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);

            refreshDefinition();
            return true;
        });

        // Button Views
        TextView clearButton = (TextView) findViewById(R.id.clearButton);
        TextView findButton = (TextView) findViewById(R.id.findButton);
        clearButton.setOnClickListener(new DefineWordClickListener(this, 0));
        findButton.setOnClickListener(new DefineWordClickListener(this, 1));

        // Instantiate variables
        super.initContext(this);
        initializeBannerAd();
        loadInterstitialAd();
        // The task must exist before refreshDefinition runs below, since that method calls cancel
        // or getDefinition on it.
        definitionTask = new DefineWordTask(this, this);

        hideKeyboard(letterInput);
        if (!history.isEmpty()) {
            refreshDefinition();
        }
    }

    @Override
    public void applyInsetsToViews() {
        applyInsetsToViews(new KeyboardInsetsListener(this, 4));
    }

    @Override
    public void onDestroy() {
        definitionTask.cancel();
        super.onDestroy();
    }

    // region DefineWordTask.DefineWordCallback

    @Override
    public void doPostExecute(Spanned result) {
        hideView(loadingBar);
        hideView(titleView);
        hideView(watermark);

        definitionText.setText(result);
        showView(definitionScroll);
    }

    // endregion

    // region DictionaryCallback

    @Override
    public final void onDictionaryChange(String newDictionaryCode) {
        // A dictionary change only hides the keyboard here; the shown definition is left as it is.
        hideKeyboard(letterInput);
    }

    // endregion

    public final void refreshDefinition() {
        // The term is saved to history even when it is too short to look up, so afterTextChanged
        // compares later edits against it. With "a" the pending task is cancelled and the prompt
        // is shown; with "ab" the loading bar appears and getDefinition is called.
        String term = letterInput.getText().toString();
        history.save(term);

        if (term.length() < 2) {
            definitionTask.cancel();

            hideView(definitionScroll);
            hideView(loadingBar);

            showView(titleView);
            showView(watermark);
        } else {
            showView(loadingBar);
            hideView(definitionScroll);
            hideView(titleView);
            hideView(watermark);

            definitionTask.getDefinition(term);
        }
    }

    // region TextWatcher
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!isClearingWords) {
            // Skips the lookup when the text still matches the saved word, so an event that leaves
            // the word unchanged does not restart it; while isClearingWords is set nothing runs at
            // all.
            boolean different = !history.word.equals(letterInput.getText().toString());
            if (different) {
                AdvertActivity.isDirty = true;
                refreshDefinition();
            }
        }
    }
    // endregion

    // region IScrabbleEditTextCallback
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onRemoveLetter() {

    }
    // endregion

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Base menu handling runs, but the click is still reported as unhandled.
        super.onMenuItemClick(item);
        return false;
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // Every context item is reported as handled, with no action taken here.
        return true;
    }
}

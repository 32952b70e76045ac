/*
 * Find-words screen: rack letters plus optional starts-with, contains and ends-with filters are
 * saved to a history object and, when their combined length is at least two, passed to a
 * FindWordsTask whose doPostExecute or onFailure callback fills the word list and a summary line.
 * Searches start from afterTextChanged or the keyboard action key, each guarded by hasInputChanged
 * so identical input is not searched twice, and clear() uses the isClearingWords flag to empty the
 * fields without triggering searches. Tapping a word opens a definition dialog, and a loaded
 * native ad refreshes the current list adapter.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Logger;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.FindWordsTask;
import com.ixlemex.wordhelper.utils.FindWordsHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

public class NewFindWordsActivity extends BaseSolverActivity implements AdapterView.OnItemClickListener, FindWordsTask.FindWordsCallback, TextView.OnEditorActionListener, TextWatcher, ScrabbleEditText.IScrabbleEditTextCallback, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {

    // region UI
    public ScrabbleEditText letterInput;
    public EditText startsWithInput;
    public EditText containsInput;
    public EditText endsWithInput;
    public TextView resultsTitle;
    public ListView wordList;
    public ProgressBar loadingBar;
    public ImageView watermark;
    // endregion

    // region Instance variables
    public FindWordsHistory history;
    /**
     * Created late in onCreate; findWords uses it, so it must exist before the history-driven
     * search at the end of onCreate.
     */
    public FindWordsTask findTask;
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_find_words);

        history = new FindWordsHistory();
        history.print();

        // Get references to icon views
        watermark = (ImageView) findViewById(R.id.watermark);
        showView(watermark);
        loadingBar = (ProgressBar) findViewById(R.id.wordsLoading);
        hideView(loadingBar);
        resultsTitle = (TextView) findViewById(R.id.resultsTitle);

        // Get references to views
        wordList = (ListView) findViewById(R.id.wordList);

        // With no layout animation, a new result set appears without animating its rows.
        wordList.setLayoutAnimation(null);
        wordList.setOnItemClickListener(this);
        // Touching the list hides the keyboard; returning false still lets the list scroll and
        // deliver item clicks.
        wordList.setOnTouchListener((view, motionEvent) -> {
            try {
                hideKeyboard(letterInput);
                view.performClick();
            } catch (Exception e) {
                Logger.e("NewFindWordsActivity", "Error: " + e.getMessage(), e);
            }
            return false;
        });

        letterInput = (ScrabbleEditText) findViewById(R.id.txtLetters);
        letterInput.setCallback(this);
        // Each field gets its saved text before this activity is added as a watcher, so restoring
        // history fires no searches; only the letters field passes true to ScrabbleField, the
        // three filters use the two-argument form.
        letterInput.setText(history.letters);
        letterInput.addTextChangedListener(new ScrabbleField(letterInput, this, true));
        letterInput.addTextChangedListener(this);
        letterInput.setOnEditorActionListener(this);

        startsWithInput = (EditText) findViewById(R.id.txtStartsWith);
        startsWithInput.setText(history.starts);
        startsWithInput.addTextChangedListener(new ScrabbleField(startsWithInput, this));
        startsWithInput.addTextChangedListener(this);
        startsWithInput.setOnEditorActionListener(this);

        containsInput = (EditText) findViewById(R.id.txtContains);
        containsInput.setText(history.contains);
        containsInput.addTextChangedListener(new ScrabbleField(containsInput, this));
        containsInput.addTextChangedListener(this);
        containsInput.setOnEditorActionListener(this);

        endsWithInput = (EditText) findViewById(R.id.txtEndsWith);
        endsWithInput.setText(history.ends);
        endsWithInput.addTextChangedListener(new ScrabbleField(endsWithInput, this));
        endsWithInput.addTextChangedListener(this);
        endsWithInput.setOnEditorActionListener(this);

        TextView findButton = (TextView) findViewById(R.id.findButton);
        findButton.setOnClickListener(new FindWordsClickListener(this, 0));

        TextView clearButton = (TextView) findViewById(R.id.clearButton);
        clearButton.setOnClickListener(new FindWordsClickListener(this, 1));

        // Instantiate variables
        super.initContext(this);
        mNativeAdCallback = this;
        initializeBannerAd();
        loadInterstitialAd();
        loadNativeAd();
        findTask = new FindWordsTask(this);

        hideKeyboard(letterInput);

        showRatingDialog();
        // A restored non-empty history triggers a search straight away, which relies on findTask
        // having been created above.
        if (!history.isEmpty()) {
            findWords();
        }
    }

    @Override
    public void applyInsetsToViews() {
        applyInsetsToViews(new KeyboardInsetsListener(this, 5));
    }

    public void clear() {
        // Held for the whole method so the four setText calls below, each of which fires
        // afterTextChanged, do not start searches; it is reset only at the end.
        isClearingWords = true;

        letterInput.setText("");
        startsWithInput.setText("");
        containsInput.setText("");
        endsWithInput.setText("");
        letterInput.requestFocus();

        // Cancels any running search and empties history, so the next edit is compared against
        // blank fields.
        findTask.cancel();
        history.clear();

        hideResults();

        isClearingWords = false;
    }

    @Override
    public void onDestroy() {
        findTask.shutdown();
        super.onDestroy();
    }

    /**
     * Check if any input text boxes have changed to see if we need to refresh the words list
     *
     * @return If input text boxes have changed
     */
    public final boolean hasInputChanged() {
        String letters = letterInput.getText().toString();
        String starts = startsWithInput.getText().toString();
        String contains = containsInput.getText().toString();
        String ends = endsWithInput.getText().toString();

        // Compares against the last saved query; findWords saves every query, including ones too
        // short to run.
        return !history.isEqual(letters, starts, contains, ends);
    }

    /**
     * Calls {@link FindWordsTask} to search for words from input information
     */
    public void findWords() {
        String letters = letterInput.getText().toString();
        String starts = startsWithInput.getText().toString();
        String contains = containsInput.getText().toString();
        String ends = endsWithInput.getText().toString();
        // The threshold uses the total of all four fields, so letters "a" plus ends-with "s"
        // (total 2) is searched while letters "a" alone (total 1) is not.
        int textLength = letters.length() + starts.length() + contains.length() + ends.length();

        // Saved before the length check, so hasInputChanged treats a too-short query as already
        // handled and will not re-run it.
        history.save(letters, starts, contains, ends);

        if (textLength < 2) {
            findTask.cancel();
            hideResults();
        } else {
            hideView(wordList);
            hideView(resultsTitle);
            showView(loadingBar);
            refreshNativeAd();

            ScrabbleSolver.getInstance().assetManager = getApplication().getAssets();
            findTask.execute(letters, starts, contains, ends);
        }
    }

    /**
     * Reset UI if there are no results returned. Hides word list and displays instructions.
     */
    public void hideResults() {
        hideView(wordList);
        // Removing the adapter drops the old results, and onNativeAdLoaded then finds no adapter
        // to refresh.
        wordList.setAdapter(null);

        hideView(loadingBar);
        showView(watermark);

        showView(resultsTitle);
        resultsTitle.setText(getString(R.string.please_enter_rack_letters));
    }

    /**
     * Shows how many words were found and how long the search took.
     */
    public final void showResultSummary(double timeTaken, int wordCount) {
        // Singular only for exactly one word; 0 and 2 or more use the plural string.
        int wordOrWords = wordCount == 1 ? R.string.word : R.string.words;
        String wordString = getString(wordOrWords);
        // Arguments are passed in the order word count, singular or plural word, time taken.
        resultsTitle.setText(String.format(getResources().getString(R.string.lbl_we_found), wordCount, wordString, timeTaken));
    }

    @Override
    public final void onDictionaryChange(String newDictionaryCode) {
        hideKeyboard(letterInput);
    }

    // region FindWordsTask.FindWordsCallback

    @Override
    public void doPostExecute(FindWordsTask.FindWordsResult words) {
        // Empty results reset the screen first, then showResultSummary overwrites the prompt that
        // hideResults set, so the title reports zero words along with the time taken.
        if (words.isEmpty()) {
            hideResults();
            showResultSummary(words.timeTaken, 0);
        } else {
            // A fresh adapter is built for every result; this activity serves as both the context
            // and the WordCallback that receives word taps.
            WordAdapter adapter = new WordAdapter(this,this, R.layout.list_item_word, words.words);
            wordList.setAdapter(adapter);
            wordList.setSelector(R.drawable.listview_transparent);

            showView(wordList);

            hideView(loadingBar);
            hideView(watermark);

            showView(resultsTitle);
            showResultSummary(words.timeTaken, words.wordCount);
        }
    }

    @Override
    public void onFailure() {
        // Failure ends in the same state as an empty search, with 0.0 as the reported time.
        hideResults();
        showResultSummary(0.0, 0);
    }

    // endregion

    // region TextView.OnEditorActionListener

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // IME Search and Done are accepted with or without an event, while a hardware Enter is
        // matched only on key down, so the matching key up returns false; event can be null for
        // IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);

            hideKeyboard(tv);
            // Searches only when some field differs from the last saved query; the action is
            // consumed either way.
            if (hasInputChanged()) {
                findWords();
            }
            return true;
        }

        return false;
    }

    // endregion

    // region TextWatcher
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every field shares this watcher, so one edit in any field starts at most one search, and
        // none while clear() is emptying the fields.
        if (!isClearingWords && hasInputChanged()) {
            AdvertActivity.isDirty = true;
            findWords();
        }
    }

    // endregion

    // region AdapterView.OnItemClickListener

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Row clicks only dismiss the keyboard; definitions are opened through onWordClicked.
            hideKeyboard(letterInput);
        } catch (Exception e) {
            Logger.e("NewFindWordsActivity", "Error: " + e.getMessage(), e);
        }
    }

    // endregion

    // region WordAdapter.WordCallback

    @Override
    public void onWordClicked(View view, Word word) {
        hideKeyboard(view);

        // Launch Definition dialog if clickable word has been clicked
        if (word != null && word.word() != null) {
            // Reached only for a non-null word with non-null text; other taps do nothing beyond
            // hiding the keyboard.
            DefinitionDialog dialog = new DefinitionDialog(this,word.word());
            dialog.show();
        }
    }

    @Override
    public void onNativeAdLoaded() {
        // The cast expects the list to hold either a WordAdapter or no adapter; with none set (no
        // results yet, or after hideResults) nothing is refreshed.
        WordAdapter adapter = (WordAdapter) wordList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // endregion

    // region IScrabbleEditTextCallback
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

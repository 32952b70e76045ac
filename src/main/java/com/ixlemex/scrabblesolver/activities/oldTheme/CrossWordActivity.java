package com.ixlemex.scrabblesolver.activities.oldTheme;

import app.dispatch.InsetsApplier;

import app.tasks.FocusChangeDispatcher;

import common.EditorActionHandler;

import android.content.res.Configuration;
import android.os.Bundle;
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
import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Constants;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.CrossWordTask;
import com.ixlemex.wordhelper.utils.CrossWordHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

/**
 * Cross Word Activity<br>
 * used to return a list of words matching a crossword pattern
 *
 */
public class CrossWordActivity extends OldContextActivity implements CrossWordTask.CrossWordCallback, ListView.OnItemClickListener, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {
    public static final int DEFAULT_VALUE = 0;
    public EditText txtLetters;
    public EditText focusOverride;
    public ImageView watermark;
    public TextView txtResultsTitle;
    public ScrabbleKeyboard keyboard;
    public ListView wordList;
    public ProgressBar wordsLoading;
    public CrossWordTask crossWordTask;
    public CrossWordHistory history;

    @Override
    public void applyInsetsToViews() {
        applyInsetsToViews(new InsetsApplier(8, this));
    }

    @Override
    public void doPostExecute(CrossWordTask.CrossWordResult result) {
        // showPrompt sets the prompt text, then showFoundCount replaces it with a zero count for
        // the pattern.
        if (result.isEmpty()) {
            showPrompt();
            showFoundCount(0, result.pattern);
            return;
        }
        WordAdapter adapter = new WordAdapter(this, this,
                R.layout.list_words, result.words);
        wordList.setAdapter(adapter);
        wordList.setSelector(R.drawable.listview_transparent);
        showView(wordList);
        // The spinner shown by crossWordCheck is hidden once results arrive.
        hideView(wordsLoading);
        hideView(watermark);
        showView(txtResultsTitle);
        showFoundCount(result.wordCount, result.pattern);
    }

    /**
     * The loading spinner and the list are hidden, and the adapter is dropped so stale matches
     * can't reappear.
     */
    public final void showPrompt() {
        hideView(wordsLoading);
        hideView(wordList);
        wordList.setAdapter(null);
        showView(watermark);
        showView(txtResultsTitle);
        txtResultsTitle.setText(getString(R.string.please_enter_word_you_would_like_to_pattern));
    }

    /**
     * Shows the results title with the number of words found and the pattern
     *
     * @param wordCount how many words were found
     * @param pattern   the pattern that was searched
     */
    public final void showFoundCount(int wordCount, String pattern) {
        // Only a count of exactly 1 takes the singular: 0 words, 1 word, 2 words.
        String word = (wordCount == 1 ? getString(R.string.word) : getString(R.string.words));
        // The format arguments go in the order count, word or words, pattern.
        txtResultsTitle.setText(String.format(getResources().getString(R.string.lbl_we_found_pattern), wordCount, word, pattern));
    }

    public void crossWordCheck() {
        String word = txtLetters.getText().toString();
        // The pattern is saved before the length check, so a short or empty entry also replaces
        // the stored one.
        this.history.save(word);
        // Patterns under 2 characters cancel the task and show the prompt rather than searching.
        if (word.length() < 2) {
            crossWordTask.cancel();
            showPrompt();
            return;
        }
        hideView(wordList);
        hideView(txtResultsTitle);
        // The spinner stays visible until doPostExecute, onFailure or showPrompt hides it.
        showView(wordsLoading);
        keyboard.hideSoftKeyboard();
        refreshNativeAd();
        // The solver gets the asset manager before execute, ahead of the task running.
        ScrabbleSolver.getInstance().assetManager = getApplication().getAssets();
        crossWordTask.execute(word);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.keyCLEAR) {
            // reset pattern and reload the default message.
            txtLetters.setText("");
            // Clearing also cancels the task and wipes history, so the next launch doesn't re-run
            // a search.
            crossWordTask.cancel();
            this.history.clear();
            showPrompt();
        } else if (id == R.id.keyACTION) {
            showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            this.crossWordCheck();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mIsLandscape is static and shared by every ScrabbleKeyboard. Any orientation other than
        // landscape or portrait leaves it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScrabbleKeyboard.mIsLandscape = true;
            this.keyboard.hideCustomKeyboard();
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ScrabbleKeyboard.mIsLandscape = false;
                this.keyboard.hideCustomKeyboard();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load content
        setContentView(R.layout.activity_crossword);
        // init history so we can save / retrieve any previous searches
        this.history = new CrossWordHistory();
        this.history.print();
        // load action buttons content and assign click listener
        Buttons.init(this, R.id.keyACTION, this);
        // assign the icon font to the clear button
        FontHelper.getInstance().applyTextView(this, R.id.keyCLEAR, "fa.ttf");
        // now we can assign the click action.
        Buttons.init(this, R.id.keyCLEAR, this);
        // hide loading indicator
        wordsLoading = (ProgressBar) findViewById(R.id.wordsLoading);
        hideView(wordsLoading);
        // load list
        wordList = (ListView) findViewById(R.id.wordList);
        wordList.setOnItemClickListener(this);
        // associate keyboard with letter input box
        keyboard = new ScrabbleKeyboard(this, R.id.rackKeyboard);
        keyboard.registerEditText(R.id.txtLetters);
        // load logo
        watermark = (ImageView) findViewById(R.id.watermark);
        showView(watermark);
        // register action bar events
        ScrabbleActionBar.getInstance().registerEvents(this, this.keyboard);
        // setup feedback for what to do next
        txtResultsTitle = (TextView) findViewById(R.id.resultsTitle);
        txtResultsTitle.setText(getString(R.string.please_enter_word_you_would_like_to_pattern));
        // listen for text changes within box
        txtLetters = (EditText) findViewById(R.id.txtLetters);
        // The saved pattern is restored before the watcher is added, so the watcher doesn't see
        // this setText.
        txtLetters.setText(this.history.word);
        txtLetters.addTextChangedListener(new ScrabbleField(txtLetters, this, true, 15));
        txtLetters.setHint(getString(R.string.lbl_pattern_t_s));
        txtLetters.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        // listen for soft keyboard actions and focus changes
        txtLetters.setOnEditorActionListener(new EditorActionHandler(this, 1));
        txtLetters.setOnFocusChangeListener(new FocusChangeDispatcher(3, this));
        // give focus to EditText.
        txtLetters.requestFocus();
        super.initContext();
        // The callback is set before loadNativeAd so that onNativeAdLoaded reaches this activity.
        mNativeAdCallback = this;
        initializeBannerAd();
        loadInterstitialAd();
        loadNativeAd();
        // setup background process
        crossWordTask = new CrossWordTask(this);
        // crossWordTask is created just above because crossWordCheck executes it. Only a stored pattern
        // triggers an automatic search.
        if (!this.history.isEmpty()) {
            crossWordCheck();
        }
    }

    @Override
    public void onDestroy() {
        // The task is shut down before the base class tears the activity down.
        crossWordTask.shutdown();
        super.onDestroy();
    }

    @Override
    public void onFailure(String pattern) {
        // The failed pattern is reported with a zero count, the same as an empty result.
        showPrompt();
        showFoundCount(0, pattern);
    }

    @Override
    public void onNativeAdLoaded() {
        // update the list when ad is loaded...
        WordAdapter adapter = (WordAdapter) wordList.getAdapter();
        // The adapter is null until a non-empty result has arrived.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> l, View view, int i, long id) {
        // nothing to do here as user clicks definition button
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboard != null)
            keyboard.onResume();

        if (focusOverride != null)
            focusOverride.requestFocus();

        ScrabbleActionBar.getInstance().onResume();
    }

    /**
     * Used to show definition of word user clicked on.
     */
    @Override
    public void onWordClicked(View view, Word word) {
        // A null word, or a word with no text, opens no dialog.
        if (word != null && word.word() != null) {
            DefinitionDialog dlgDefinition = new DefinitionDialog(this, word.word());
            dlgDefinition.show();
        }
    }

    @Override
    public void onDictionaryChange(String dictionary) {
    }

}

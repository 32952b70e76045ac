/*
 * Checks whether a typed word is in the dictionary and shows a green or red verdict. onCreate
 * builds the views, binds the ScrabbleKeyboard to the letter field, restores the last word from
 * CheckWordHistory and creates the CheckWordTask, then rechecks that word if the history holds
 * one. checkWord, reached from the action key, saves the input and either resets the screen for
 * short input or runs the task. The outcome arrives through the CheckWordCallback methods
 * doPostExecute and onFailure. The clear key empties the field, cancels the task, wipes the
 * history and restores the prompt.
 */
package com.ixlemex.scrabblesolver.activities.oldTheme;

import app.dispatch.InsetsApplier;

import app.tasks.FocusChangeDispatcher;

import common.EditorActionHandler;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Constants;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.wordhelper.tasks.CheckWordTask;
import com.ixlemex.wordhelper.utils.CheckWordHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

/**
 * Check Word Activity<br>
 * used to return a result if word was found inside dictionary
 *
 */
public class CheckWordActivity extends OldContextActivity implements CheckWordTask.CheckWordCallback {
    public static final int DEFAULT_VALUE = 0;
    public TextView wordFoundText;
    public RelativeLayout wordResultContainer;
    public EditText txtLetters;
    public EditText focusOverride;
    public ImageView watermark;
    public ScrabbleKeyboard keyboard;
    /**
     * Created near the end of onCreate. checkWord and the clear key use it, and onDestroy shuts it
     * down.
     */
    public CheckWordTask checkTask;
    /**
     * Holds the most recent search. onCreate restores it into the letter field and, if it is not
     * empty, rechecks it automatically.
     */
    public CheckWordHistory history;
    public TextView txtResultsTitle;
    public View wordFoundTextContainer;

    @Override
    public void applyInsetsToViews() {
        applyInsetsToViews(new InsetsApplier(7, this));
    }

    @Override
    public void doPostExecute(CheckWordTask.CheckWordResult result) {
        // Swaps the prompt title and watermark for the verdict text before filling it in.
        hideView(txtResultsTitle);
        showView(wordFoundText);
        hideView(watermark);
        String found = getString(result.isFound() ? R.string.lbl_was_found : R.string.lbl_was_not_found);
        // Green means found and red means not found. The container and the text get the same
        // colour, so the text box blends into its background.
        int bgColor = result.isFound() ? 0xFF718B4A : 0xFFFF3434;
        int textBgColor = result.isFound() ? 0xFF718B4A : 0xFFFF3434;
        // The pieces are joined with no separators, so any spacing must come from the string
        // resources. Locale.ENGLISH keeps upper-casing of the dictionary name independent of the
        // device locale; for example, a Turkish locale would otherwise turn "i" into a dotted
        // capital.
        String textContent = getString(R.string.lbl_the_word) + result.word() + found + result.dictionary().toUpperCase(Locale.ENGLISH) + getString(R.string.lbl_dictionary);
        // The joined text is parsed as HTML, so tags inside the string resources are rendered
        // rather than shown.
        wordFoundText.setText(HtmlCompat.fromHtml(textContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
        wordResultContainer.setBackgroundColor(bgColor);
        wordFoundText.setBackgroundColor(textBgColor);

    }

    /**
     * Restores the start-up look: prompt title, watermark and white background. The clear key,
     * too-short input and onFailure all use it.
     */
    public final void resetResultView() {
        showView(txtResultsTitle);
        hideView(wordFoundText);
        showView(watermark);
        wordResultContainer.setBackgroundColor(Color.WHITE);
    }

    public void checkWord() {
        String word = txtLetters.getText().toString();
        // The word is saved before the length check, so even an empty or one-letter entry replaces
        // the stored search.
        this.history.save(word);
        // Input under two letters, such as "a" (length 1), is never searched. Any running check is
        // cancelled and the prompt is shown again.
        if (word.length() < 2) {
            this.checkTask.cancel();
            resetResultView();
            return;
        }
        keyboard.hideSoftKeyboard();
        // The solver singleton is given the app's assets before every run, just ahead of the task
        // that uses it.
        ScrabbleSolver.getInstance().assetManager = getApplication().getAssets();
        checkTask.execute(word);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first. Only the clear and action keys are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.keyCLEAR) {
            // reset and clear existing inputs and messages
            txtLetters.setText("");
            // The task is cancelled and the history cleared, so a cleared field is not restored or
            // rechecked on the next launch.
            checkTask.cancel();
            history.clear();
            resetResultView();
        } else if (id == R.id.keyACTION) {
            // check word to see if it exists
            showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            this.checkWord();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This flag is static, so it is shared by every ScrabbleKeyboard. Any other
            // orientation value leaves the flag and the keyboard unchanged.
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
        // load content from layout
        setContentView(R.layout.activity_checkword);
        // init history so we can save / retrieve any previous searches
        this.history = new CheckWordHistory();
        this.history.print();
        // assign click listener to several key ids
        Buttons.init(this, R.id.keyACTION, this);
        Buttons.init(this, R.id.keyCLEAR, this);
        // apply the icon font to the clear button
        FontHelper.getInstance().applyTextView(this, R.id.keyCLEAR, "fa.ttf");
        // setup default after content and behaviour has been assigned.
        txtResultsTitle = (TextView) findViewById(R.id.resultsTitle);
        txtResultsTitle.setText(this.getString(R.string.please_enter_word_you_would_like_to_check));
        // associate keyboard with letter input box
        keyboard = new ScrabbleKeyboard(this, R.id.rackKeyboard);
        // The keyboard is bound to the field before it is passed to the action bar registration
        // below.
        keyboard.registerEditText(R.id.txtLetters);
        // register action bar events
        ScrabbleActionBar.getInstance().registerEvents(this, this.keyboard);

        // hide the feedback message and show the logo
        wordFoundText = (TextView) findViewById(R.id.wordFoundText);
        hideView(wordFoundText);
        wordFoundText.setTextColor(Color.WHITE);
        watermark = (ImageView) findViewById(R.id.watermark);
        showView(watermark);

        // reset the word results container background
        wordResultContainer = (RelativeLayout) findViewById(R.id.wordResultContainer);
        wordResultContainer.setBackgroundColor(Color.WHITE);
        wordFoundTextContainer = findViewById(R.id.wordFoundTextContainer);
        // listen for text changes within box
        txtLetters = (EditText) findViewById(R.id.txtLetters);
        txtLetters.setText(this.history.word);
        txtLetters.addTextChangedListener(new ScrabbleField(txtLetters, this, false));
        txtLetters.setHint(getString(R.string.lbl_check_word));
        txtLetters.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        // listen for soft keyboard actions and focus changes
        txtLetters.setOnEditorActionListener(new EditorActionHandler(this, 0));
        txtLetters.setOnFocusChangeListener(new FocusChangeDispatcher(2, this));
        // give focus to EditText.
        txtLetters.requestFocus();
        super.initContext();
        initializeBannerAd();
        loadInterstitialAd();
        // setup background process
        checkTask = new CheckWordTask(this);
        // process most recent search
        if (!this.history.isEmpty()) {
            checkWord();
        }

    }

    @Override
    public void onDestroy() {
        // The task is shut down before the parent tears the activity down.
        checkTask.shutdown();
        super.onDestroy();
    }

    @Override
    public void onFailure() {
        resetResultView();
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

    @Override
    public void onDictionaryChange(String dictionary) {
    }
}

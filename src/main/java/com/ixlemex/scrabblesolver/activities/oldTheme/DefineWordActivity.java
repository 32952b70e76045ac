/*
 * Lets the user type a word and shows its definition. onCreate builds the views, refills the input
 * from DefineWordHistory, creates a DefineWordTask with this activity as its callback and, when
 * the history is not empty, runs searchDefinition at once. The action key and the restore both go
 * through searchDefinition: it either resets the screen to its prompt state or shows the loading
 * bar and asks the task, whose result comes back through doPostExecute. The clear key empties the
 * views, cancels the task and clears the history.
 */
package com.ixlemex.scrabblesolver.activities.oldTheme;

import app.dispatch.InsetsApplier;

import app.tasks.FocusChangeDispatcher;

import common.EditorActionHandler;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Constants;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.wordhelper.tasks.DefineWordTask;
import com.ixlemex.wordhelper.utils.DefineWordHistory;

public class DefineWordActivity extends OldContextActivity implements View.OnClickListener, DefineWordTask.DefineWordCallback {

    public static final int ZERO_VALUE = 0;

    public EditText letterField;
    public TextView resultsTitle;
    public ImageView watermark;
    public ProgressBar loadingIndicator;
    public TextView definitionText;
    public ScrabbleKeyboard keyboard;
    /**
     * Created near the end of onCreate, after the views it updates have been looked up; cancelled
     * in onDestroy.
     */
    public DefineWordTask defineTask;
    public DefineWordHistory wordHistory;
    /**
     * Not assigned within this class; onResume re-focuses it only when it is non-null.
     */
    public EditText focusView;
    public View resultContainer;

    @Override
    public void applyInsetsToViews() {
        // Replaces the base no-argument form, which passes null, so this screen hands its own
        // customizer to the root view's insets listener.
        applyInsetsToViews(new InsetsApplier(9, this));
    }

    @Override
    public final void onDictionaryChange(final String dictionary) {
        // not required
    }

    @Override
    public void doPostExecute(Spanned result) {
        hideView(loadingIndicator);
        hideView(resultsTitle);
        hideView(watermark);
        // The text is set before the view is shown, so the old definition never appears for the
        // new word.
        definitionText.setText(result);
        showView(definitionText);
    }

    /**
     * The word is saved to history before the length check, so an empty or one-letter entry is
     * saved too. For "a" (length 1) the task is cancelled and the prompt title and watermark
     * return; for "ab" the loading bar shows and a request starts.
     */
    public final void searchDefinition() {
        final EditText editText = letterField;
        final String word = editText.getText().toString();
        wordHistory.save(word);

        if (word.length() < 2) {
            // Stops any request still running for an earlier, longer word before the idle views
            // are restored.
            defineTask.cancel();
            hideView(definitionText);
            hideView(loadingIndicator);
            showView(resultsTitle);
            showView(watermark);
            return;
        }

        showView(loadingIndicator);
        hideView(definitionText);
        hideView(resultsTitle);
        hideView(watermark);
        // The loading bar shown above stays up until doPostExecute hides it.
        defineTask.getDefinition(word);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the clear and action keys are handled here.
        super.onClick(v);

        final int id = v.getId();

        if (id == ResourceIds.id.keyCLEAR) {
            letterField.setText("");
            definitionText.setText("");

            defineTask.cancel();
            // Clearing the history matters because onCreate checks isEmpty on it to decide whether
            // to search on start.
            wordHistory.clear();

            hideView(definitionText);
            hideView(loadingIndicator);
            showView(resultsTitle);
            showView(watermark);
        } else if (id == ResourceIds.id.keyACTION) {
            showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            keyboard.hideSoftKeyboard();
            searchDefinition();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // mIsLandscape is static, so the flag set here is shared with every screen that uses
            // ScrabbleKeyboard. Orientations other than landscape and portrait leave both the flag
            // and the keyboard as they were.
            ScrabbleKeyboard.mIsLandscape = true;
            keyboard.hideCustomKeyboard();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScrabbleKeyboard.mIsLandscape = false;
            keyboard.hideCustomKeyboard();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(ResourceIds.layout.activity_defineword);

        wordHistory = new DefineWordHistory();
        wordHistory.print();

        loadingIndicator = findViewById(ResourceIds.id.definitionLoading);
        hideView(loadingIndicator);
        definitionText = findViewById(ResourceIds.id.definitionText);
        watermark = findViewById(ResourceIds.id.watermark);

        Buttons.init(this, ResourceIds.id.keyACTION, this);
        FontHelper.getInstance().applyTextView(this, ResourceIds.id.keyCLEAR, "fa.ttf");
        Buttons.init(this, ResourceIds.id.keyCLEAR, this);
        keyboard = new ScrabbleKeyboard(this, ResourceIds.id.rackKeyboard);
        keyboard.registerEditText(ResourceIds.id.txtLetters);
        ScrabbleActionBar.getInstance().registerEvents(this, keyboard);

        resultsTitle = findViewById(ResourceIds.id.resultsTitle);
        resultsTitle.setText(getString(ResourceIds.string.please_enter_word_you_would_like_to_define));
        resultContainer = findViewById(ResourceIds.id.wordResultContainer);

        letterField = findViewById(ResourceIds.id.txtLetters);
        final EditText editText = letterField;
        // The restored word is set before the ScrabbleField watcher is added, so this setText does
        // not pass through that watcher.
        editText.setText(wordHistory.word);
        editText.addTextChangedListener(new ScrabbleField(editText, this, false));
        final String imageLabelText = getString(ResourceIds.string.lbl_define_a_word);
        editText.setHint(imageLabelText);
        final String goLabel = getString(ResourceIds.string.txt_label_go);
        editText.setImeActionLabel(goLabel, EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new EditorActionHandler(this, 2));
        editText.setOnFocusChangeListener(new FocusChangeDispatcher(4, this));
        editText.requestFocus();

        // Runs after the views exist, because the overridden applyInsetsToViews looks up the root
        // view.
        super.initContext();
        initializeBannerAd();
        loadInterstitialAd();

        // searchDefinition needs letterField, wordHistory and this task, so the restore search
        // below must stay after this line.
        defineTask = new DefineWordTask(this, this);

        if (!wordHistory.isEmpty()) {
            searchDefinition();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any running request before the activity is torn down.
        defineTask.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboard != null) {
            keyboard.onResume();
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
        ScrabbleActionBar.getInstance().onResume();
    }
}

/*
 * Checks whether a single typed word is in the current dictionary. Typing and the find button both
 * lead to checkWord, which saves the text to CheckWordHistory and, for two or more characters,
 * runs CheckWordTask. The task answers through doPostExecute, which colors the result area by
 * found or not found, or through onFailure, which returns to the prompt. onCreate restores the
 * last word and checks it at once when history holds one.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.wordhelper.tasks.CheckWordTask;
import com.ixlemex.wordhelper.utils.CheckWordHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

public class NewCheckWordActivity extends BaseSolverActivity implements CheckWordTask.CheckWordCallback, TextWatcher, ScrabbleEditText.IScrabbleEditTextCallback {
    public static final int defaultIndex = 0;
    public CheckWordHistory checkHistory;
    public CheckWordTask checkTask;
    public ScrabbleEditText letterInput;
    public RelativeLayout resultContainer;
    public TextView wordFoundText;
    public ImageView watermark;
    public View wordFoundContainer;
    public TextView resultsTitle;

    @Override
    public void afterTextChanged(Editable editable) {
        // Edits made while the base class is clearing words are ignored. Text equal to the saved
        // word is also skipped; checkWord saves every text it checks, so the same text is not
        // checked twice in a row.
        if (!isClearingWords){
            String text = letterInput.getText().toString();
            if(!checkHistory.word.equals(text)){
                AdvertActivity.isDirty = true;
                checkWord();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void applyInsetsToViews() {
        KeyboardInsetsListener listener =
                new KeyboardInsetsListener(this, 2);
        applyInsetsToViews(listener);
    }

    public void checkWord(){
        String text = letterInput.getText().toString();
        checkHistory.save(new String[]{text});

        // The text is saved even when it is too short. Fewer than two characters cancels any
        // running check and shows the prompt instead: "A" shows the prompt, while "AT" starts the
        // task.
        if(text.length() < 2){
            checkTask.cancel();
            showPrompt();
            return;
        }
        ScrabbleSolver solver = ScrabbleSolver.getInstance();
        solver.assetManager = getApplication().getAssets();
        checkTask.execute(text);
    }

    @Override
    public void doPostExecute(CheckWordTask.CheckWordResult checkWordResult) {
        hideView(resultsTitle);
        hideView(watermark);
        showView(wordFoundText);
        String label = getString(checkWordResult.isFound() ? ResourceIds.string.lbl_was_found : ResourceIds.string.lbl_was_not_found);
        // Found and not-found each use a single RGB value. The container gets it at alpha 0x80,
        // about half transparent, and the text background gets it fully opaque.
        int rColor = checkWordResult.isFound() ? 0x80718B4A : 0x80FF3434;
        int wColor = checkWordResult.isFound() ? 0xFF718B4A : 0xFFFF3434;

        // The message is built as HTML from string resources, the checked word and the upper-cased
        // dictionary name, so any markup in those pieces is rendered.
        wordFoundText.setText(HtmlCompat.fromHtml(
                getString(ResourceIds.string.lbl_the_word)
                        + checkWordResult.word()
                        + label
                        + checkWordResult.dictionary().toUpperCase(Locale.ENGLISH)
                        + getString(ResourceIds.string.lbl_dictionary), HtmlCompat.FROM_HTML_MODE_LEGACY));

        resultContainer.setBackgroundColor(rColor);
        wordFoundText.setBackgroundColor(wColor);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The find button checks the current text explicitly, even when it matches the saved word
        // that afterTextChanged would skip.
        if(view.getId() == ResourceIds.id.findButton){
            showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            hideSoftKeyboard();
            checkWord();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_new_checkword);

        checkHistory = new CheckWordHistory();
        checkHistory.print();

        TextView clearButton = findViewById(ResourceIds.id.clearButton);
        clearButton.setOnClickListener(new WordButtonClickListener(this, 2));

        TextView findButton = findViewById(ResourceIds.id.findButton);
        findButton.setOnClickListener(this);

        wordFoundText = findViewById(ResourceIds.id.wordFoundText);
        hideView(wordFoundText);
        wordFoundText.setTextColor(0xFFFFFFFF);

        watermark = findViewById(ResourceIds.id.watermark);
        showView(watermark);

        resultContainer = findViewById(ResourceIds.id.wordResultContainer);
        resultContainer.setBackgroundColor(Color.TRANSPARENT);
        wordFoundContainer = findViewById(ResourceIds.id.wordFoundTextContainer);
        resultsTitle = findViewById(ResourceIds.id.resultsTitle);
        resultsTitle.setText(getString(ResourceIds.string.please_enter_word_you_would_like_to_check));

        letterInput = findViewById(ResourceIds.id.txtLetters);
        letterInput.setCallback(this);
        // The saved word is set before this activity is added as a text watcher, so restoring it
        // does not trigger afterTextChanged. The explicit check at the end of onCreate runs it
        // instead.
        letterInput.setText(checkHistory.word);
        // ScrabbleField is registered first, so it sees each edit before afterTextChanged here.
        letterInput.addTextChangedListener(new ScrabbleField(letterInput, this, false));
        letterInput.addTextChangedListener(this);
        letterInput.setHint(getString(ResourceIds.string.lbl_menu_check_a_word));
        letterInput.setImeActionLabel(getString(ResourceIds.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        letterInput.setOnEditorActionListener(new WordEditorActionListener(this,defaultIndex));

        super.initContext(this);
        initializeBannerAd();
        loadInterstitialAd();

        // The task is created before the restored word is checked, since checkWord uses it.
        checkTask = new CheckWordTask(this);

        hideKeyboard(letterInput);
        if(!checkHistory.isEmpty()){
            checkWord();
        }
    }

    @Override
    public void onDestroy() {
        checkTask.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        return true;
    }

    @Override
    public final void onDictionaryChange(final String dictionary) {
        // A dictionary change only hides the keyboard; the shown result is not checked again.
        hideKeyboard(letterInput);
    }

    @Override
    public void onFailure() {
        showPrompt();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        return false;
    }

    @Override
    public void onRemoveLetter() {
    }

    /**
     * Returns to the empty state: the watermark and prompt title replace the message, and the
     * container background goes transparent again.
     */
    public final void showPrompt(){
        hideView(wordFoundText);
        showView(watermark);
        showView(resultsTitle);
        resultContainer.setBackgroundColor(Color.TRANSPARENT);
    }
}

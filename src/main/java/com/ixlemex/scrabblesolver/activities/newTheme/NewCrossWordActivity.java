/*
 * Finds words that match a typed crossword pattern. Edits reach crossWordCheck through
 * afterTextChanged; it saves the pattern to CrossWordHistory and, for two or more characters,
 * shows a loading indicator and runs CrossWordTask. Results come back through doPostExecute, which
 * fills a WordAdapter-backed list, or through onFailure. Both fall back to showPrompt plus a zero
 * count when there is nothing to show. Tapping a word opens its definition, and a loaded native ad
 * redraws the list.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Logger;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.CrossWordTask;
import com.ixlemex.wordhelper.utils.CrossWordHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

public class NewCrossWordActivity extends BaseSolverActivity implements CrossWordTask.CrossWordCallback, AdapterView.OnItemClickListener, ScrabbleEditText.IScrabbleEditTextCallback, TextWatcher, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {
    public static final int defaultIndex = 0;
    public CrossWordHistory crossWordHistory;
    public CrossWordTask crossWordTask;
    public ScrabbleEditText letterInput;
    public ImageView watermark;
    public TextView resultsTitle;
    public ListView wordList;
    /**
     * Visible only while a search runs: crossWordCheck shows it, and doPostExecute or showPrompt
     * hide it.
     */
    public ProgressBar loadingIndicator;

    @Override
    public void afterTextChanged(Editable editable) {
        // Ignored while the base class clears words, and when the text equals the saved pattern,
        // which crossWordCheck saves on every call.
        if(!isClearingWords) {
            String text = letterInput.getText().toString();

            if (!crossWordHistory.word.equals(text)) {
                AdvertActivity.isDirty = true;
                crossWordCheck();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged (CharSequence charSequence,int i, int i1, int i2) { }

    @Override
    public void applyInsetsToViews() {
        KeyboardInsetsListener listener =
                new KeyboardInsetsListener(this, 3);
        applyInsetsToViews(listener);
    }

    public void crossWordCheck(){
        String text = letterInput.getText().toString();
        crossWordHistory.save(new String[]{text});

        // Short patterns are still saved. Below two characters any running task is cancelled and
        // the prompt returns: "T" shows the prompt, while "TS" starts a search.
        if (text.length() < 2){
            crossWordTask.cancel();
            showPrompt();
            return;
        }

        // The old list and title are hidden while the new search runs.
        hideView(wordList);
        hideView(resultsTitle);
        showView(loadingIndicator);

        refreshNativeAd();

        ScrabbleSolver solver = ScrabbleSolver.getInstance();
        solver.assetManager = getApplication().getAssets();
        crossWordTask.execute(text);
    }

    @Override
    public void doPostExecute(CrossWordTask.CrossWordResult crossWordResult) {
        // showPrompt resets the title to the prompt, and showResultCount then overwrites it with a
        // zero count for the pattern.
        if(crossWordResult.isEmpty()){
            showPrompt();
            showResultCount(0, crossWordResult.pattern);
            return;
        }

        // A new adapter replaces the previous list for every non-empty result.
        WordAdapter adapter = new WordAdapter(this, this, ResourceIds.layout.list_item_word, crossWordResult.words);
        wordList.setAdapter(adapter);
        wordList.setSelector(ResourceIds.drawable.listview_transparent);

        showView(wordList);
        hideView(loadingIndicator);
        hideView(watermark);
        showView(resultsTitle);
        showResultCount(crossWordResult.wordCount, crossWordResult.pattern);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_new_crossword);

        crossWordHistory = new CrossWordHistory();
        crossWordHistory.print();

        loadingIndicator = findViewById(ResourceIds.id.wordsLoading);
        hideView(loadingIndicator);

        watermark = findViewById(ResourceIds.id.watermark);
        showView(watermark);

        resultsTitle = findViewById(ResourceIds.id.resultsTitle);
        resultsTitle.setText(getString(ResourceIds.string.please_enter_word_you_would_like_to_pattern));

        wordList = findViewById(ResourceIds.id.wordList);
        wordList.setOnItemClickListener(this);
        wordList.setOnTouchListener(new ActivityTouchListener(this, 1));

        letterInput = findViewById(ResourceIds.id.txtLetters);
        letterInput.setCallback(this);
        // The saved pattern is set before this activity becomes a text watcher, so restoring it
        // does not start a search. The explicit call at the end of onCreate does that instead.
        letterInput.setText(crossWordHistory.word);
        // ScrabbleField is added first, so it handles each edit before afterTextChanged here.
        letterInput.addTextChangedListener(new ScrabbleField(letterInput, this, true, 15));
        letterInput.addTextChangedListener(this);
        letterInput.setHint(getString(ResourceIds.string.lbl_pattern_t_s));
        letterInput.setImeActionLabel(getString(ResourceIds.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        letterInput.setOnEditorActionListener(new WordEditorActionListener(this,1));

        TextView clearButton = findViewById(ResourceIds.id.clearButton);
        TextView findButton = findViewById(ResourceIds.id.findButton);

        clearButton.setOnClickListener(new WordButtonClickListener(this,defaultIndex));
        findButton.setOnClickListener(new WordButtonClickListener(this,1));

        super.initContext(this);
        mNativeAdCallback = this;
        initializeBannerAd();
        loadInterstitialAd();
        loadNativeAd();

        // The task is created before the restored pattern is searched, since crossWordCheck
        // executes it.
        crossWordTask = new CrossWordTask(this);

        hideKeyboard(letterInput);

        if(!crossWordHistory.isEmpty()){
            crossWordCheck();
        }
    }

    @Override
    public void onDestroy() {
        crossWordTask.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        return true;
    }

    @Override
    public final void onDictionaryChange(final String dictionary) {
        hideKeyboard(letterInput);
    }

    @Override
    public void onFailure(String pattern) {
        showPrompt();
        showResultCount(0, pattern);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Hiding the keyboard is wrapped so that an exception from it is logged instead of ending
        // the item click.
        try{
            hideKeyboard(letterInput);
        } catch (Exception e){
            Logger.e("NewCrossWordActivity", "Error: " + e.getMessage(), e);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        return false;
    }

    @Override
    public void onNativeAdLoaded() {
        // No adapter exists before the first non-empty result. After that, notifyDataSetChanged
        // makes the list redraw its rows.
        WordAdapter adapter = (WordAdapter)wordList.getAdapter();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemoveLetter() {
    }

    @Override
    public void onWordClicked(View view, Word word) {
        // The keyboard is hidden on every word tap, even when the word has no text and no dialog
        // opens.
        hideKeyboard(view);
        if(word != null && word.word() != null){
           new DefinitionDialog(this,word.word()).show();
        }
    }

    /**
     * Clears the list and its adapter, hides the loading indicator, and puts back the watermark
     * and the prompt title.
     */
    public final void showPrompt(){
        hideView(wordList);
        wordList.setAdapter(null);
        hideView(loadingIndicator);
        showView(watermark);
        showView(resultsTitle);
        resultsTitle.setText(getString(ResourceIds.string.please_enter_word_you_would_like_to_pattern));
    }

    /**
     * The singular string is used only for a count of exactly 1. For example, (0, "TS") formats 0
     * with the plural word and the pattern.
     */
    public final void showResultCount(int count, String pattern){
        String words = getString(count == 1 ? ResourceIds.string.word : ResourceIds.string.words);
        resultsTitle.setText(String.format(getResources().getString(ResourceIds.string.lbl_we_found_pattern), count, words, pattern));
    }
}

/*
 * Searches a dictionary for words built from rack letters plus optional starts-with, contains and
 * ends-with parts, then lists them. onCreate wires the four fields to one shared ScrabbleKeyboard,
 * one editor-action listener and one focus listener, refills them from FindWordsHistory and reruns
 * the last search when history is not empty. findWords saves the inputs, then either resets the
 * screen or starts FindWordsTask; results arrive in doPostExecute or onFailure. The list's adapter
 * is always a WordAdapter or null, which onNativeAdLoaded relies on when it refreshes the list
 * after a native ad loads. Tapping a word opens a DefinitionDialog for it.
 */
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
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleField;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.FindWordsTask;
import com.ixlemex.wordhelper.utils.FindWordsHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

public class FindWordsActivity extends OldContextActivity implements AdapterView.OnItemClickListener,
        FindWordsTask.FindWordsCallback, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {

	public static final int ZERO_VALUE = 0;

	public EditText lettersField;
	public EditText startsField;
	public EditText containsField;
    public EditText endsField;
    public EditText focusView;

    public ProgressBar progressBar;
	public ImageView watermark;
	public TextView resultsTitle;
	public ListView wordList;
	public ScrabbleKeyboard keyboard;
	public FindWordsTask findTask;
    public FindWordsHistory findHistory;

	@Override
    public void applyInsetsToViews() {
        applyInsetsToViews(new InsetsApplier(10, this));
    }

    @Override
    public void onDictionaryChange(final String dictionary) {
        // not required
    }

    @Override
	public void doPostExecute(FindWordsTask.FindWordsResult result) {
		// On an empty result hideResults first sets the prompt title, then showResultSummary
		// overwrites it with a zero count and the time taken.
		if (result.isEmpty()) {
			hideResults();
			showResultSummary(result.timeTaken, ZERO_VALUE);
			return;
		}

		// A new adapter is built for each result, so no rows from the last search remain.
		final WordAdapter adapter = new WordAdapter(this, this, ResourceIds.layout.list_words, result.words);
		wordList.setAdapter(adapter);
		wordList.setSelector(ResourceIds.drawable.listview_transparent);

		showView(wordList);
		showView(resultsTitle);
		hideView(progressBar);
		hideView(watermark);

		final int wordCount = result.wordCount;
		showResultSummary(result.timeTaken, wordCount);
	}

	/**
	 * Only a count of exactly 1 takes the singular form; 0 and 12 both use the plural. The format
	 * string must take the count, the noun and the time, in that order, e.g. 12, "words", 0.4.
	 */
	public final void showResultSummary(double time, int wordCount) {
		final String word, resultSummary;
		if (wordCount == 1) {
			word = getString(ResourceIds.string.word);
		} else {
			word = getString(ResourceIds.string.words);
		}
		resultSummary = String.format(getResources().getString(ResourceIds.string.lbl_we_found), wordCount, word, time);
		resultsTitle.setText(resultSummary);
	}

	/**
	 * The length check uses all four fields joined together, so letters "a" with ends "s" gives
	 * "as" (length 2) and searches, while "a" alone resets the screen. The inputs are saved before
	 * the check, even when no search follows.
	 */
	public void findWords() {
		final String letters = lettersField.getText().toString();
		final String starts = startsField.getText().toString();
		final String contains = containsField.getText().toString();
		final String ends = endsField.getText().toString();
        final String letterForLength = letters + starts + contains + ends;

		findHistory.save(letters, starts, contains, ends);

		if (letterForLength.length() < 2) {
			findTask.cancel();
			hideResults();
			return;
		}

		hideView(wordList);
		hideView(resultsTitle);
		showView(progressBar);
		// The soft keyboard is hidden only when a search actually starts.
		keyboard.hideSoftKeyboard();

        refreshNativeAd();

        // The shared ScrabbleSolver singleton is given the application's AssetManager before every
        // search, ahead of execute.
        ScrabbleSolver.getInstance().assetManager = getApplication().getAssets();

        findTask.execute(letters, starts, contains, ends);
	}

	/**
	 * Clearing returns focus and the custom keyboard to the rack field, so the next input goes
	 * there.
	 */
	public void clear() {
		lettersField.setText("");
		startsField.setText("");
		containsField.setText("");
		endsField.setText("");

		final EditText editText = lettersField;
		editText.requestFocus();
		keyboard.showCustomKeyboard(editText);

		findTask.cancel();
		// Clearing the history stops onCreate from rerunning a search the next time this screen is
		// built.
		findHistory.clear();
		hideResults();
	}

	public void hideResults() {
		hideView(wordList);
		// Dropping the adapter, not just hiding the list, means onNativeAdLoaded later finds null
		// and refreshes nothing.
		wordList.setAdapter(null);
		hideView(progressBar);
		showView(watermark);
		showView(resultsTitle);
		resultsTitle.setText(getString(ResourceIds.string.please_enter_rack_letters));
	}

	@Override public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// not required
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

		if (id == ResourceIds.id.keyFIND) {
			// Locale.ENGLISH keeps the event text the same whatever the device language.
			trackEvent("Button", getLocalClassName(), String.format(Locale.ENGLISH, "Find - Letters: %s, Starts: %s Contains: %s Ends: %s", lettersField.getText().toString(), startsField.getText().toString(), containsField.getText().toString(), endsField.getText().toString()));
			showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
			findWords();
		} else if (id == ResourceIds.id.keyCLEAR) {
			trackEvent("Button", getLocalClassName(), "Clear");
			clear();
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
		setContentView(ResourceIds.layout.activity_findwords);

        findHistory = new FindWordsHistory();
        findHistory.print();

		watermark = findViewById(ResourceIds.id.watermark);
		showView(watermark);

		wordList = findViewById(ResourceIds.id.wordList);
		wordList.setOnItemClickListener(this);

		progressBar = findViewById(ResourceIds.id.wordsLoading);
		hideView(progressBar);

		resultsTitle = findViewById(ResourceIds.id.resultsTitle);

		// One action listener and one focus listener are shared by all four fields.
		final EditText.OnEditorActionListener wordListener = new EditorActionHandler(this, 3);
		final View.OnFocusChangeListener focusListener =
                new FocusChangeDispatcher(5, this);

        keyboard = new ScrabbleKeyboard(this, ResourceIds.id.rackKeyboard);
        // The keyboard registers fields by id, so this works before the fields themselves are
        // looked up below.
        keyboard.registerEditText(ResourceIds.id.txtLetters);
        keyboard.registerEditText(ResourceIds.id.txtStartsWith);
        keyboard.registerEditText(ResourceIds.id.txtContains);
        keyboard.registerEditText(ResourceIds.id.txtEndsWith);

        Buttons.init(this, ResourceIds.id.keyFIND, this);

        FontHelper.getInstance().applyTextView(this, ResourceIds.id.keyCLEAR, "fa.ttf");
		Buttons.init(this, ResourceIds.id.keyCLEAR, this);
        ScrabbleActionBar.getInstance().registerEvents(this, keyboard);

		lettersField = findViewById(ResourceIds.id.txtLetters);
        // Each saved value is set before its ScrabbleField watcher is added, so restoring it does
        // not pass through the watcher.
        lettersField.setText(findHistory.letters);
		lettersField.setImeActionLabel(getString(ResourceIds.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
		lettersField.setOnEditorActionListener(wordListener);
		final EditText editText = lettersField;
		// Only the rack field gets the three-argument ScrabbleField with true; the other three
		// fields use the two-argument form.
		editText.addTextChangedListener(new ScrabbleField(editText, this, true));
		editText.setOnFocusChangeListener(focusListener);
		editText.requestFocus();

		startsField = findViewById(ResourceIds.id.txtStartsWith);
        startsField.setText(findHistory.starts);
		startsField.setImeActionLabel(getString(ResourceIds.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
		startsField.setOnEditorActionListener(wordListener);
		final EditText startsField1 = startsField;
		startsField1.addTextChangedListener(new ScrabbleField(startsField1, this));
		startsField1.setOnFocusChangeListener(focusListener);

		containsField = findViewById(ResourceIds.id.txtContains);
        containsField.setText(findHistory.contains);
		containsField.setImeActionLabel(getString(ResourceIds.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
		containsField.setOnEditorActionListener(wordListener);
		final EditText containsField1 = containsField;
		containsField1.addTextChangedListener(new ScrabbleField(containsField1, this));
		containsField1.setOnFocusChangeListener(focusListener);

		endsField = findViewById(ResourceIds.id.txtEndsWith);
        endsField.setText(findHistory.ends);
		endsField.setImeActionLabel(getString(ResourceIds.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
		endsField.setOnEditorActionListener(wordListener);
		final EditText endsField1 = endsField;
		endsField1.addTextChangedListener(new ScrabbleField(endsField1, this));
		endsField1.setOnFocusChangeListener(focusListener);

        super.initContext();

		// Set before loadNativeAd is called.
		mNativeAdCallback = this;

        initializeBannerAd();
		loadInterstitialAd();

		loadNativeAd();

		// findWords needs this task, so the restore search at the end of onCreate must stay after
		// this line.
		findTask = new FindWordsTask(this);

		showRatingDialog();

        if (!findHistory.isEmpty()) {
	        findWords();
        }
    }

	@Override
	public void onFailure() {
		hideResults();
		// Replaces the prompt that hideResults just set with a summary of zero words and zero
		// time.
		showResultSummary(0, 0);
	}

	@Override
	public void onNativeAdLoaded() {
		// The cast holds because this class sets only a WordAdapter or null as the list's adapter.
		final WordAdapter adapter = (WordAdapter) wordList.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		findTask.shutdown();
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

	@Override
	public void onWordClicked(final View view, final Word word) {
		// Both the word and its text are checked, so a row with no text opens no dialog.
		if (word != null && word.word() != null) {
			new DefinitionDialog(this, word.word()).show();
		}
	}
}

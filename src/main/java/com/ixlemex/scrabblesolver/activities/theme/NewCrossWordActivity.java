/*
 * Lets the user type a letter pattern, runs a CrossWordCheckTask with the stored dictionary name
 * and that pattern, and fills a list with the words it returns. Results come back through
 * doPostExecute as a string array whose first four entries are a summary and whose remaining
 * entries are words. Text edits, the IME action, the enter button and letter removal all apply a
 * pattern-length check before calling go(). A pattern that is too short clears the list and shows
 * the helper text and watermark instead. currentPattern and lastHandledPattern are shared so that
 * touching or clicking the list calls the advert helper only once per new pattern.
 */
package com.ixlemex.scrabblesolver.activities.theme;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;

import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.CrossWordCheckTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

public class NewCrossWordActivity extends BaseActivity implements CrossWordCheckTask.LetterCheckerCallback, AdapterView.OnItemClickListener, ScrabbleEditText.IScrabbleEditTextCallback, TextWatcher, WordAdapter.WordCallback {

	/**
	 * Snapshot of the field text, taken on each edit or submit, that the list listeners compare
	 * against lastHandledPattern.
	 */
	public String currentPattern = "";
	public ProgressBar loadingBar;

	public ScrabbleEditText patternField;
	public TextView resultsTitle;
	public ImageView watermarkView;
	public ListView resultList;

	public TextView clearText;
	/**
	 * Created once in onCreate and reused by every call to go().
	 */
	public CrossWordCheckTask checkTask;
	/**
	 * Pattern for which list interaction last called the advert helper. Both fields start empty,
	 * so touching the list before anything is typed calls nothing.
	 */
	public String lastHandledPattern = "";
	public TextView enterButton;

	@Override
	public void afterTextChanged(Editable s) {
		LinearLayout helperLayout = (LinearLayout) findViewById(R.id.helperText);
		currentPattern = patternField.getText().toString();
		if (patternField.getText().toString().length() > 3) {
			hideView(resultsTitle);
			helperLayout.setVisibility(View.GONE);
			go();
		} else {
			resultList.setVisibility(View.GONE);
			resultList.setAdapter(null);
			hideView(resultsTitle);
			watermarkView.setVisibility(View.VISIBLE);
			helperLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void doPostExecute(String[] result) {
		LinearLayout helperLayout = (LinearLayout) findViewById(R.id.helperText);
		// An array shorter than the four summary entries is treated as no result and gets the same
		// reset as a too-short pattern.
		if (result.length < 4) {
			resultList.setVisibility(View.GONE);
			resultList.setAdapter(null);
			watermarkView.setVisibility(View.VISIBLE);
			resultsTitle.setVisibility(View.GONE);
			helperLayout.setVisibility(View.VISIBLE);
		} else {
			// The first four entries hold the summary; the words start at index 4.
			int numberOfWords = Integer.parseInt(result[0]);
			Integer.parseInt(result[1]);
			int non_string_count = Integer.parseInt(result[2]);
			Double.parseDouble(result[3]);

			String wordText = "words";
			if (numberOfWords == 1) {
				wordText = "word";
			}

			resultsTitle.setText(String.format("We found %s %s matching pattern '%s'.", numberOfWords + "", wordText, patternField.getText().toString()));
			helperLayout.setVisibility(View.GONE);

			// The array is sized by the third summary entry, while the loop fills it from
			// result[4] onward. That count must therefore be at least result.length - 4 for the
			// write at i - 4 to stay in bounds. For example, with 7 entries, indices 0 to 2 are
			// filled.
			Content.words = new Word[non_string_count];

			int countNumber = 0;

			for (int i = 4; i < result.length; i++) {
				String word = result[i];
				String alphagrament = "";
				boolean font = false;
				// Flag the first word of each new length
				if (countNumber != word.length()) {
					countNumber = word.length();
					font = true;

				}
				Content.words[i - 4] = new Word(word, 10, alphagrament, font);
			}
			WordAdapter adapter = new WordAdapter(this, R.layout.list_new_words, Content.words);
			adapter.setWordCallback(this);
			resultList.setAdapter(adapter);
			resultList.setSelector(R.drawable.listview_transparent);

			if (loadingBar != null) {
				loadingBar.setVisibility(View.GONE);
			}
			resultList.setVisibility(View.VISIBLE);
			// With a count of zero the empty list stays visible, but the helper and watermark are
			// shown over it.
			if (non_string_count > 0) {
				helperLayout.setVisibility(View.GONE);
				watermarkView.setVisibility(View.GONE);
			} else {
				helperLayout.setVisibility(View.VISIBLE);
				watermarkView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void doInBackground() {

	}

	/**
	 * Needs at least two characters, although most callers already require four. The dictionary
	 * name comes from Storage with "sowpods" as the default, and the solver singleton receives the
	 * application assets before the task starts.
	 */
	public void go() {
		if (patternField.getText().toString().length() >= 2) {
			String txtDictionary = Storage.getInstance().getString("dictionary", "sowpods");
			ScrabbleSolver.getInstance().mgr = getApplication().getAssets();
			checkTask.execute(txtDictionary, patternField.getText().toString());
		}
	}

	@Override
	public void onSubmit(String text) {
		// This is the same two-character minimum that go() checks again itself.
		if (patternField.getText().length() > 1) {
			go();
		}
		hideKeyboard(patternField);
	}

	@Override
	public void onClick(View btn) {
		super.onClick(btn);

		switch (btn.getId()) {
			case R.id.keyACTION:
				go();
				break;
			// Clearing the text also triggers afterTextChanged, which hides the list and shows the
			// helper.
			case R.id.keyCLEAR:
				patternField.setText("");
				watermarkView.setVisibility(View.VISIBLE);
				resultList.setAdapter(null);
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_crossword);
		checkTask = new CrossWordCheckTask(this, this);

		loadingBar = (ProgressBar) findViewById(R.id.wordsLoading);
		loadingBar.setVisibility(View.GONE);
		resultList = (ListView) findViewById(R.id.wordList);
		resultList.setOnItemClickListener(this);
		clearText = (TextView) findViewById(R.id.clearTxt);
		enterButton = (TextView) findViewById(R.id.enter_btn);

		watermarkView = (ImageView) findViewById(R.id.watermark);
		watermarkView.setVisibility(View.VISIBLE);

		patternField = (ScrabbleEditText) findViewById(R.id.txtLetters);
		TextWatcher fieldValidatorTextWatcher = new ScrabbleField(patternField, this, true, 15);
		patternField.addTextChangedListener(fieldValidatorTextWatcher);

		patternField.setHint("Pattern e.g TE?T?NG");
		patternField.setCallback(this);
		patternField.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);

		patternField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts the search or done action IDs, or a hardware Enter key-down, and returns
				// true to consume them. It then repeats the length check from afterTextChanged and
				// also calls the advert helper.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					hideKeyboard(patternField);
					LinearLayout helperLayout = (LinearLayout) findViewById(R.id.helperText);
					currentPattern = patternField.getText().toString();
					if (patternField.getText().toString().length() > 3) {
						hideView(resultsTitle);
						helperLayout.setVisibility(View.GONE);
						go();
					} else {
						resultList.setVisibility(View.GONE);
						resultList.setAdapter(null);
						hideView(resultsTitle);
						watermarkView.setVisibility(View.VISIBLE);
						helperLayout.setVisibility(View.VISIBLE);
					}
					advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
					return true;
				}
				return false;
			}
		});

		resultsTitle = (TextView) findViewById(R.id.resultsTitle);
		resultsTitle.setText(this.getString(R.string.please_enter_word_you_would_like_to_pattern));

		patternField.addTextChangedListener(this);
		// Only empties the field; the view reset comes from afterTextChanged.
		clearText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				patternField.setText("");
			}
		});

		enterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
				hideSoftKeyboard();
				LinearLayout helperLayout = (LinearLayout) findViewById(R.id.helperText);
				currentPattern = patternField.getText().toString();
				if (patternField.getText().toString().length() > 3) {
					hideView(resultsTitle);
					helperLayout.setVisibility(View.GONE);
					go();
				} else {
					resultList.setVisibility(View.GONE);
					resultList.setAdapter(null);
					hideView(resultsTitle);
					watermarkView.setVisibility(View.VISIBLE);
					helperLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		initContext(this);
		hideKeyboard(patternField);

		// Returns false so the list still scrolls and receives item clicks. Any exception thrown
		// while hiding the keyboard or calling the advert helper is swallowed.
		resultList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					if (!currentPattern.equals(lastHandledPattern)){
						lastHandledPattern = currentPattern;
						Log.d("newFoindWordsTag=", "onTouch");
						advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
					}
					hideKeyboard(patternField);
				} catch (Exception ex) {

				}
				return false;
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		try{
			// Uses the same once-per-pattern gate as the touch listener, so a touch followed by a
			// click on the same pattern calls the advert helper once.
			if (!currentPattern.equals(lastHandledPattern)){
				lastHandledPattern = currentPattern;
				Log.d("newFoindWordsTag=", "onTouch");
				advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
			}
			hideKeyboard(patternField);
		}catch (Exception ex){

		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRemoveLetter() {
		// Unlike the other reset paths, a pattern of three characters or fewer here shows
		// resultsTitle instead of hiding it.
		if (patternField.getText().toString().length() > 3) {
			go();
		} else {
			resultList.setVisibility(View.GONE);
			resultList.setAdapter(null);
			watermarkView.setVisibility(View.VISIBLE);
			showView(resultsTitle);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Storage.getInstance().getString("dictionary", "ospd6");
		// On return to the activity, a pattern of three or more characters is searched again. That
		// is one character shorter than the edit threshold.
		if (patternField.length() > 2) {
			go();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onWordClicked(View view, Word word) {
		// The definition dialog opens only for a non-null word and only when the stored
		// "word_defintions" flag is true. The flag defaults to false.
		if (word != null && word.getWord() != null) {
			if (Storage.getInstance().getBoolean("word_defintions", false)) {
				DefinitionDialog dialog = new DefinitionDialog(this, word.getWord());
				dialog.show();
			}
		}
	}

	@Override
	public void slideLeft() {

	}

	@Override
	public void slideRight() {

	}

}

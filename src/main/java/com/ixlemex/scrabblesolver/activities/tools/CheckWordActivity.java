/*
 * Checks whether one typed word is in the selected dictionary. The word is typed through the
 * ScrabbleKeyboard into wordInput. go() is called by the action key, by the editor's done, search
 * or Enter action, by a dictionary change and by returning to the screen. go() accepts only two or
 * more characters and passes the stored dictionary name and the word to a WordCheckTask, whose
 * result reaches doPostExecute. There a result of 1 paints a green found message and anything else
 * a red not-found message, and the clear key returns the screen to its starting state.
 */
package com.ixlemex.scrabblesolver.activities.tools;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obreza.sdk.utils.Buttons;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.helpers.FontHelper;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.activities.DictionarySelectActivity;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.wordhelper.tasks.WordCheckTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

public class CheckWordActivity extends DictionarySelectActivity
    implements DictionarySelectActivity.IDictionarySelectAction, WordCheckTask.LetterCheckerCallback {

	public ScrabbleKeyboard keyboard;
	public WordCheckTask checkTask;

	public EditText wordInput;
	public RelativeLayout resultLayout;
	public TextView wordFoundText;
	public ImageView watermark;
	public TextView dictionarySelected;

	@Override
	public Integer doInBackground() {

        return 0;
	}

	/**
	 * Builds the message from wordInput's text and the stored dictionary name as they are when the
	 * result arrives, so both reflect the screen at that moment.
	 */
	@Override
	public void doPostExecute(Integer result) {

		wordFoundText.setVisibility(View.VISIBLE);

		watermark.setVisibility(View.GONE);

        Storage storage = Storage.getInstance();
        String dictionary = storage.getString("dictionary", "ospd6");

		// A result of 1 means found; any other value, 0 included, is shown as not found.
		if (result == 1) {

			wordFoundText.setText(Html
					.fromHtml("<small>The word</small><br/><b>"
							+ wordInput.getText().toString()
							+ "</b><br/><small>was found in the</small><br/><b>"
							+ dictionary.toUpperCase(Locale.ENGLISH) + "</b><br/><small>dictionary</small>"));
			wordFoundText.setTextColor(0xffffffff);
			// The same colour goes on the layout and the text view so that the whole result area
			// reads as one block: green here, red in the other branch.
			resultLayout.setBackgroundColor(0xff718b4a);
			wordFoundText.setBackgroundColor(0xff718b4a);
		} else {
			wordFoundText
					.setText(Html
							.fromHtml("<small>The word</small><br/><b>"
									+ wordInput.getText().toString()
									+ "</b><br/><small>was not found in the </small><br/><b>"
									+ dictionary.toUpperCase(Locale.ENGLISH) + "</b><br/><small>dictionary</small> "));
			wordFoundText.setTextColor(0xffffffff);
			resultLayout.setBackgroundColor(0xffff3434);
			wordFoundText.setBackgroundColor(0xffff3434);
		}
	}

	/**
	 * Rejects words shorter than two characters with a toast, and no task runs. For a valid word
	 * it hides the soft keyboard and gives the shared solver the asset manager. It then starts the
	 * task with the dictionary name (default "ospd6") and the word.
	 */
	public void go() {

		if (wordInput.getText().toString().length() >= 2) {

            Storage storage = Storage.getInstance();
			String dictionary = storage.getString("dictionary", "ospd6");

			keyboard.hideSoftKeyboard();

			ScrabbleSolver.getInstance().mgr = getApplication().getAssets();
			checkTask.execute(dictionary, wordInput.getText().toString());

        } else {

            Toast.makeText(CheckWordActivity.this, getString(R.string.please_enter_word_with_two_or_more), Toast.LENGTH_SHORT).show();
        }
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Both orientations record the new orientation in the keyboard's static flag and hide the
        // custom keyboard; other orientation values change nothing.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            ScrabbleKeyboard.mIsLandscape = true;
            keyboard.hideCustomKeyboard();
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            ScrabbleKeyboard.mIsLandscape = false;
            keyboard.hideCustomKeyboard();
        }
    }

	@Override
	public void onClick(View v) {

        // The parent activity sees the click first; this switch handles only the clear and action
        // ids.
        super.onClick(v);

		switch (v.getId()) {
		case R.id.keyCLEAR:
			// Clearing restores the state onCreate sets up: result text hidden, empty input,
			// watermark shown and a transparent result background.
			wordFoundText.setVisibility(View.GONE);
			wordInput.setText("");
			watermark.setVisibility(View.VISIBLE);
			resultLayout.setBackgroundColor(Color.TRANSPARENT);
			break;
		case R.id.keyACTION:
			go();
            // The check counts toward the interstitial interval.
            advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkword);

        // Registers this activity so that onDictionarySelect runs when a dictionary is picked.
        setDictionaryCallback(this);

        Buttons.init(this, R.id.keyACTION, this);

        checkTask = new WordCheckTask(this, this);

		FontHelper fontHelper = FontHelper.getInstance();

        fontHelper.applyTextView(this, R.id.keyCLEAR, "fa.ttf");

        Buttons.init(this, R.id.keyCLEAR, this);

        // The keyboard is created before the input field is registered with it and before the
        // action bar receives it.
        keyboard = new ScrabbleKeyboard(this, R.id.rackKeyboard);

        wordFoundText = (TextView) findViewById(R.id.wordFoundText);
        wordFoundText.setVisibility(View.GONE);

        keyboard.registerEditText(R.id.txtLetters);

        watermark = (ImageView) findViewById(R.id.watermark);
        watermark.setVisibility(View.VISIBLE);

        resultLayout = (RelativeLayout) findViewById(R.id.wordResult);
        resultLayout.setBackgroundColor(Color.TRANSPARENT);

        wordInput = (EditText) findViewById(R.id.txtLetters);

        // Runs the field's own text watcher on every edit of the input.
        wordInput.addTextChangedListener(new ScrabbleField(wordInput, this, false));
        wordInput.setHint("Check Word");
        wordInput.requestFocus();
        wordInput.setImeActionLabel(getString(R.string.txt_label_go),
            EditorInfo.IME_ACTION_DONE);
        // Treats search, done or an Enter key-down as a check request; any other action returns
        // false so the editor handles it normally.
        wordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView,
                                          int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    go();
                    return true;
                }
                return false;
            }
        });

		ScrabbleActionBar actionbar = ScrabbleActionBar.getInstance();
		actionbar.registerEvents(this, keyboard);

		TextView titleLbl = (TextView) findViewById(R.id.resultsTitle);
		titleLbl.setText(getString(R.string.please_enter_word_you_would_like_to_check));

		// The label shows the stored dictionary in upper case, for example "Dictionary Selected:
		// OSPD6" for the default.
		dictionarySelected = (TextView) findViewById(R.id.dictionarySelected);

		String dictionary = Storage.getInstance().getString("dictionary", "ospd6");
		dictionarySelected.setText(String.format(Locale.ENGLISH,
				"Dictionary Selected: %s", dictionary.toUpperCase(Locale.ENGLISH)));
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

    @Override
    public void onDictionarySelect() {

        // Re-checks with two or more characters, the same threshold as go().
        if (wordInput.length() > 1) {

            go();
            advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
        }
    }

	@Override
	public void slideLeft() {}

	@Override
	public void slideRight() {}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();

		// Re-reads the stored name so that the label is up to date if the dictionary changed while
		// the screen was away.
		String dictionary = Storage.getInstance().getString("dictionary", "ospd6");
		dictionarySelected.setText(String.format(Locale.ENGLISH,
					"Dictionary Selected: %s", dictionary.toUpperCase(Locale.ENGLISH)));

		// Null check so that resume doesn't fail when the keyboard is absent.
		if(keyboard != null)
			keyboard.onResume();

		ScrabbleActionBar actionbar = ScrabbleActionBar.getInstance();
		actionbar.onResume();

		// Same two-character threshold as onDictionarySelect, so the previous word is checked
		// again against the current dictionary.
		if (wordInput.length() > 1)
			go();
	}
}

/*
 * Lists words that begin with a chosen letter. Tapping a key on the on-screen letter keyboard
 * stores that letter in selectedLetter, highlights the key and calls go(). go() hands the saved
 * dictionary name and the letter to a LetterTask, which reports back through doPostExecute.
 * doPostExecute either shows an error toast with the watermark, or fills Content.words and a list
 * adapter with the results. onCreate wires the keys and starts a lookup for the starting letter,
 * onResume repeats the lookup for the current letter, and tapping a listed word opens its
 * definition only when the definitions preference is on.
 */
package com.ixlemex.scrabblesolver.activities.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.AtoZAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.LetterTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

public class AtoZActivity extends AdvertActivity  implements
        LetterTask.LetterCheckerCallback,
        AdapterView.OnItemClickListener,
        View.OnTouchListener, AtoZAdapter.AtoZCallback {

	public ListView wordList;
	public ImageView watermark;
	public ProgressBar loadingIndicator;
	public TextView resultsTitle;

	public LetterTask letterTask;
	/**
	 * Starts as "A", so the lookup in onCreate has a letter before any key is tapped; onClick
	 * replaces it with the tapped key's upper-cased text.
	 */
	public String selectedLetter = "A";
	/**
	 * Holds the letter keys as TextViews inside LinearLayout rows, two levels down; resetKeyStyles
	 * walks this container.
	 */
	public LinearLayout keyboardLayout;

	@Override
	public void doInBackground() {}

	/**
	 * Receives the task's string array. Fewer than four entries means result[0] is a message to
	 * show; otherwise entries 0 to 3 are summary numbers and the words follow.
	 */
	@Override
	public void doPostExecute(String[] result) {

		if (result.length < 4) {

			Toast.makeText(this, result[0], Toast.LENGTH_SHORT).show();
			// Hides and detaches the list on the error path so results from an earlier letter
			// don't stay on screen.
			wordList.setVisibility(View.GONE);
			wordList.setAdapter(null);
			watermark.setVisibility(View.VISIBLE);
		} else {

			// The first four entries are summary values; the words follow.
			int resultCount = Integer.parseInt(result[0]);
			Integer.parseInt(result[1]);
			int listSize = Integer.parseInt(result[2]);
			Double.parseDouble(result[3]);

			String wordsPlural = resultCount == 1 ? "word" : "words";
			// For example a count of 1 with letter Q gives "We found 1 word beginning with 'Q'.",
			// and any other count uses "words".
			resultsTitle.setText(String.format("We found %s %s beginning with '%s'.", String.valueOf(resultCount), wordsPlural, selectedLetter));

			// The array is sized from result[2] and filled from result[4] onward, so result entry
			// i lands at index i - 4.
			Content.words = new Word[listSize];
			int lastLength = 0;
			for (int i = 4, ini=result.length; i < ini; i++) {
				String word = result[i];
				boolean firstFound = false;
				// Flags the first word of each run of equal length: for AA, AB, ABA the flags are
				// true, false, true, which marks where a new length group starts.
				if (lastLength != word.length()) {
					firstFound = true;
					lastLength = word.length();
				}
				Word IWord = new Word(word, 10, "", firstFound);
				Content.words[i - 4] = IWord;
			}

            AtoZAdapter adapter = new AtoZAdapter(this, R.layout.list_words, Content.words);
            // Routes taps on listed words back to onWordClicked.
            adapter.setWordCallback(this);
			wordList.setAdapter(adapter);
			wordList.setSelector(R.drawable.listview_transparent);

			// Checked for null before hiding, so the list can still be shown if the progress bar
			// is absent.
			if (loadingIndicator != null)
				loadingIndicator.setVisibility(View.GONE);
			wordList.setVisibility(View.VISIBLE);
			watermark.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the lookup for selectedLetter using the stored dictionary name, or "ospd6" when none
	 * is saved; the results arrive later in doPostExecute.
	 */
	public void go() {

        Storage storage = Storage.getInstance();
        String dictionary = storage.getString("dictionary", "ospd6");

		letterTask.execute(dictionary, String.format(Locale.ENGLISH, "%s", selectedLetter));
	}

	public void go(String letter) {}

	/**
	 * Returns keys to the unselected background and dark grey text, but only TextViews directly
	 * inside LinearLayout rows of keyboardLayout; views at any other depth are left untouched.
	 */
	public void resetKeyStyles() {
		for (int i = 0; i < keyboardLayout.getChildCount(); i++) {
			View childLayout = keyboardLayout.getChildAt(i);
			if (childLayout instanceof LinearLayout) {
				LinearLayout k = (LinearLayout) childLayout;
				for (int j = 0; j < k.getChildCount(); j++) {
					View c = k.getChildAt(j);
					if (c instanceof TextView) {
						c.setBackgroundResource(R.color.key_bg);
						((TextView) c).setTextColor(0xff333333);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the keyboard's TextViews are given this listener in onCreate, so the cast holds;
		// ids outside the 26 keys fall through to default and do nothing.
		TextView key = (TextView) v;
		int id = v.getId();
		switch (id) {
		case R.id.keyA:
		case R.id.keyB:
		case R.id.keyC:
		case R.id.keyD:
		case R.id.keyE:
		case R.id.keyF:
		case R.id.keyG:
		case R.id.keyH:
		case R.id.keyI:
		case R.id.keyJ:
		case R.id.keyK:
		case R.id.keyL:
		case R.id.keyM:
		case R.id.keyN:
		case R.id.keyO:
		case R.id.keyP:
		case R.id.keyQ:
		case R.id.keyR:
		case R.id.keyS:
		case R.id.keyT:
		case R.id.keyU:
		case R.id.keyV:
		case R.id.keyW:
		case R.id.keyX:
		case R.id.keyY:
		case R.id.keyZ:
			// Upper-cased with an English locale so that the letter in the title and the letter
			// sent to the task don't depend on the device language.
			selectedLetter = key.getText().toString().toUpperCase(Locale.ENGLISH);
			// Clears every key first, so that after this line only the tapped key carries the
			// highlight.
			resetKeyStyles();
			key.setBackgroundResource(R.color.actionbar_key_bg);
			key.setTextColor(0xffffffff);
			go();
            // Counts this lookup toward the interstitial interval.
            advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
			break;
		default:
			break;
		}
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atoz);

		letterTask = new LetterTask(this, this, 1);

		watermark = (ImageView) findViewById(R.id.watermark);

		wordList = (ListView) findViewById(R.id.wordList);
		wordList.setOnItemClickListener(this);

		loadingIndicator = (ProgressBar)findViewById(R.id.wordsLoading);
		loadingIndicator.setVisibility(View.GONE);
		watermark.setVisibility(View.VISIBLE);

		resultsTitle = (TextView) findViewById(R.id.resultsTitle);
		resultsTitle.setText(R.string.word_beginning_with);

		ScrabbleActionBar actionbar = ScrabbleActionBar.getInstance();
		actionbar.registerEvents(this, null);

		// Gives the shared solver the app's asset manager before go() at the end of onCreate
		// starts the first lookup.
		ScrabbleSolver.getInstance().mgr = getApplication().getAssets();
		LinearLayout layout = (LinearLayout) findViewById(R.id.AtoZKeyboard);
		keyboardLayout = layout;
		// Each key gets both listeners: the touch listener only dims the key, and the click
		// listener does the work.
		for (int i = 0; i < layout.getChildCount(); i++) {
			View childLayout = layout.getChildAt(i);
			if (childLayout instanceof LinearLayout) {
				LinearLayout k = (LinearLayout) childLayout;
				for (int j = 0; j < k.getChildCount(); j++) {
					View c = k.getChildAt(j);
					if (c instanceof TextView) {
						c.setOnClickListener(this);
						c.setOnTouchListener(this);
					}
				}
			}
		}
		// Runs the first lookup for the default letter, so the list is filled without a tap.
		go();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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
		// Repeats the lookup for the current letter whenever the screen comes back.
		if (selectedLetter.length() > 0) {
			go();
		}
		ScrabbleActionBar actionbar = ScrabbleActionBar.getInstance();
		actionbar.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Applies alpha i (0 to 255) to a view and, recursively, to its descendants. Image drawables,
	 * text colours and backgrounds get the same value; other leaf view types are left as they are.
	 */
	public void onSetAlpha(int i, View mView) {
        if (mView instanceof ViewGroup) {
            ViewGroup mc = (ViewGroup) mView;
            for (int ii = 0, ccount = mc.getChildCount() ; ii < ccount; ++ii) {
                onSetAlpha(i, mc.getChildAt(ii));
                if (mView.getBackground() != null) {
                    mView.getBackground().setAlpha(i);
                }
            }
        } else if (mView instanceof ImageView) {
            ImageView iv = (ImageView) mView;
            if (iv.getDrawable() != null) {
                iv.getDrawable().setAlpha(i);
            }
            if (mView.getBackground() != null) {
                mView.getBackground().setAlpha(i);
            }
        } else if (mView instanceof TextView) {
            TextView tv = (TextView) mView;
            tv.setTextColor(tv.getTextColors().withAlpha(i));
            if (mView.getBackground() != null) {
                mView.getBackground().setAlpha(i);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
            // 170 of 255 dims the key to about two thirds opacity while it is pressed; ACTION_UP
            // brings it back to 255.
            onSetAlpha(170, v);
        }
		else if (action == MotionEvent.ACTION_UP) {
            onSetAlpha(255, v);
        }
		// Returning false leaves the touch unconsumed, so the key's click listener still fires.
		return false;
	}

    @Override
    public void onWordClicked(View view, Word word) {
        if (word != null) {

            Storage storage = Storage.getInstance();
            // Definitions open only when this preference is true; it defaults to false, and in
            // that case the tap does nothing.
            if (storage.getBoolean("word_defintions", false)) {

                new DefinitionDialog(this, word.getWord()).show();
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            }
        }
    }

}

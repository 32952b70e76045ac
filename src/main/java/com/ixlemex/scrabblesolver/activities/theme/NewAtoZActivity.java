/*
 * Shows every word in the chosen dictionary that starts with a letter picked from an on-screen
 * A-to-Z keyboard. A key tap stores the letter in selectedLetter, highlights that key and calls
 * go(), which reads the dictionary name from Storage and runs letterTask. The task's result array
 * comes back in doPostExecute, which fills the static Content.words array and the words list and
 * binds them to the ListView through AtoZAdapter. Tapping a listed word can open a definition
 * dialog, and key touches dim and restore key alpha. The list loads for "A" on creation and
 * reloads in onResume.
 */
package com.ixlemex.scrabblesolver.activities.theme;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

import base.BaseKeyboardActivity;

import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.AtoZAdapter;
import com.ixlemex.scrabblesolver.data.sowpods_dict.SowpodsModel;
import com.ixlemex.scrabblesolver.data.sowpods_dict.SowpodsRepoKt;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.LetterTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.ArrayList;
import java.util.Locale;

public class NewAtoZActivity extends BaseKeyboardActivity

        implements LetterTask.LetterCheckerCallback, ListView.OnItemClickListener, View.OnTouchListener, AtoZAdapter.AtoZCallback {

    public LinearLayout keyboardLayout;
    public ImageView watermark;
    public ProgressBar loadingBar;
    public TextView resultsTitle;
    public ListView wordList;
    public String dictionaryName;
    /**
     * Starts at "A" so the first load in onCreate has a letter; afterwards it holds the uppercased
     * label of the last tapped key.
     */
    public String selectedLetter = "A";
    public LetterTask letterTask;
    /**
     * Cleared by go() and appended to in doPostExecute, so it holds one model per word of the
     * latest result.
     */
    public ArrayList<SowpodsModel> words = new ArrayList<>();

    /**
     * Reads the result as a flat array: with fewer than four entries, results[0] is shown as a
     * toast and the list is hidden behind the watermark. Otherwise entries 0 to 3 are parsed into
     * totalWords, longest, totalWordPoints and averageScore, and every later entry is a word.
     */
    @Override
    public void doPostExecute(String[] results) {
        if (results.length < 4) {
            Toast.makeText(this, results[0], Toast.LENGTH_SHORT)
                    .show();
            wordList.setVisibility(View.GONE);
            wordList.setAdapter(null);
            this.watermark.setVisibility(View.VISIBLE);
        } else {
            int totalWords = Integer.parseInt(results[0]);
            int longest = Integer.parseInt(results[1]);
            int totalWordPoints = Integer.parseInt(results[2]);
            double averageScore = Double.parseDouble(results[3]);

            // This local string shadows the words field, which is why the list is reached through
            // this.words below. Example: a total of 1 gives "We found 1 word beginning with 'A'."
            String words = "words";
            if (totalWords == 1) {
                words = "word";
            }

            final String wordsString = String.format("We found %s %s beginning with '%s'.", String.valueOf(totalWords),
                    words, this.selectedLetter);

            resultsTitle.setText(wordsString);

            // One entry per word, filled at i - 4.
            Content.words = new Word[results.length - 4];
            // wordSize holds the previous word's length, and newWordSize is true for the first
            // word and whenever the length changes. Example: "AA", "AB", "ABA" get true, false,
            // true; the flags mark length groups only when the words arrive ordered by length.
            int wordSize = 0;
            boolean newWordSize = false;

            for (int i = 4; i < results.length; i++) {
                String definition = "";

                if (wordSize != results[i].length()) {
                    wordSize = results[i].length();
                    newWordSize = true;
                } else {
                    newWordSize = false;
                }

                this.words.add(new SowpodsModel(results[i]));

                Content.words[(i - 4)] = new Word(results[i], 10, definition, newWordSize);
            }

            // Registering this activity as the word callback routes taps on a word to
            // onWordClicked.
            AtoZAdapter wordsAdapter = new AtoZAdapter(this, R.layout.list_new_words, Content.words);
            wordsAdapter.setWordCallback(this);
            wordList.setAdapter(wordsAdapter);

            wordList.setSelector(R.drawable.listview_transparent);
            if (this.loadingBar != null) {
                this.loadingBar.setVisibility(View.GONE);
            }
            wordList.setVisibility(View.VISIBLE);
            this.watermark.setVisibility(View.GONE);
        }
    }

    /**
     * Called on creation, on resume, on each letter key and from onWordCheckRequested. Each run
     * clears the words list before starting the task; with nothing stored it uses "ospd6", a
     * different default from the one DictionarySelectActivity falls back to.
     */
    public void go() {
        dictionaryName = Storage.getInstance().getString("dictionary", "ospd6");
        words.clear();

        Log.d("NewAtoZTag=", "dict=" + dictionaryName);
        // The task receives two arguments: the dictionary name and the selected letter formatted
        // with an English locale.
        this.letterTask.execute(this.dictionaryName, String.format(Locale.ENGLISH, "%s", this.selectedLetter));
    }

    @Override
    public void onWordCheckRequested(String status) {
        go();
    }

    public void go(String targetLetter) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if ((v instanceof TextView)) {
            TextView tv = (TextView) v;

            v.getId();
            // Only the 26 letter key ids act; any other TextView id has no effect beyond
            // super.onClick.
            switch (v.getId()) { // Keyboard letters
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
                    // The key's own label, uppercased with an English locale, becomes the search
                    // letter.
                    this.selectedLetter = tv.getText().toString().toUpperCase(Locale.ENGLISH);

                    // Every key's highlight is cleared before the tapped one is marked, so only
                    // one key appears selected.
                    resetKeyStyles();
                    tv.setBackgroundResource(R.color.new_selected_key_bg);
                    tv.setTextColor(Color.WHITE);

                    go();
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_atoz);

        new SowpodsRepoKt().SowpodsRepository(getApplication());

        // Created once here and reused by every later go() call.
        this.letterTask = new LetterTask(this, this, 1);

        this.watermark = (ImageView) findViewById(R.id.watermark);

        this.wordList = (ListView) findViewById(R.id.wordList);
        wordList.setOnItemClickListener(this);

        this.loadingBar = (ProgressBar) findViewById(R.id.wordsLoading);
        this.loadingBar.setVisibility(View.GONE);
        final TextView clear = findViewById(R.id.clearTxt);
        clear.setVisibility(View.GONE);

        final TextView enter = findViewById(R.id.enter_btn);
        enter.setVisibility(View.GONE);

        this.watermark.setVisibility(View.VISIBLE);

        resultsTitle = findViewById(R.id.resultsTitle);
        resultsTitle.setText(R.string.word_beginning_with);

        // The solver's asset manager is set before go() below starts the first search.
        ScrabbleSolver.getInstance().mgr = getApplication().getAssets();

        keyboardLayout = findViewById(R.id.AtoZKeyboard);

        // Walks the keyboard two levels deep: each TextView inside a LinearLayout row gets this
        // activity as click and touch listener, and other children are skipped. resetKeyStyles
        // walks the same structure.
        for (int i = 0; i < this.keyboardLayout.getChildCount(); i++) {
            final View child = this.keyboardLayout.getChildAt(i);

            if ((child instanceof LinearLayout)) {
                LinearLayout ll = (LinearLayout) child;

                for (int j = 0; j < ll.getChildCount(); j++) {
                    View key = ll.getChildAt(j);

                    if ((key instanceof TextView)) {
                        key.setOnClickListener(this);
                        key.setOnTouchListener(this);
                    }
                }
            }
        }

        super.initContext(this);

        // Starts the first search for "A"; onResume, which follows onCreate in the lifecycle,
        // calls go() again.
        go();
    }

    @Override
    public void doInBackground() {
    }

    @Override
    public void slideLeft() {
    }

    @Override
    public void slideRight() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A list tap hides the soft keyboard and counts an advert only when
        // Constants.isKeyboardVisible is set; otherwise it does nothing.
        if (Constants.isKeyboardVisible) {
            this.hideSoftKeyboard();
            advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads the list each time the activity returns to the foreground with the last selected
        // letter; go() re-reads the dictionary, so a dictionary changed elsewhere is picked up.
        super.onResume();

        // reload
        if (selectedLetter.length() > 0) {
            go();
        }
    }

    /**
     * Applies an alpha from 0 to 255 recursively. A ViewGroup passes it to every child and sets
     * its own background alpha inside the loop, so a group with no children keeps its background
     * unchanged. An ImageView changes drawable and background, a TextView its text colours and
     * background; ImageView is tested first, and other view types are left as they are.
     */
    public void onSetAlpha(int alpha, View view) {
        if ((view instanceof ViewGroup)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onSetAlpha(alpha, ((ViewGroup) view).getChildAt(i));
                if (view.getBackground() != null) {
                    view.getBackground().setAlpha(alpha);
                }
            }
        } else if ((view instanceof ImageView)) {
            ImageView iv = (ImageView) view;
            if (iv.getDrawable() != null) {
                iv.getDrawable().setAlpha(alpha);
            }
            if (view.getBackground() != null) {
                view.getBackground().setAlpha(alpha);
            }
        } else if ((view instanceof TextView)) {
            ((TextView) view).setTextColor(((TextView) view).getTextColors()
                    .withAlpha(alpha));
            if (view.getBackground() != null) {
                view.getBackground().setAlpha(alpha);
            }
        }
    }

    @Override
    @SuppressLint({ "ClickableViewAccessibility" })
    public boolean onTouch(View v, MotionEvent event) {
        // A key dims to alpha 170 while pressed and is restored to 255 on release. Returning false
        // lets the click still reach onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onSetAlpha(170, v);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onSetAlpha(255, v);
        }
        return false;
    }

    @Override
    public void onWordClicked(View view, Word word) {
        // The "word_defintions" setting defaults to true, so definitions open unless it is stored
        // as false.
        if (Storage.getInstance().getBoolean("word_defintions", true)) {
            DefinitionDialog definitionDialog = new DefinitionDialog(this, word.getWord());
            definitionDialog.show();
        }
    }

    /**
     * Returns every key TextView in each row to the new_key_bg colour with white text; onClick
     * runs it before highlighting the tapped key.
     */
    public void resetKeyStyles() {
        for (int i = 0; i < this.keyboardLayout.getChildCount(); i++) {
            View child = this.keyboardLayout.getChildAt(i);
            if ((child instanceof LinearLayout)) {
                LinearLayout ll = (LinearLayout) child;
                for (int j = 0; j < ll.getChildCount(); j++) {
                    View key = ll.getChildAt(j);
                    if ((key instanceof TextView)) {
                        key.setBackgroundResource(R.color.new_key_bg);
                        ((TextView) key).setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }
}

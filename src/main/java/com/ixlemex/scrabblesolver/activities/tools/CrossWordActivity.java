/*
 * Lets the user type a crossword pattern on the custom keyboard, matches it against the selected
 * dictionary in a background task and lists the matching words. onCreate wires the views, the
 * keyboard and the key listeners. go() checks the pattern length, then starts checkTask. The task
 * calls back into doPostExecute with a string array: fewer than four entries carry a message in
 * element 0, while longer arrays carry counts in elements 0 to 3 and the words from index 4 on.
 * The dictionary key is read from Storage under "dictionary", defaulting to "ospd6". onResume and
 * onDictionarySelect rerun the search so the list follows the chosen dictionary.
 */
package com.ixlemex.scrabblesolver.activities.tools;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obreza.sdk.utils.Buttons;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.helpers.FontHelper;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.activities.DictionarySelectActivity;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.CrossWordCheckTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

/**
 * Crossword Pattern Matching
 */
public class CrossWordActivity extends DictionarySelectActivity implements DictionarySelectActivity.IDictionarySelectAction, CrossWordCheckTask.LetterCheckerCallback, AdapterView.OnItemClickListener, WordAdapter.WordCallback {
    /**
     * Holds the typed pattern, capped and filtered by ScrabbleField. Its text is read again by
     * go() and by doPostExecute, so the results title quotes whatever the field holds when the
     * results arrive.
     */
    public EditText patternField;
    public ScrabbleKeyboard keyboard;
    public ProgressBar loadingIndicator;
    public ImageView watermark;
    public TextView resultsTitle;
    public ListView wordList;

    public TextView dictionaryLabel;

    /**
     * Built once in onCreate with this activity as both context and callback; every call to go()
     * executes this same instance.
     */
    public CrossWordCheckTask checkTask;

    /**
     * Check on creation of the activity and set the view we are going to use for our Crossword Helper
     *
     * @param savedInstanceState The saved instance of this state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossword);
        setDictionaryCallback(this);

        Buttons.init(this, R.id.keyACTION, this);

        FontHelper.getInstance().applyTextView(this, R.id.keyCLEAR, "fa.ttf");
        Buttons.init(this, R.id.keyCLEAR, this);


        checkTask = new CrossWordCheckTask(this, this);

        loadingIndicator = findViewById(R.id.wordsLoading);
        loadingIndicator.setVisibility(View.GONE);

        wordList = findViewById(R.id.wordList);
        wordList.setOnItemClickListener(this);

        keyboard = new ScrabbleKeyboard(this, R.id.rackKeyboard);
        keyboard.registerEditText(R.id.txtLetters);

        watermark = findViewById(R.id.watermark);
        watermark.setVisibility(View.VISIBLE);

        patternField = findViewById(R.id.txtLetters);

        patternField = findViewById(R.id.txtLetters);
        patternField.addTextChangedListener(new ScrabbleField(patternField, this, true, 15));
        patternField.setHint("Pattern e.g E?E?T");
        patternField.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);

        patternField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the Enter key-down check only applies when the
                // action id is neither SEARCH nor DONE; a null event is then treated as no match.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    go();
                    return true;
                }

                return false;
            }
        });

        //focus on the field as we are planning on typing...
        patternField.requestFocus();

        ScrabbleActionBar.getInstance().registerEvents(this, keyboard);

        resultsTitle = findViewById(R.id.resultsTitle);
        resultsTitle.setText(getString(R.string.please_enter_word_you_would_like_to_pattern));

        dictionaryLabel = findViewById(R.id.dictionarySelected);

        // The label is filled here and again in onResume, so a dictionary chosen in another screen
        // shows up when this activity comes back.
        String dblabel = Storage.getInstance().getString("dictionary", "ospd6");

        String dbString = String.format("Dictionary Selected: %s", dblabel.toUpperCase(Locale.ENGLISH));
        dictionaryLabel.setText(dbString);
    }

    @Override
    public void onResume() {
        super.onResume();

        String dbLabel = Storage.getInstance().getString("dictionary", "ospd6");
        dictionaryLabel.setText("Dictionary Selected: " + dbLabel.toUpperCase(Locale.ENGLISH));


        if (keyboard != null) {
            keyboard.onResume();
        }
        ScrabbleActionBar.getInstance().onResume();

        //Run the search again since the dictionary may have changed
        if (patternField.length() > 2) {
            go();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Empties the field and drops the adapter so the list shows nothing, but resultsTitle
            // keeps the text of the last search.
            case R.id.keyCLEAR:
                patternField.setText("");
                watermark.setVisibility(View.VISIBLE);
                wordList.setAdapter(null);
                break;
            case R.id.keyACTION:
                go();
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mIsLandscape is a static field on ScrabbleKeyboard, so every keyboard instance sees the
        // change. Orientations other than portrait and landscape leave it and the keyboard
        // untouched.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                ScrabbleKeyboard.mIsLandscape = false;
                keyboard.hideCustomKeyboard();

                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                ScrabbleKeyboard.mIsLandscape = true;
                keyboard.hideCustomKeyboard();

                break;
        }

    }

    /**
     * Go Solve the Crossword Word
     */
    public void go() {
        // Patterns shorter than two characters only show a toast and start no task. For example,
        // "E" is rejected and "E?" is searched.
        if (patternField.getText().toString().length() >= 2) {
            String dictKey = Storage.getInstance().getString("dictionary", "ospd6");

            keyboard.hideSoftKeyboard();

            // The solver singleton receives the application's AssetManager on every search, so it
            // is set before the task runs.
            ScrabbleSolver.getInstance().mgr = getApplication().getAssets();
            checkTask.execute(dictKey, patternField.getText().toString());
        } else {
            Toast.makeText(CrossWordActivity.this, getString(R.string.please_enter_word_with_two_or_more), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDictionarySelect() {
        if (patternField.length() > 2) {
            go();
        }
    }

    @Override
    public void doInBackground() {
    }

    @Override
    public void doPostExecute(String[] words) {
        // A short array means no result list. Element 0 is shown as the toast text, and the list
        // is hidden and emptied with the watermark restored.
        if (words.length < 4) {
            Toast.makeText(CrossWordActivity.this, words[0], Toast.LENGTH_SHORT).show();
            wordList.setVisibility(View.GONE);
            wordList.setAdapter(null);
            watermark.setVisibility(View.VISIBLE);
        } else {

            // wc is the count quoted in the title. Exactly 1 gives the singular "word", so wc = 3
            // yields "We found 3 words matching pattern 'E?E?T'."
            int wc = Integer.parseInt(words[0]);
            // fields 1 and 3 are parsed but not used
            Integer.parseInt(words[1]);
            int xbingo = Integer.parseInt(words[2]);
            Double.parseDouble(words[3]);

            String word = "words";
            if (wc == 1)
                word = "word";

            resultsTitle.setText(String.format("We found %s %s matching pattern '%s'.", String.valueOf(wc), word, patternField.getText().toString()));
            // The array size comes from element 2, while the loop writes one entry per array
            // element from index 4 onward, starting at slot 0.
            Content.words = new Word[xbingo];
            int cnt = 0;
            int lengt = 0;
            for (int i = 4; i < words.length; i++) {
                String xword = words[i];
                boolean group = false;
                // lengt starts at 0, so the first non-empty word opens a group, and each change in
                // length opens another. For "EAT", "EAR", "EAST" the flags are true, false, true.
                if (lengt != xword.length()) {
                    lengt = xword.length();
                    group = true;
                }

                Content.words[cnt] = new Word(xword, 10, "", group);
                cnt++;
            }

            WordAdapter xadapter = new WordAdapter(this, R.layout.list_words, Content.words);

            xadapter.setWordCallback(this);

            wordList.setAdapter(xadapter);

            wordList.setSelector(R.drawable.listview_transparent);

            // The null check lets this run even if the indicator was never found.
            if (loadingIndicator != null)
                loadingIndicator.setVisibility(View.GONE);

            wordList.setVisibility(View.VISIBLE);
            watermark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWordClicked(View view, Word word) {
        // Definitions are shown only when the boolean preference "word_defintions" is true, and it
        // defaults to false.
        if(word != null && word.getWord() != null) {
            //it was a word, so shall we get a definition
            boolean shouldShow = Storage.getInstance().getBoolean("word_defintions", false);
            if (shouldShow) {
                DefinitionDialog dialog = new DefinitionDialog(this, word.getWord());
                dialog.show();
            }

        }
    }

    @Override
    public void slideRight() {

    }

    @Override
    public void slideLeft() {

    }
}

/*
 * Lets the user type a rack plus optional starts-with, contains and ends-with letters, saves them
 * in Storage and runs a WordFinderTask whose String[] result returns through doPostExecute to fill
 * the word list. find() saves the four fields, passes them with the selected dictionary to the
 * task and hides the keyboard. It is reached from the Find button, the editor Done or Enter
 * actions, a dictionary change, onResume and, when the restored input is long enough, onCreate.
 * doPostExecute either shows a message or turns the results into the static Content.words array
 * with length headers, passing them through checkWord first for some dictionaries. clear() resets
 * both the fields and Content.words.
 */
package com.ixlemex.scrabblesolver.activities.tools;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.ConfigurationCompat;

import com.obreza.sdk.utils.Buttons;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.KeithLog;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.helpers.FontHelper;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.activities.DictionarySelectActivity;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.WordFinderTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Registers itself as the dictionary-selection callback, list click listener, task callback and
 * word adapter callback, so results and taps all come back to this instance.
 */
public class FindWordsActivity extends DictionarySelectActivity implements DictionarySelectActivity.IDictionarySelectAction, AdapterView.OnItemClickListener, WordFinderTask.WorkCheckerCallback, WordAdapter.WordCallback {

    public ListView wordListView;
    public ProgressBar loadingProgress;
    public ImageView watermark;
    public EditText containsInput;
    public EditText rackInput;
    public EditText startsWithInput;
    public EditText endsWithInput;
    public TextView dictionarySelectedView;
    public TextView resultsTitle;
    public boolean bCheckPermission;
    /**
     * Created once in onCreate and reused by each later call to find().
     */
    public WordFinderTask wordFinderTask;

    /**
     * Custom on-screen keyboard registered for all four input fields; clear() shows it and find()
     * hides it.
     */
    public ScrabbleKeyboard rackKeyboard;


    /**
     * Returns whether word can be built from the letters typed in all four fields, with each '?'
     * standing in for any one letter. It removes one copy of each typed letter from the word, then
     * accepts the word if no more letters are left over than there are blanks. Example: fields
     * that join to "ca?" accept "cat" (leftover "t", 1 blank) but reject "cats" (leftover "ts", 2
     * > 1).
     */
    public boolean checkWord(String word)
    {
        // The pool joins all four fields, so letters typed as a prefix, infix or suffix are spent
        // alongside the rack letters.
        String an = rackInput.getText().toString();
        an = an + containsInput.getText().toString();
        an = an + startsWithInput.getText().toString();
        an = an + endsWithInput.getText().toString();
        word = word.toLowerCase(Locale.ENGLISH);
        an = an.toLowerCase(Locale.ENGLISH);

        // _an keeps the full lowercased pool for the letter loop, because an is cut down to blanks
        // only on the next line.
        String _an = an;
        // Keep only the blank tiles ('?')
        an = an.toLowerCase(Locale.ENGLISH).replaceAll("[^?]", "");
        // Splits the pool into one-character strings.
        String[] letters = _an.split("");
        KeithLog.debug(String.format("[CheckWord]->%s - \'%s\' - %s", _an, word, an));
        // Each non-blank letter deletes only its first match, so a letter typed twice can cover
        // two copies in the word; Pattern.quote stops a letter from acting as regex syntax.
        for(String letter : letters) {
            if (!letter.equals("?"))
                word = word.replaceFirst(Pattern.quote(letter), "");
        }


        KeithLog.debug(String.format("[CheckWord]->%s - \'%s\' - %s - %d - %d", _an, word, an, word.length(), an.length()));
        // Whatever letters remain must be covered by blanks
        return word.length() == 0 || word.length() <= an.length();
    }

    /**
     * Resets the search by emptying the four fields and saving blank values for them, dropping
     * Content.words, hiding the list behind the watermark and putting focus on the rack field with
     * the custom keyboard shown.
     */
    public void clear() {

        rackInput.setText("");
        startsWithInput.setText("");
        containsInput.setText("");
        endsWithInput.setText("");
        rackInput.requestFocus();
        rackKeyboard.showCustomKeyboard(rackInput);

        // Content.words is static state that WordListActivity also fills, so nulling it affects
        // every reader, not just this screen.
        Content.words = null;
        Storage.getInstance().storeString("RACK", "");
        Storage.getInstance().storeString("STARTS", "");
        Storage.getInstance().storeString("CONTAINS", "");
        Storage.getInstance().storeString("ENDS", "");
        resultsTitle.setText(getString(R.string.please_enter_rack_letters));
        wordListView.setAdapter(null);
        wordListView.setVisibility(View.GONE);
        watermark.setVisibility(View.VISIBLE);

    }

    /**
     * Task callback. Fewer than four entries means results[0] is a message to show; otherwise
     * entries 0 to 3 are two lengths, the word count and the elapsed time, and the words start at
     * index 4.
     */
    public void doPostExecute(String[] results) {
        boolean bCheck = false;
        // results[0] is read in this branch too, so the task must return at least one entry.
        if (results.length < 4) {
            Toast.makeText(this, results[0], Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            wordListView.setVisibility(View.GONE);
            wordListView.setAdapter(null);
            watermark.setVisibility(View.VISIBLE);
        } else {
            Integer enLength = Integer.parseInt(results[0]);
            Integer bLength = Integer.parseInt(results[1]);
            // wCount sizes the Word array below, so the filter must lower it once for each word it
            // removes.
            int wCount = Integer.parseInt(results[2]);
            double time = Double.parseDouble(results[3]);

            String wText = getResources().getString(R.string.words);





            // Only the "ods" and "fise" dictionaries get the extra blank-aware check in checkWord;
            // other dictionaries use the task's list unchanged.
            String dict = Storage.getInstance().getString("dictionary", "osdp6");
            if (Objects.requireNonNull(dict).equals("ods") || dict.equals("fise")) {
                bCheck = true;
            }

            if (bCheck) {
                // A rejected word is replaced by an empty string and the count is reduced, so the
                // build loop skips it. Example: wCount 10 with 3 rejections gives an array of 7.
                for(int i= 4; i < results.length; i++) {
                    String word =  results[i];
                    if(!checkWord(word)){
                        wCount--;
                        results[i] = "";
                    }
                }
            }

            Content.words = new Word[wCount];

            int lastLength = 0;
            int idx = 0;
            for(int i= 4; i < results.length; i++) {
                String word = results[i];
                // Words of length 0 or 1 are skipped, which also drops the entries emptied by the
                // filter.
                if(word.length() > 1) {
                    boolean isHeader = false;
                    // Sets a header on the first word of each new length, so the results are
                    // expected in length order. Example: "at", "to", "cat" puts headers on "at"
                    // and "cat".
                    if (lastLength != word.length()) {
                        lastLength = word.length();
                        isHeader = true;
                    }

                    Content.words[idx] = new Word(word, 10, "", isHeader);
                    idx++;
                }
            }


            // Reports idx, the number of words actually placed, rather than the parsed count.
            String str = String.format(getResources().getString(R.string.lbl_we_found), String.valueOf(idx), wText, String.valueOf(time));
            resultsTitle.setText(str);


            // Passing this activity to the adapter sends word taps to onWordClicked.
            WordAdapter adapter = new WordAdapter(this, R.layout.list_words, Content.words);
            adapter.setWordCallback(this);

            wordListView.setAdapter(adapter);
            wordListView.setSelector(R.drawable.listview_transparent);




            if (loadingProgress != null)
                loadingProgress.setVisibility(View.GONE);

            wordListView.setVisibility(View.VISIBLE);
            watermark.setVisibility(View.GONE);
        }
    }

    public void doInBackground() {
    }

    public void exchange(){

    }

    /**
     * Shows the spinner, saves the four fields under RACK, CONTAINS, ENDS and STARTS so onCreate
     * can restore them, and starts the task; the results arrive later in doPostExecute.
     */
    public void find() {

        wordListView.setVisibility(View.GONE);
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }



        String dict = Storage.getInstance().getString("dictionary", "sowpods");
        // The solver singleton is given the app's AssetManager before the task starts.
        ScrabbleSolver.getInstance().mgr = getApplication().getAssets();
        Storage.getInstance().storeString("RACK", rackInput.getText().toString());
        Storage.getInstance().storeString("CONTAINS", containsInput.getText().toString());
        Storage.getInstance().storeString("ENDS", endsWithInput.getText().toString());
        Storage.getInstance().storeString("STARTS", startsWithInput.getText().toString());
        // The arguments go in the order rack, contains, ends-with, starts-with, then the
        // dictionary key.
        wordFinderTask
                .execute(rackInput.getText().toString(), containsInput.getText().toString(),
                        endsWithInput.getText().toString(), startsWithInput.getText().toString(),
                        dict);

        rackKeyboard.hideSoftKeyboard();
    }

    /**
     * Handles the Clear, Exchange and Find buttons; only Find advances the interstitial advert
     * counter.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.keyCLEAR) {
            trackEvent("Button", getLocalClassName(), "Clear");
            clear();
        } else if (id == R.id.keyExchange) {
            exchange();
        } else if (id == R.id.keyFIND) {
            // The analytics label carries the text of all four fields.
            trackEvent("Button", getLocalClassName(), String.format(Locale.ENGLISH, "Find - Letters: %s, Starts: %s Contains: %s Ends: %s", rackInput.getText().toString(), startsWithInput.getText().toString(), containsInput.getText().toString(), endsWithInput.getText().toString()));
            advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            find();
        }

    }

    /**
     * Stores the new orientation in ScrabbleKeyboard's static flag and hides the custom keyboard
     * after a rotation either way.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScrabbleKeyboard.mIsLandscape = true;
            rackKeyboard.hideCustomKeyboard();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScrabbleKeyboard.mIsLandscape = false;
            rackKeyboard.hideCustomKeyboard();
        }
    }

    /**
     * Binds the views, restores the four fields from Storage, attaches the custom keyboard and
     * text watchers, shows the rating dialog and, if the restored input is long enough, runs a
     * search straight away.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findwords);


        setDictionaryCallback(this);

        wordFinderTask = new WordFinderTask(this, this, 1);



        watermark = findViewById(R.id.watermark);


        wordListView = findViewById(R.id.wordList);
        wordListView.setOnItemClickListener(this);

        loadingProgress = findViewById(R.id.wordsLoading);
        loadingProgress.setVisibility(View.GONE);
        watermark.setVisibility(View.VISIBLE);

        Button exchangeKey = findViewById(R.id.keyExchange);
        resultsTitle = findViewById(R.id.resultsTitle);


        rackInput = findViewById(R.id.txtLetters);

        startsWithInput = findViewById(R.id.txtStartsWith);
        containsInput = findViewById(R.id.txtContains);
        endsWithInput = findViewById(R.id.txtEndsWith);

        rackInput.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        startsWithInput.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        containsInput.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        endsWithInput.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);

        // Search, Done or a hardware Enter key-down all start a search; this listener and the rack
        // one also advance the advert counter, while the contains and ends-with listeners do not.
        startsWithInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                )
                {
                    find();
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    return true;
                }
                return false;
            }
        });

        containsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                ) {
                    find();
                    return true;
                }
                return false;
            }
        });

        endsWithInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                ) {
                    find();
                    return true;
                }
                return false;
            }
        });

        rackInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                ) {
                    find();
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    return true;
                }
                return false;
            }
        });

        // Restoring the text here fires no ScrabbleField watcher, because those are attached
        // further down.
        if (rackInput != null) {
            rackInput.setText(Storage.getInstance().getString("RACK", ""));
        }

        if (startsWithInput != null) {
            startsWithInput.setText(Storage.getInstance().getString("STARTS", ""));
        }
        if (containsInput != null) {
            containsInput.setText(Storage.getInstance().getString("CONTAINS", ""));
        }
        if (endsWithInput != null) {
            endsWithInput.setText(Storage.getInstance().getString("ENDS", ""));
        }


        // Attaches the custom keyboard, then registers all four inputs with it.
        rackKeyboard = new ScrabbleKeyboard(FindWordsActivity.this, R.id.rackKeyboard);


        rackKeyboard.registerEditText(R.id.txtLetters);
        rackKeyboard.registerEditText(R.id.txtStartsWith);
        rackKeyboard.registerEditText(R.id.txtContains);
        rackKeyboard.registerEditText(R.id.txtEndsWith);

        Buttons.init(this, R.id.keyFIND, this);
        FontHelper.getInstance().applyTextView(this, R.id.keyExchange, "fa.ttf");
        FontHelper.getInstance().applyTextView(this, R.id.keyCLEAR, "fa.ttf");
        Buttons.init(this, R.id.keyCLEAR, this);


        ScrabbleActionBar.getInstance().registerEvents(this, rackKeyboard);

        rackInput.addTextChangedListener(new ScrabbleField(rackInput, this, true));
        resultsTitle.setText(getString(R.string.please_enter_rack_letters));
        startsWithInput.addTextChangedListener(new ScrabbleField(startsWithInput, this));
        containsInput.addTextChangedListener(new ScrabbleField(containsInput, this));
        endsWithInput.addTextChangedListener(new ScrabbleField(endsWithInput, this));

        dictionarySelectedView = findViewById(R.id.dictionarySelected);
        String dict = Storage.getInstance().getString("dictionary", "sowpods");
        dictionarySelectedView.setText(
                String.format("Dictionary Selected: %s", dict.toUpperCase(Locale.ENGLISH))
        );

        String startTime = Storage.getInstance().getString("AGE", "");

        // Gets the current system locale
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        KeithLog.debug(locale.getDisplayName());
        KeithLog.debug(locale.getLanguage());
        KeithLog.debug(locale.getISO3Country());

        // Rating prompt built with a threshold of 3 and a session count of 7; submitted feedback
        // is ignored.
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .threshold(3)
                .session(7)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override public void onFormSubmitted(String feedback) { }
                })
                .build();

        ratingDialog.show();




        // Auto-search needs more than two rack letters or more than one letter in another field.
        // Example: a rack of "ab" alone does not start it, but a rack of "abc" or a starts-with of
        // "re" does.
        if (rackInput.getText().length() > 2 || containsInput.getText().length() > 1 || endsWithInput.getText().length() > 1 || startsWithInput.getText().length() > 1) {
            find();
        }


        rackInput.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * clear() writes empty strings to the saved fields and nulls Content.words, so the next
     * onCreate restores empty fields unless something stores new values first.
     */
    @Override
    public void onDestroy() {

        clear();

        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Runs the search again after a dictionary change, but only when the rack holds more than two
     * letters.
     */
    public void onDictionarySelect() {
        if (rackInput.length() > 2) {
            find();
        }
    }

    /**
     * Refreshes the dictionary label, since the stored choice may have changed in settings,
     * resumes the keyboard and action bar, then runs the search again if the rack is longer than
     * two letters.
     */
    public void onResume() {
        super.onResume();


        String dict = Storage.getInstance().getString("dictionary", "sowpods");
        dictionarySelectedView.setText(
                String.format("Dictionary Selected: %s", dict.toUpperCase(Locale.ENGLISH))
        );
        if (rackKeyboard != null) {
            rackKeyboard.onResume();
        }
        ScrabbleActionBar.getInstance().onResume();

        if (rackInput.length() > 2) {
            find();
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {

    }

    /**
     * Opens a definition only when word_defintions is stored as true; here it is off unless set.
     */
    public void onWordClicked(View arg1, Word word){
        if (word != null && word.getWord()!=null && Storage.getInstance().getBoolean("word_defintions", false)) {
            new DefinitionDialog(this, word.getWord()).show();
        }
    }


    public void onStop() {
        super.onStop();
    }

    public void slideLeft() {

    }

    public void slideRight() {

    }





}

/*
 * Lets the user search for words that can be made from a rack of letters, optionally narrowed by
 * starts-with, contains and ends-with patterns. onCreate restores the four fields from Storage and
 * wires text watchers and editor actions, so that edits, the enter button or the keyboard's done
 * or search action all call find(). find() saves the fields and hands them to the WordFinderTask.
 * The task's doPostExecute callback passes the result array to find(String[]), which builds the
 * shared Content.words array and the list adapter. currentSearch and lastSearch are set by find()
 * and compared on list touches, so ads are counted only once per new rack.
 */
package com.ixlemex.scrabblesolver.activities.theme;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.KeithLog;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.WordFinderTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;
import java.util.regex.Pattern;

public class NewFindWordsActivity extends BaseActivity implements AdapterView.OnItemClickListener, WordFinderTask.WorkCheckerCallback, TextView.OnEditorActionListener, TextWatcher, ScrabbleEditText.IScrabbleEditTextCallback, WordAdapter.WordCallback {

    public ImageView watermark;
    /**
     * Rack text of the last search for which a list touch already counted an interstitial. It is
     * compared with currentSearch so that repeated touches on the same results count only once.
     */
    public String lastSearch = "";
    /**
     * Rack text of the most recent find() call.
     */
    public String currentSearch = "";
    public ProgressBar loadingBar;

    public WordFinderTask finderTask;
    public TextView titleHeading;
    public TextView resultsTitle;
    public LinearLayout resultsHeading;
    public LinearLayout titleHeadingContainer;
    public ScrabbleEditText rackInput;
    public EditText startsWithInput;
    public EditText containsInput;
    public EditText endsWithInput;
    public ListView wordList;
    public TextView clearText;
    public TextView enterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_find_words);
        KeithLog.debug("[NewFindWordsActivity]->Check Age Gate");
        RelativeLayout myLayout = findViewById(R.id.rootView);

        // One task instance is held for the activity's life and runs every search, and this
        // activity receives its callbacks.
        finderTask = new WordFinderTask(this,this,1);
        watermark = findViewById(R.id.watermark);

        wordList = findViewById(R.id.wordList);
        wordList.setOnItemClickListener(this);
        loadingBar = findViewById(R.id.wordsLoading);
        loadingBar.setVisibility(View.GONE);


        clearText = findViewById(R.id.clearTxt);
        enterButton = findViewById(R.id.enter_btn);

        watermark.setVisibility(View.VISIBLE);

        resultsHeading = findViewById(R.id.resultsHeading);
        titleHeadingContainer = findViewById(R.id.titleHeadingContainer);

        titleHeadingContainer.setVisibility(View.VISIBLE);
        resultsHeading.setVisibility(View.GONE);


        resultsTitle = findViewById(R.id.resultsTitle);
        titleHeading = findViewById(R.id.titleHeading);
        rackInput = findViewById(R.id.txtLetters);

        rackInput.setCallback(this);

        startsWithInput = findViewById(R.id.txtStartsWith);
        containsInput = findViewById(R.id.txtContains);
        endsWithInput = findViewById(R.id.txtEndsWith);

        // The saved values are written before any TextWatcher is attached below, so restoring them
        // does not start a search by itself.
        if (rackInput != null) {
            rackInput.setText(Storage.getInstance().getString("RACK","") );
        }
        if (startsWithInput != null) {
            startsWithInput.setText(Storage.getInstance().getString("STARTS","") ); }
        if (containsInput != null) {
            containsInput.setText(Storage.getInstance().getString("CONTAINS","") ); }
        if (endsWithInput != null) {
            endsWithInput.setText(Storage.getInstance().getString("ENDS","") );
        }

        rackInput.addTextChangedListener(new ScrabbleField(rackInput,this,true));
        rackInput.setOnEditorActionListener(this);
        startsWithInput.setOnEditorActionListener(this);
        containsInput.setOnEditorActionListener(this);
        endsWithInput.setOnEditorActionListener(this);
        titleHeading.setText(getString(R.string.please_enter_rack_letters));
        startsWithInput.addTextChangedListener(new ScrabbleField(startsWithInput, this));
        containsInput.addTextChangedListener(new ScrabbleField(containsInput, this));
        endsWithInput.addTextChangedListener(new ScrabbleField(endsWithInput, this));

        // Registering the activity itself makes every edit in any of the four fields reach
        // afterTextChanged and start a new search.
        rackInput.addTextChangedListener(this);
        startsWithInput.addTextChangedListener(this);
        containsInput.addTextChangedListener(this);
        endsWithInput.addTextChangedListener(this);


        this.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        this.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The enter button counts toward the interstitial interval before searching.
                // Searches started by typing go through afterTextChanged and do not count.
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                hideSoftKeyboard();
                find();
            }
        });


        // A search starts straight away only when the restored input is long enough: more than two
        // rack letters, or more than one character in any pattern field. A restored rack of
        // exactly two letters with empty patterns waits for the user, even though find() itself
        // accepts two rack letters.
        if (rackInput.getText().length() > 2 || containsInput.getText().length() > 1 || endsWithInput.getText().length() > 1 || startsWithInput.getText().length() > 1) {
            find();
        }

        super.initContext(this);

        hideKeyboard(rackInput);

        // Returning false leaves the touch unconsumed, so the list still scrolls and delivers item
        // clicks. Exceptions from the ad helper or from hiding the keyboard are swallowed.
        wordList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (!currentSearch.equals(lastSearch)) {
                        lastSearch = currentSearch;
                        Log.d("newFoindWordsTag=", "onTouch");
                        advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    }
                    hideKeyboard(rackInput);
                } catch (Exception ignored) {}
                return false;
            }
        });

    }



    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle("Scrabble Menu");
        String[] menuItems = getResources().getStringArray(R.array.contextMenu);
        // Each item's id and order equal its index in the contextMenu array.
        for (int i = 0; i < menuItems.length; i++) {
            menu.add(Menu.NONE, i, i, menuItems[i]);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the keyboard's search or done action, or a hardware Enter press. Only the
        // key-down event counts, and a null event is checked before use.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event != null &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard(v);
            Log.d("newFoindWordsTag=","onEdition="+actionId);

            advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);


            find();


            // Returning true consumes the action, so the default editor handling does not also
            // run.
            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Runs a full search after every single edit, including the setText calls made by clear().
        find();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onRemoveLetter() {
    }

    @Override
    public void refreshList(String result) {
        // Reruns the search from the current fields and keeps the keyboard hidden.
        find();
        hideKeyboard(rackInput);
    }

    @Override
    public void doInBackground() {}

    @Override
    public void doPostExecute(String[] result) {
        // Result callback from the WordFinderTask. The array goes straight to find(String[]).
        find(result);
    }

    public void clear() {

        // Each setText fires afterTextChanged, so find() runs once per field here. With the rack
        // emptied, find() takes its reset branch and writes the partly cleared fields to Storage
        // before the explicit stores below.
        rackInput.setText("");
        startsWithInput.setText("");
        containsInput.setText("");
        endsWithInput.setText("");

        rackInput.requestFocus();

        Content.words = null;
        Storage.getInstance().storeString("RACK", "");
        Storage.getInstance().storeString("STARTS", "");
        Storage.getInstance().storeString("CONTAINS", "");
        Storage.getInstance().storeString("ENDS", "");
        titleHeading.setText(getString(R.string.please_enter_rack_letters));
        resultsTitle.setText(getString(R.string.please_enter_rack_letters));
        wordList.setAdapter(null);
        wordList.setVisibility(View.GONE);

        watermark.setVisibility(View.VISIBLE);


    }

    /**
     * A word passes when removing one occurrence of each typed non-'?' letter leaves it empty, or
     * leaves no more letters than there are '?' jokers. Letters from all four fields count,
     * compared in lower case, and a space counts as a joker, as find() sends it. Example: typed "cat?" and word "cats". Removing c, a and t leaves
     * "s", whose length of 1 equals 1 joker, so the word passes.
     */
    public boolean checkWord(String word) {
        // Letters are gathered from the rack and all three pattern fields, so pattern letters can
        // cover word letters just as rack tiles do.
        String wordLetters = rackInput.getText().toString() + containsInput.getText().toString() + startsWithInput.getText().toString() + endsWithInput.getText().toString();
        wordLetters = wordLetters.toLowerCase(Locale.ENGLISH).replace(" ", "?");
        word = word.toLowerCase(Locale.ENGLISH);
        String jokerLetters = wordLetters.replaceAll("[^?]","");
        // split("") yields one-character strings. Any empty element it produces changes nothing,
        // because removing an empty quoted pattern leaves the word as it is.
        String[] array = wordLetters.split("");
        KeithLog.debug(String.format("[CheckWord]->%s - '%s' - %s",wordLetters,word,jokerLetters));

        for (int i = 0;i < array.length;i++) {

            if (!array[i].equals("?")) {
                // Pattern.quote makes each typed character match literally, since replaceFirst
                // takes a regular expression. Only the first occurrence is removed, so each typed
                // letter covers one letter of the word. Example: typed "la" against "ball" removes
                // one l and the a, leaving "bl".
                word = word.replaceFirst(Pattern.quote(array[i]),"");
            }

        }

        KeithLog.debug(String.format("[CheckWord]->%s - '%s' - %s - %d - %d",wordLetters,word,jokerLetters,word.length(),jokerLetters.length()));
        // Leftover letters must be covered by jokers. Example: typed "ca" with the word "cat"
        // leaves "t", whose length of 1 is more than 0 jokers, so the word fails.
        if (word.length() == 0 || word.length() <= jokerLetters.length()) {
            return true;
        }

        return false;
    }

    public void find() {

        Log.d("newFoindWordsTag=","find");
        // Read by the list touch and item click handlers, which count an interstitial once per new
        // rack.
        currentSearch = rackInput.getText().toString();

        wordList.setVisibility(View.GONE);

        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }

        String dictionary = Storage.getInstance().getString("dictionary","sowpods");

        ScrabbleSolver.getInstance().mgr = getApplication().getAssets();
        // The four fields are saved under the same keys that onCreate restores, so the search
        // comes back when the screen is opened again.
        Storage.getInstance().storeString("RACK", rackInput.getText().toString());
        Storage.getInstance().storeString("CONTAINS", containsInput.getText().toString());
        Storage.getInstance().storeString("ENDS", endsWithInput.getText().toString());
        Storage.getInstance().storeString("STARTS", startsWithInput.getText().toString());

        // A search needs at least two rack characters. The task arguments go in the order rack,
        // contains, ends, starts, dictionary, and spaces in the rack become '?' jokers: rack "ab
        // c" is sent as "ab?c".
        if (rackInput.getText().length() >  1) {
            finderTask.execute(rackInput.getText().toString().replace(" ","?"), containsInput.getText().toString(), endsWithInput.getText().toString(), startsWithInput.getText().toString(), dictionary);
        } else {
            titleHeading.setText(getString(R.string.please_enter_rack_letters));
            wordList.setAdapter(null);
            wordList.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            watermark.setVisibility(View.VISIBLE);
        }

    }

    public void find(String[] wordsComputed) {
        Log.d("newFoindWordsTag=","find words");


        // Fewer than four entries means there is no result header, and the first entry is shown as
        // a message.
        if (wordsComputed.length < 4) {
            Toast.makeText(this, wordsComputed[0], Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            wordList.setVisibility(View.GONE);
            wordList.setAdapter(null);
            watermark.setVisibility(View.VISIBLE);
            titleHeadingContainer.setVisibility(View.VISIBLE);
            resultsHeading.setVisibility(View.GONE);
        } else {
            // Entries 0 to 3 form a header: rack count, contains count, word count and compute
            // time. The words follow from index 4.
            int rackCount = Integer.parseInt(wordsComputed[0]);
            int containsCount = Integer.parseInt(wordsComputed[1]);
            int wordCount = Integer.parseInt(wordsComputed[2]);
            double computeTime = Double.parseDouble(wordsComputed[3]);


            final String outputComplete = getResources().getString(R.string.words);


            String rackTmp = rackInput.getText().toString();

            rackTmp = rackTmp.replaceAll("#[^a-z]#si", "");
            rackTmp = rackTmp.replaceAll("#[^?]#si", "");

            String dictionary = Storage.getInstance().getString("dictionary","osdp6");
            // For the ods and fise dictionaries, each word is rechecked with checkWord against the
            // typed letters. A rejected word is blanked and taken off the count, so the array
            // below is sized for the words that remain.
            if (dictionary.equals("ods") || dictionary.equals("fise")) {
                for (int i = 4;i < wordsComputed.length;i++) {
                    boolean wordOk = checkWord(wordsComputed[i]);

                    if (!wordOk) {
                        wordCount--;
                        wordsComputed[i] = "";
                    }

                }

            }


            // Sized from the header count, less any words rejected above.
            Content.words = new Word[wordCount];
            int wordAdded = 0;
            int lastWordLength = 0;
            for (int i = 4; i < wordsComputed.length; i++) {
                String word = wordsComputed[i];
                // Blanked entries and any one-character entry are skipped here. wordAdded counts
                // only the words actually placed.
                if (word.length() > 1) {
                    boolean newGroup = false;

                    // A new group starts whenever the length differs from the previous word. For
                    // "at", "to", "cat" the flags are true, false, true, so words of equal length
                    // share a group only when they are adjacent.
                    if (lastWordLength != word.length()) {
                        newGroup = true;
                        lastWordLength = word.length();
                    }


                    Content.words[wordAdded] = new Word(word, 10, "", newGroup);
                    wordAdded++;
                }

            }

            // The title reports wordAdded, the number actually listed, not the header's count.
            resultsTitle.setText(String.format(this.getResources().getString(R.string.lbl_we_found),String.valueOf(wordAdded),outputComplete,String.valueOf(computeTime)));

            titleHeadingContainer.setVisibility(View.GONE);
            resultsHeading.setVisibility(View.VISIBLE);
            // The adapter reads the shared Content.words array and reports taps back through
            // onWordClicked.
            WordAdapter adapter = new WordAdapter(this, R.layout.list_new_words, Content.words);
            adapter.setWordCallback(this);
            wordList.setAdapter(adapter);
            wordList.setSelector(R.drawable.listview_transparent);
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
            wordList.setVisibility(View.VISIBLE);
            watermark.setVisibility(View.GONE);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("newFoindWordsTag=","onItemClick="+Constants.isKeyboardVisible);
        try {
            // Same once-per-rack interstitial count as the list's touch listener.
            if (!currentSearch.equals(lastSearch)) {
                lastSearch = currentSearch;
                Log.d("newFoindWordsTag=","onTouch");
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            }
            hideKeyboard(rackInput);
        } catch (Exception ignored) {}
    }

    @Override
    public void onWordClicked(View target, Word word) {

        if (word != null && word.getWord() != null) {
            // Definitions open only when the word_defintions setting is on, and here it defaults
            // to off.
            if (Storage.getInstance().getBoolean("word_defintions",false) == true) {
                DefinitionDialog def = new DefinitionDialog(this,word.getWord());
                def.show();
            }
        }

    }
}

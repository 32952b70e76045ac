/*
 * Shows reference word lists: either every word of a fixed length (two or three letters) returned
 * by a CrossWordCheckTask, or a fixed Q-without-U list from resources. The title button opens a
 * popup menu, and the chosen item is kept in selectedListId and shown at once. refreshList replays
 * that choice. onCreate starts with the length saved under WORD_LIST_COUNT, and doPostExecute
 * turns the task's result array into the shared Content.words array behind a WordListAdapter.
 */
package com.ixlemex.scrabblesolver.activities.theme;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.obreza.sdk.utils.Buttons;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.helpers.FontHelper;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordListAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.CrossWordCheckTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

@SuppressLint("Registered")
public class NewWordListActivity extends BaseActivity implements AdapterView.OnItemClickListener, CrossWordCheckTask.LetterCheckerCallback, WordListAdapter.WordListCallback {

    public ProgressBar loadingBar;
    public ListView wordList;
    public TextView clearText;
    public TextView enterButton;
    public ImageView watermark;
    /**
     * Menu item id of the list on screen, read by refreshList. It starts as the two-letter list.
     */
    public int selectedListId = R.id.letters2;

    public CrossWordCheckTask crossWordTask;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_wordlists);

        loadingBar = findViewById(R.id.wordsLoading);
        loadingBar.setVisibility(View.GONE);

        wordList = findViewById(R.id.wordList);
        wordList.setOnItemClickListener(this);
        clearText = findViewById(R.id.clearTxt);
        enterButton = findViewById(R.id.enter_btn);



        clearText.setVisibility(View.GONE);
        enterButton.setVisibility(View.GONE);

        crossWordTask = new CrossWordCheckTask(this,this);

        Button titleView = findViewById(R.id.resultsTitle);

        Buttons.init(this,R.id.resultsTitle,this);
        // The saved length defaults to 2. Only a stored 3 changes selectedListId, though any
        // stored length is passed to showList.
        int wordLength = Storage.getInstance().getInt("WORD_LIST_COUNT",2);
        if (wordLength == 3) {
            selectedListId = R.id.letters3;
        }

        titleView.setText(String.format(Locale.ENGLISH,"%d letter words  \uf078",wordLength));

        FontHelper.getInstance().applyTextView(this, R.id.resultsTitle, "fa.ttf");


        watermark = findViewById(R.id.watermark);
        watermark.setVisibility(View.VISIBLE);

        Buttons.init(this,R.id.resultsTitle,this);

        super.initContext(this);

        showList(wordLength);


    }

    /**
     * Builds count copies of value: repeat("?", 3) gives "???", and a count of zero gives an empty
     * string.
     */
    public String repeat(String value, int count) {
        StringBuilder buf = new StringBuilder(value.length() * count);
        while (count-- > 0) {
            buf.append(value);
        }
        return buf.toString();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    public void showList(int letters) {

        String dictionary = Storage.getInstance().getString("dictionary","ospd6");
        // The length reaches the task as a string of that many '?' characters, so 2 becomes "??".
        String letterString = repeat("?",letters);

        ScrabbleSolver.getInstance().mgr = getApplication().getAssets();

        // The task calls back doPostExecute with its results.
        crossWordTask.execute(dictionary,letterString);

        ((Button)findViewById(R.id.resultsTitle)).setText(String.format( Locale.ENGLISH ,getResources().getString(R.string.lbl_num_words_wordlist),letters));
    }

    public void showQList() {
        // The array holds 32 slots, filled in order from the qwithoutu resource. Only the first
        // word is flagged as starting a group, so the list shows as a single group.
        Content.words = new Word[32];

        String[] words = getResources().getStringArray(R.array.qwithoutu);
        for (int i = 0;i < words.length;i++) {
            Content.words[i] = new Word(words[i],10,"",i == 0);
        }
        final WordListAdapter adapter = new WordListAdapter(this, R.layout.list_new_words, Content.words);

        adapter.setWordCallback(this);
        wordList.setAdapter(adapter);
        wordList.setSelector(R.drawable.listview_transparent);
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        wordList.setVisibility(View.VISIBLE);
        watermark.setVisibility(View.GONE);


        adapter.notifyDataSetChanged();


        ((Button)findViewById(R.id.resultsTitle)).setText(String.format( Locale.ENGLISH ,getResources().getString(R.string.lbl_q_without_u_arrow)));
    }

    @Override
    public void doPostExecute(String[] wordsComputed) {

        // Fewer than four entries means the first one is a message to show instead of results.
        if (wordsComputed.length < 4) {
            Toast.makeText(this, wordsComputed[0], Toast.LENGTH_SHORT).show();
            wordList.setVisibility(View.GONE);
            wordList.setAdapter(null);
            watermark.setVisibility(View.VISIBLE);
        } else {
            // Index 2 of the header gives the count used to size the array. Every entry from index
            // 4 is added without filtering, so that count must be at least the number of entries
            // after the header.
            int wordCount = Integer.parseInt(wordsComputed[2]);

            Content.words = new Word[wordCount];
            int wordAdded = 0;
            int lastWordLength = 0;
            for (int i = 4; i < wordsComputed.length; i++) {
                String word = wordsComputed[i];

                boolean newGroup = false;

                // A new group starts whenever the word length changes from the previous entry. For
                // "aa", "ab", "abs" the flags are true, false, true.
                if (lastWordLength != word.length()) {
                    newGroup = true;
                    lastWordLength = word.length();
                }


                Content.words[wordAdded] = new Word(word, 10, "", newGroup);
                wordAdded++;
            }



            final WordListAdapter adapter = new WordListAdapter(this, R.layout.list_new_words, Content.words);

            adapter.setWordCallback(this);
            wordList.setAdapter(adapter);
            wordList.setSelector(R.drawable.listview_transparent);
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
            wordList.setVisibility(View.VISIBLE);
            watermark.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doInBackground() {}

    @Override
    public void refreshList(String tmp) {
        // Rebuilds whichever list the popup last selected.
        switch (selectedListId) {
            case R.id.qwithoutu:
                showQList();
                break;
            case R.id.letters2:
                showList(2);
                break;
            case R.id.letters3:
                showList(3);
                break;
        }
    }

    @Override
    public void slideLeft() {}
    @Override
    public void slideRight() {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only when the keyboard is flagged visible does the tap hide it and count toward the
        // interstitial interval.
        if (Constants.isKeyboardVisible) {
            hideSoftKeyboard();
            advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.resultsTitle) {
            showWordListPopup(v);
        }
    }

    public void showWordListPopup(View view) {


        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.wordlist_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Stored before the list is shown, so a later refreshList rebuilds the same list.
                selectedListId = item.getItemId();

                switch (item.getItemId()) {
                    case R.id.qwithoutu:
                        showQList();
                        break;
                    case R.id.letters2:
                        showList(2);
                        break;
                    case R.id.letters3:
                        showList(3);
                        break;
                }
                return false;
            }
        });

        popup.show();

    }

    @Override
    public void onWordClicked(View target, Word word) {

        // Unlike the find screen, definitions are shown when the word_defintions setting was never
        // stored, because it defaults to true here.
        if (Storage.getInstance().getBoolean("word_defintions",true) == true) {
            DefinitionDialog def = new DefinitionDialog(this,word.getWord());
            def.show();
        }

    }
}

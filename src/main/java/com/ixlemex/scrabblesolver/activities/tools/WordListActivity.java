/*
 * Shows the two-letter words of the selected dictionary. onCreate starts a CrossWordCheckTask with
 * the dictionary key and a two-blank pattern, and the task calls doPostExecute with a String[]: a
 * message when it has fewer than four entries, otherwise four leading entries then the words.
 * Those become the static Content.words array with a header flag on each length change, shown
 * through a WordListAdapter whose taps come back to onWordClicked.
 */
package com.ixlemex.scrabblesolver.activities.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordListAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.models.Content;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.CrossWordCheckTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

public class WordListActivity extends AdvertActivity implements AdapterView.OnItemClickListener, CrossWordCheckTask.LetterCheckerCallback, WordListAdapter.WordListCallback {

    public ListView wordListView;
    public ProgressBar loadingProgress;
    public ImageView watermark;
    public CrossWordCheckTask crossWordTask;

    /**
     * results[2] sizes the array and each word from index 4 lands at i - 4, so the count must be
     * at least the number of words returned.
     */
    public void doPostExecute(String[] results) {
        if (results.length < 4) {
            Toast.makeText(this, results[0], Toast.LENGTH_SHORT).show();
            wordListView.setVisibility(View.GONE);
            wordListView.setAdapter(null);
            watermark.setVisibility(View.VISIBLE);
        } else {

            Content.words = new Word[Integer.parseInt(results[2])];
            int lastLength = 0;
            for(int i= 4; i < results.length; i++){
                String word = results[i];
                boolean isHeader = false;
                // A header marks the first word of each new length; every word here has length
                // two, so in practice only the first word gets one.
                if(lastLength != word.length()) {
                    lastLength = word.length();
                    isHeader = true;
                }
                Content.words[i - 4] = new Word(word, 10, "", isHeader);
            }

            WordListAdapter adapter = new WordListAdapter(this, R.layout.list_words, Content.words);

            adapter.setWordCallback(this);

            wordListView.setAdapter(adapter);
            wordListView.setSelector(R.drawable.listview_transparent);




            if (loadingProgress != null)
                loadingProgress.setVisibility(View.GONE);

            wordListView.setVisibility(View.VISIBLE);
            watermark.setVisibility(View.GONE);

            // Tells the list to redraw from the adapter just attached.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void doInBackground() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordlists);

        crossWordTask = new CrossWordCheckTask(this, this);

        loadingProgress = findViewById(R.id.wordsLoading);
        loadingProgress.setVisibility(View.GONE);



        wordListView = findViewById(R.id.wordList);
        wordListView.setOnItemClickListener(this);

        TextView resultsTitle = findViewById(R.id.resultsTitle);
        resultsTitle.setText(R.string.two_letter_words);

        watermark = findViewById(R.id.watermark);
        watermark.setVisibility(View.VISIBLE);

        // Passes null because this screen has no custom keyboard.
        ScrabbleActionBar.getInstance().registerEvents(this, null);

        // The dictionary key falls back to "ospd6" when none is stored.
        String dict = Storage.getInstance().getString("dictionary", "ospd6");
        ScrabbleSolver.getInstance().mgr = getApplication().getAssets();
        // "??" is two blanks, so the task is asked for every two-letter word in the dictionary.
        crossWordTask.execute(dict, "??");
    }

    @Override
    public void onResume() {
        super.onResume();
        ScrabbleActionBar.getInstance().onResume();

    }

    /**
     * A tap on a list row only advances the interstitial advert counter.
     */
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
    }

    /**
     * Opens a definition only when word_defintions is stored as true.
     */
    public void onWordClicked(View arg1, Word word){
        if (word != null && Storage.getInstance().getBoolean("word_defintions", false)) {
            new DefinitionDialog(this, word.getWord()).show();
        }
    }

    public void slideLeft() {

    }

    public void slideRight() {

    }
}

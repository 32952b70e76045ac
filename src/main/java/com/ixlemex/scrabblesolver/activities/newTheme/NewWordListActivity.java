/*
 * Word-list screen: it shows a predefined list type, restored from history on creation, by handing
 * it to a WordListTask whose doPostExecute or onFailure callback either fills the list through a
 * WordAdapter or shows the watermark. The title button doubles as a selector, opening a popup menu
 * whose choices go to WordListMenuListener. The shared clear and find buttons are hidden, and
 * tapping a word opens a definition dialog through the adapter callback rather than the list's
 * item click.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.scrabblesolver.models.WordListType;
import com.ixlemex.wordhelper.tasks.WordListTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;
import com.ixlemex.wordhelper.utils.WordListHistory;

@SuppressLint("Registered")
public class NewWordListActivity extends BaseSolverActivity implements AdapterView.OnItemClickListener, WordListTask.WordListCallback, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {

    public Button titleButton;
    public ListView wordList;
    public ImageView watermark;
    public WordListHistory history;
    public WordListTask wordListTask;
    /**
     * Holds the type restored from history when the screen opens; loadWordList saves later types
     * to history without updating this field.
     */
    public WordListType wordListType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_wordlists);

        history = new WordListHistory();
        history.print();

        wordList = (ListView) findViewById(R.id.wordList);

        wordList.setOnItemClickListener(this);

        watermark = (ImageView) findViewById(R.id.watermark);
        titleButton = (Button) findViewById(R.id.resultsTitle);
        FontHelper.getInstance().applyTextView(this, R.id.resultsTitle, "fa.ttf");

        TextView clearButton = (TextView) findViewById(R.id.clearButton);
        TextView findButton = (TextView) findViewById(R.id.findButton);
        // The shared clear and find buttons are hidden here; lists are picked from the title popup
        // instead.
        hideView(clearButton);
        hideView(findButton);

        // Passes this activity along with the title id to Buttons.init; onClick below reacts to
        // that same id.
        Buttons.init(this, R.id.resultsTitle, this);

        // Instantiate variables
        super.initContext(this);
        mNativeAdCallback = this;
        initializeBannerAd();
        loadInterstitialAd();
        loadNativeAd();
        // Must exist before loadWordList below, which calls execute on it.
        wordListTask = new WordListTask(this, this);

        wordListType = history.type;

        loadWordList(wordListType);
    }

    @Override
    public void applyInsetsToViews() {
        // Insets here go through WordListAdapterCallbacks rather than the KeyboardInsetsListener
        // used by the define and find screens.
        applyInsetsToViews(new WordListAdapterCallbacks(this));
    }

    @Override
    public void onDestroy() {
        wordListTask.shutdown();
        super.onDestroy();
    }

    /**
     * Called when the word list should be loaded from the input file
     */
    public final void loadWordList(WordListType type) {
        // The type is saved before loading starts, so the next time the screen opens it returns to
        // this list even if loading fails.
        history.save(type);

        // Only these three types set the title, and any other type leaves the previous title text;
        // for TWO_LETTER_WORDS the count format is filled with 2, for THREE_LETTER_WORDS with 3.
        switch (type) {
            case TWO_LETTER_WORDS:
                titleButton.setText(String.format(getResources().getString(R.string.lbl_num_words_wordlist), 2));
                break;
            case THREE_LETTER_WORDS:
                titleButton.setText(String.format(getResources().getString(R.string.lbl_num_words_wordlist), 3));
                break;
            case Q_WITHOUT_U:
                titleButton.setText(String.format(getResources().getString(R.string.lbl_q_without_u_arrow)));
                break;
        }

        refreshNativeAd();

        ScrabbleSolver.getInstance().assetManager = getApplication().getAssets();
        wordListTask.execute(type);
    }

    // region DictionaryCallback

    @Override
    public final void onDictionaryChange(String newDictionary) {
    }

    // endregion

    // region OnClickListener
    @Override
    public void onClick(View v) {
        // Base click handling always runs first; only the title view opens the list popup.
        super.onClick(v);
        if (v.getId() == R.id.resultsTitle) {
            showWordListPopup(v);
        }
    }

    public void showWordListPopup(View v) {
        // A fresh popup is anchored to the tapped view each time, and its selection is handled by
        // a WordListMenuListener bound to this activity.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.wordlist_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new WordListMenuListener(this));
        popup.show();
    }

    // endregion

    // region AdapterView.OnItemClickListener

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    // endregion

    // region WordAdapter.WordCallback

    @Override
    public void onWordClicked(View view, Word word) {

        // Launch Definition dialog if clickable word has been clicked
        if (word != null && word.word() != null) {
            DefinitionDialog dialog = new DefinitionDialog(this, word.word());
            dialog.show();
        }
    }

    // endregion

    // region WordListCallback

    @Override
    public void doPostExecute(WordListTask.WordListResult words) {
        // Empty results remove the adapter and show the watermark, the same state that onFailure
        // leaves.
        if (words.isEmpty()) {
            hideView(wordList);
            wordList.setAdapter(null);

            showView(watermark);
        } else {
            // Unlike the find-words screen, the adapter here also receives a
            // WordListAdapterCallbacks, the same type used for insets.
            WordAdapter adapter = new WordAdapter(this, this, R.layout.list_item_word, words.words, new WordListAdapterCallbacks(this));
            wordList.setAdapter(adapter);
            wordList.setSelector(R.drawable.listview_transparent);
            showView(wordList);

            hideView(watermark);
        }
    }

    @Override
    public void onFailure(WordListType type) {
        // The failed type is not used; the screen simply returns to its empty state.
        hideView(wordList);
        wordList.setAdapter(null);

        showView(watermark);
    }

    // endregion

    // region NativeAdCallback

    @Override
    public void onNativeAdLoaded() {
        // There is nothing to refresh until a result has set an adapter, or after an empty or
        // failed load removed it.
        WordAdapter adapter = (WordAdapter) wordList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // endregion

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Base menu handling runs, but the click is still reported as unhandled.
        super.onMenuItemClick(item);
        return false;
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // Every context item is reported as handled, with no action taken here.
        return true;
    }
}

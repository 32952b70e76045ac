/*
 * Shows the fixed list of two-letter words. onCreate sets up the list and watermark, saves the
 * list type to WordListHistory, hands the shared ScrabbleSolver its AssetManager and starts
 * WordListTask. The result goes to doPostExecute, which fills a WordAdapter or shows the watermark
 * when empty; onFailure does the same reset. The list's adapter is always a WordAdapter or null,
 * so onNativeAdLoaded can refresh it after a native ad loads, and tapping a word opens a
 * DefinitionDialog.
 */
package com.ixlemex.scrabblesolver.activities.oldTheme;

import common.AdapterInsetsListener;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obreza.sdk.activities.AdvertActivity;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.scrabblesolver.models.WordListType;
import com.ixlemex.wordhelper.tasks.WordListTask;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;
import com.ixlemex.wordhelper.utils.WordListHistory;

public class WordListActivity extends OldContextActivity implements AdapterView.OnItemClickListener, WordListTask.WordListCallback, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {

	public static final int ZERO_VALUE2 = 0;

	/**
	 * Final and fixed, so this screen only ever loads and saves the two-letter list.
	 */
	public final WordListType listType = WordListType.TWO_LETTER_WORDS;
    public ImageView watermark;
	public ListView wordList;
	public WordListTask wordListTask;
	public WordListHistory wordListHistory;

	@Override
    public void applyInsetsToViews() {
        // An AdapterInsetsListener is used both for the root view here and for each adapter built
        // in doPostExecute.
        applyInsetsToViews(new AdapterInsetsListener(this));
    }

	@Override
	public void doPostExecute(final WordListTask.WordListResult result) {
		// An empty result takes the same path as onFailure: the list is hidden, its adapter
		// dropped and the watermark shown.
		if (result.isEmpty()) {
			hideView(wordList);
			wordList.setAdapter(null);
			showView(watermark);
        } else {
            final WordAdapter adapter = new WordAdapter(this, this, ResourceIds.layout.list_words, result.words, new AdapterInsetsListener(this));
            wordList.setAdapter(adapter);
            wordList.setSelector(ResourceIds.drawable.listview_transparent);

            showView(wordList);
            hideView(watermark);
        }
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long id) {
		// not required
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.activity_wordlists);

        wordListHistory = new WordListHistory();
        wordListHistory.print();

        wordList = findViewById(ResourceIds.id.wordList);
		wordList.setOnItemClickListener(this);

		watermark = findViewById(ResourceIds.id.watermark);

		final TextView resultsTitle = findViewById(ResourceIds.id.resultsTitle);
		// Uses the resource-id overload of setText, so the title is looked up in the app's
		// strings.
		resultsTitle.setText(ResourceIds.string.two_letter_words);

		// This screen has no letter input, so the action bar gets no keyboard.
		ScrabbleActionBar.getInstance().registerEvents(this, null);

        super.initContext();
		// Set before loadNativeAd is called.
		mNativeAdCallback = this;

		initializeBannerAd();
		loadInterstitialAd();
		loadNativeAd();

        wordListTask = new WordListTask(this, this);

        // The type is saved before the search starts, whatever its result.
        wordListHistory.save(listType);

        refreshNativeAd();
        ScrabbleSolver.getInstance().assetManager = getApplication().getAssets();

        // Runs last, after the task, the asset manager and the views it updates are all set.
        wordListTask.execute(listType);
    }

	@Override
	public void onFailure(final WordListType type) {
		hideView(wordList);
        wordList.setAdapter(null);
        showView(watermark);
	}

	@Override
	public void onNativeAdLoaded() {
		// The cast holds because this class sets only a WordAdapter or null as the list's adapter.
		final WordAdapter adapter = (WordAdapter) wordList.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		wordListTask.shutdown();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		ScrabbleActionBar.getInstance().onResume();
	}

	@Override
	public void onWordClicked(final View view, final Word word) {
		// Both the word and its text are checked, so a row with no text opens no dialog.
		if (word != null && word.word() != null) {
			new DefinitionDialog(this, word.word()).show();
		}
	}
}

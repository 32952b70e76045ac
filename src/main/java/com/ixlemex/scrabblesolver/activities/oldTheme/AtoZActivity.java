package com.ixlemex.scrabblesolver.activities.oldTheme;

import app.dispatch.InsetsApplier;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.AtoZTask;
import com.ixlemex.wordhelper.utils.AtoZHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

/**
 * A-Z Activity<br>
 * used to return a list of words beginning with the passed in letter.
 *
 */
public class AtoZActivity extends OldContextActivity implements AtoZTask.AtoZCallback, ListView.OnItemClickListener, View.OnTouchListener, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {
    /**
     * The activity is its own listener for task results, list rows, key touches, word taps and
     * native ad loads.
     */
    public ListView wordList;
    public ImageView watermark;
    public LinearLayout keyboard;
    public TextView txtResultsTitle;
    public AtoZTask atoZTask;
    public AtoZHistory atozHistory;
    /**
     * Upper-cased on every key tap. "key" + letter must name a key id, e.g. "A" resolves
     * R.id.keyA.
     */
    public String letter = "A"; // default

    @Override
    public void applyInsetsToViews() {
        applyInsetsToViews(new InsetsApplier(6, this));
    }

    @Override
    public void doPostExecute(AtoZTask.AtoZResult result) {
        // With no results, the adapter is dropped so the old words aren't kept behind the hidden
        // list.
        if (result.isEmpty()) {
            hideView(wordList);
            wordList.setAdapter(null);
            showView(watermark);
            showView(txtResultsTitle);
            showResultsTitle(0, this.letter);
            // This second call replaces the text set by the one above, so the title ends up
            // showing the letter carried by the result.
            showResultsTitle(0, result.letter);
            return;
        }

        WordAdapter adapter = new WordAdapter(this, this,
                R.layout.list_words, result.words);

        wordList.setAdapter(adapter);
        // The transparent selector stops rows from highlighting, because words are opened through
        // the definition button.
        wordList.setSelector(R.drawable.listview_transparent);
        showView(wordList);
        hideView(watermark);
        showView(txtResultsTitle);
        showResultsTitle(result.wordCount, result.letter);
    }

    /**
     * Shows the results title with the number of words found and the letter
     *
     * @param wordCount how many words were found
     * @param letter    the letter the words begin with
     */
    public final void showResultsTitle(int wordCount, String letter) {
        // Only a count of exactly 1 takes the singular: 0 words, 1 word, 2 words.
        String word = (wordCount == 1 ? getString(R.string.word) : getString(R.string.words));
        // The format arguments go in the order count, word or words, letter.
        txtResultsTitle.setText(String.format(getResources().getString(R.string.lbl_atoz_results), wordCount, word, letter));
    }

    /**
     * The letter is saved before searching so the next launch reopens on it. The list and title
     * stay hidden until doPostExecute or onFailure shows them again.
     */
    public void findWords() {
        atozHistory.save(this.letter);
        hideView(wordList);
        hideView(txtResultsTitle);
        refreshNativeAd();
        // The solver gets the asset manager before execute, ahead of the task running.
        ScrabbleSolver.getInstance().assetManager = getApplication().getAssets();
        atoZTask.execute(this.letter);
    }

    @Override
    public void onClick(View v) {
        // The cast happens before the id check, so any view routed here must be a TextView.
        TextView tv = (TextView) v;
        int id = v.getId();

        // Only the 26 letter keys start a search. Any other id is ignored.
        if (id == R.id.keyA ||
                id == R.id.keyB ||
                id == R.id.keyC ||
                id == R.id.keyD ||
                id == R.id.keyE ||
                id == R.id.keyF ||
                id == R.id.keyG ||
                id == R.id.keyH ||
                id == R.id.keyI ||
                id == R.id.keyJ ||
                id == R.id.keyK ||
                id == R.id.keyL ||
                id == R.id.keyM ||
                id == R.id.keyN ||
                id == R.id.keyO ||
                id == R.id.keyP ||
                id == R.id.keyQ ||
                id == R.id.keyR ||
                id == R.id.keyS ||
                id == R.id.keyT ||
                id == R.id.keyU ||
                id == R.id.keyV ||
                id == R.id.keyW ||
                id == R.id.keyX ||
                id == R.id.keyY ||
                id == R.id.keyZ) {
            showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
            // Locale.ENGLISH keeps the case mapping independent of the device locale, so the
            // letter still matches the keyA to keyZ ids.
            this.letter = tv.getText().toString().toUpperCase(Locale.ENGLISH);
            // Every key is reset before the tapped one is highlighted, so exactly one key stays
            // highlighted.
            this.resetKeyStyles();
            tv.setBackgroundResource(R.color.actionbar_key_bg);
            tv.setTextColor(Color.WHITE);
            findWords();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_atoz);
        // init history so we can save / retrieve any previous searches
        atozHistory = new AtoZHistory();
        atozHistory.print();

        watermark = (ImageView) findViewById(R.id.watermark);
        // listen for clicks on word in list
        wordList = (ListView) findViewById(R.id.wordList);
        wordList.setOnItemClickListener(this);
        txtResultsTitle = (TextView) findViewById(R.id.resultsTitle);
        // register action bar events
        ScrabbleActionBar.getInstance().registerEvents(this, null);
        // associate, assign and listen for events on keys
        keyboard = (LinearLayout) findViewById(R.id.AtoZKeyboard);
        // This walks exactly two levels, rows of LinearLayout holding TextView keys. Keys nested
        // any deeper get no listeners.
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            View view = keyboard.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) view;
                for (int j = 0; j < ll.getChildCount(); j++) {
                    view = ll.getChildAt(j);
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        tv.setOnClickListener(this);
                        tv.setOnTouchListener(this);
                    }
                }
            }
        }
        super.initContext();
        // The callback is set before loadNativeAd so that onNativeAdLoaded reaches this activity.
        mNativeAdCallback = this;
        initializeBannerAd();
        loadInterstitialAd();
        loadNativeAd();
        // setup background process
        atoZTask = new AtoZTask(this);
        // getIdentifier returns 0 when no key id matches, and then the initial highlight is
        // skipped.
        letter = this.atozHistory.isEmpty() ? "A" : this.atozHistory.letter;
        int keyPressed = getResources().getIdentifier("key" + this.letter, "id", getPackageName());
        // setup initial key to style pressed.
        if (keyPressed != 0) {
            TextView tv = (TextView) findViewById(keyPressed);
            tv.setBackgroundResource(R.color.actionbar_key_bg);
            tv.setTextColor(Color.WHITE);
        }
        // atoZTask must already exist here, because findWords calls atoZTask.execute.
        findWords();
    }

    @Override
    public void onDestroy() {
        // The task is shut down before the base class tears the activity down.
        this.atoZTask.shutdown();
        super.onDestroy();
    }

    @Override
    public void onFailure() {
        hideView(wordList);
        wordList.setAdapter(null);
        showView(watermark);
        showView(txtResultsTitle);
        showResultsTitle(0, this.letter);
    }

    @Override
    public void onNativeAdLoaded() {
        // update the list when ad is loaded...
        WordAdapter adapter = (WordAdapter) wordList.getAdapter();
        // The adapter is null until a non-empty result has arrived.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> l, View view, int i, long id) {
        // nothing to do here as user clicks definition button
    }

    @Override
    public void onResume() {
        super.onResume();
        ScrabbleActionBar.getInstance().onResume();
    }

    /**
     * Sets the alpha for the view and its children.
     *
     * @param alpha intensity level value
     * @param view  view to apply the alpha to
     */
    public void onSetAlpha(int alpha, View view) {
        // Alpha runs from 0 to 255. A group's own background is only set inside the child loop, so
        // a group with no children keeps its alpha.
        if (view instanceof ViewGroup) {
            int i = 0;
            ViewGroup vg = (ViewGroup) view;
            while (i < vg.getChildCount()) {
                onSetAlpha(alpha, vg.getChildAt(i));
                if (view.getBackground() != null) {
                    view.getBackground().setAlpha(alpha);
                }
                i++;
            }
        } else if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (iv.getDrawable() != null) {
                iv.getDrawable().setAlpha(alpha);
            }
            if (view.getBackground() != null) {
                view.getBackground().setAlpha(alpha);
            }
        } else if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // withAlpha applies the alpha to every state colour of the text.
            tv.setTextColor(tv.getTextColors().withAlpha(alpha));
            if (view.getBackground() != null) {
                view.getBackground().setAlpha(alpha);
            }
        }
    }

    /**
     * Provides touch affect to all keys when tapped.
     *
     * @param v     current view
     * @param event tell us which action was performed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // send view and event back with alpha level
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // dim a touched view.
            onSetAlpha(170, v);
        } else {
            // return view back to default intensity
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP restores full intensity. MOVE and CANCEL leave the current level
                // unchanged.
                onSetAlpha(255, v);
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still fires and
        // onClick runs.
        return false;
    }

    /**
     * Used to show definition of word user clicked on.
     *
     */
    @Override
    public void onWordClicked(View view, Word word) {
        // A null word, or a word with no text, opens no dialog.
        if (word != null && word.word() != null) {
            DefinitionDialog dlgDefinition = new DefinitionDialog(this, word.word());
            dlgDefinition.show();
        }
    }

    public void resetKeyStyles() {
        // look to see if keyboard has any children
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            View view = keyboard.getChildAt(i);
            // look to see if children contain any linear layouts
            if (view instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) view;
                // loop through each linear layout and evaluate any text
                // views we find with in
                for (int j = 0; j < ll.getChildCount(); j++) {
                    view = ll.getChildAt(j);
                    // if text view was found set back to default state
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        tv.setBackgroundResource(R.color.key_bg);
                        // An opaque colour also resets any dimming left by onSetAlpha on the text.
                        tv.setTextColor(0xFF333333);
                    }
                }
            }
        }
    }
}

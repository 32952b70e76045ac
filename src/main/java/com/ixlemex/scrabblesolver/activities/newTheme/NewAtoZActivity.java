/*
 * Shows the word results that AtoZTask returns for one letter, chosen from an on-screen A–Z
 * keyboard made of rows of TextViews. onCreate wires every key to onClick and onTouch, restores
 * the last letter from AtoZHistory, highlights its key and runs findWords at once. findWords saves
 * the letter and starts the task. The task answers through doPostExecute or onFailure, which
 * switch between the word list and the watermark and rewrite the results title. Tapping a word
 * opens its definition, and a loaded native ad makes the current list redraw.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;
import com.ixlemex.scrabblesolver.models.Word;
import com.ixlemex.wordhelper.tasks.AtoZTask;
import com.ixlemex.wordhelper.utils.AtoZHistory;
import com.ixlemex.wordhelper.utils.ScrabbleSolver;

import java.util.Locale;

public class NewAtoZActivity extends BaseSolverActivity implements AtoZTask.AtoZCallback, AdapterView.OnItemClickListener, View.OnTouchListener, WordAdapter.WordCallback, AdvertActivity.NativeAdCallback {
    public AtoZHistory atoZHistory;
    public AtoZTask atoZTask;
    public LinearLayout keyboardLayout;
    /**
     * Starts as "A" and is replaced in onCreate by the saved letter; when set from a key it is
     * always upper case, because onClick upper-cases the key text.
     */
    public String selectedLetter = "A";
    public ImageView watermark;
    public ListView wordList;
    public TextView resultsTitle;

    @Override
    public void applyInsetsToViews() {
        KeyboardInsetsListener listener =
                new KeyboardInsetsListener(this, 1);
        applyInsetsToViews(listener);
    }

    /**
     * The letter is saved before the search starts, so a relaunch restores it even if the task
     * fails. The list and title stay hidden until doPostExecute or onFailure shows them again. The
     * shared solver singleton is given the application's asset manager on every call, before the
     * task executes.
     */
    public void findWords() {
        atoZHistory.save(selectedLetter);
        hideView(wordList);
        hideView(resultsTitle);

        refreshNativeAd();

        ScrabbleSolver solver = ScrabbleSolver.getInstance();
        solver.assetManager = getApplication().getAssets();

        atoZTask.execute(selectedLetter);
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem ignored) {
        return true;
    }

    @Override
    public void doPostExecute(AtoZTask.AtoZResult atoZResult) {
        // An empty result clears the adapter so no earlier words remain, and the watermark takes
        // the list's place. The second summary call overwrites the first, so the title ends up
        // showing the letter carried by the result.
        if (atoZResult.isEmpty()) {
            hideView(wordList);
            wordList.setAdapter(null);
            showView(watermark);
            showView(resultsTitle);

            showResultsSummary(0, selectedLetter);
            showResultsSummary(0, atoZResult.letter);
            return;
        }

        // A new adapter replaces the previous one for each non-empty result.
        WordAdapter adapter = new WordAdapter(this, this, ResourceIds.layout.list_item_word, atoZResult.words);
        wordList.setAdapter(adapter);
        wordList.setSelector(ResourceIds.drawable.listview_transparent);

        showView(wordList);
        hideView(watermark);
        showView(resultsTitle);
        showResultsSummary(atoZResult.wordCount, atoZResult.letter);
    }

    /**
     * The singular string is chosen only when count is exactly 1, so 0 and 2 both use the plural.
     * For example, count 1 with letter "Q" formats (1, singular word, "Q") into the results label.
     */
    public final void showResultsSummary(int count, String letter) {
        String words = getString(count == 1 ? ResourceIds.string.word :  ResourceIds.string.words);
        resultsTitle.setText(String.format(getResources().getString(ResourceIds.string.lbl_atoz_results), count, words, letter));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only TextViews whose id is one of the 26 letter keys react here; every click has already
        // gone to the base class handler above.
        if(view instanceof TextView) {
            TextView textView = (TextView)view;
            int id = view.getId();
            if(      id == ResourceIds.id.keyA || id == ResourceIds.id.keyB || id == ResourceIds.id.keyC
                    || id == ResourceIds.id.keyD || id == ResourceIds.id.keyE || id == ResourceIds.id.keyF
                    || id == ResourceIds.id.keyG || id == ResourceIds.id.keyH || id == ResourceIds.id.keyI
                    || id == ResourceIds.id.keyJ || id == ResourceIds.id.keyK || id == ResourceIds.id.keyL
                    || id == ResourceIds.id.keyM || id == ResourceIds.id.keyN || id == ResourceIds.id.keyO
                    || id == ResourceIds.id.keyP || id == ResourceIds.id.keyQ || id == ResourceIds.id.keyR
                    || id == ResourceIds.id.keyS || id == ResourceIds.id.keyT || id == ResourceIds.id.keyU
                    || id == ResourceIds.id.keyV || id == ResourceIds.id.keyW || id == ResourceIds.id.keyX
                    || id == ResourceIds.id.keyY || id == ResourceIds.id.keyZ) {
                showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                // Upper-casing with Locale.ENGLISH keeps a letter such as "i" from becoming a
                // locale-specific capital, for example the Turkish dotted one.
                selectedLetter = textView.getText().toString().toUpperCase(Locale.ENGLISH);
                // Every key is reset first, so only the newly tapped key keeps the selected style.
                resetKeyStyles();
                textView.setBackgroundResource(ResourceIds.color.new_selected_key_bg);
                textView.setTextColor(Color.WHITE);
                findWords();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_new_atoz);

        // History is created before the views are set up, because the letter it holds decides
        // which key is highlighted further down.
        atoZHistory = new AtoZHistory();
        atoZHistory.print();

        watermark = findViewById(ResourceIds.id.watermark);
        wordList = findViewById(ResourceIds.id.wordList);
        wordList.setLayoutAnimation(null);
        wordList.setOnItemClickListener(this);

        TextView clearButton = findViewById(ResourceIds.id.clearButton);
        hideView(clearButton);

        TextView findButton = findViewById(ResourceIds.id.findButton);
        hideView(findButton);

        resultsTitle = findViewById(ResourceIds.id.resultsTitle);

        keyboardLayout = findViewById(ResourceIds.id.AtoZKeyboard);
        // Walks two levels only: each direct LinearLayout child is a row, and each TextView in a
        // row is a key. Keys nested any deeper get no listeners.
        for(int i = 0; i < keyboardLayout.getChildCount(); i++){

            View view = keyboardLayout.getChildAt(i);

            if(view instanceof LinearLayout){
                LinearLayout rowLayout = (LinearLayout)view;
                for(int j = 0; j < rowLayout.getChildCount(); j++){
                    View columnView = rowLayout.getChildAt(j);
                    if(columnView instanceof TextView){
                        columnView.setOnClickListener(this);
                        columnView.setOnTouchListener(this);
                    }
                }
            }
        }

        super.initContext(this);
        mNativeAdCallback = this;
        initializeBannerAd();
        loadInterstitialAd();
        loadNativeAd();

        // The task must exist before findWords runs at the end of onCreate, since findWords
        // executes it straight away.
        atoZTask = new AtoZTask(this);
        
        // With a saved letter such as "Q" the id name becomes "keyQ". getIdentifier returns 0 when
        // no such id exists; then no key is highlighted, but the search still runs.
        selectedLetter = atoZHistory.isEmpty() ? "A" : atoZHistory.letter;
        String idName = "key" + selectedLetter;
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        if(id != 0){
            TextView selectKey = findViewById(id);
            selectKey.setBackgroundResource(ResourceIds.color.new_selected_key_bg);
            selectKey.setTextColor(Color.WHITE);
        }
        findWords();
    }

    @Override
    public void onDestroy() {
        atoZTask.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onDictionaryChange(String dictionary) {
    }

    @Override
    public void onFailure() {
        // Failure resets the screen the same way an empty result does. It reports zero words for
        // the activity's own selected letter, since no result object is passed in.
        hideView(wordList);
        wordList.setAdapter(null);
        showView(watermark);
        showView(resultsTitle);

        showResultsSummary(0, selectedLetter);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        return false;
    }

    @Override
    public void onNativeAdLoaded() {
        // No adapter exists before the first non-empty result. After that, notifyDataSetChanged
        // makes the list redraw its rows from the current adapter.
        WordAdapter adapter = (WordAdapter)wordList.getAdapter();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * Recursively fades a view, with value as an alpha from 0 (transparent) to 255 (opaque).
     * ViewGroups pass the value on to every child, ImageViews fade their drawable and background,
     * and TextViews fade their text color and background. Other view types are left unchanged.
     */
    public void onSetAlpha(int value, View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                this.onSetAlpha(value, ((ViewGroup)view).getChildAt(i));
                if (view.getBackground() != null) {
                    view.getBackground().setAlpha(value);
                }
            }
        } else if (view instanceof ImageView) {
            if (((ImageView)view).getDrawable() != null) {
                ((ImageView)view).getDrawable().setAlpha(value);
            }
            if (view.getBackground() != null) {
                view.getBackground().setAlpha(value);
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView)view;
            textView.setTextColor(textView.getTextColors().withAlpha(value));
            if (view.getBackground() != null) {
                view.getBackground().setAlpha(value);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // A press dims the key to alpha 170 and a release restores it to 255. Returning false
        // leaves the event unconsumed, so the click listener still fires onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            onSetAlpha(170, view);
        else if (event.getAction() == MotionEvent.ACTION_UP)
            onSetAlpha(255, view);
        return false;
    }

    @Override
    public void onWordClicked(View view, Word word) {
        // A tap on a word with no text is ignored; otherwise a definition dialog opens for that
        // word.
        if(word != null && word.word() != null){
            DefinitionDialog dialog = new DefinitionDialog(this, word.word());
            dialog.show();
        }
    }

    /**
     * Gives every key the unselected background and white text, using the same two-level walk as
     * onCreate.
     */
    public void resetKeyStyles(){
        for(int i = 0; i < keyboardLayout.getChildCount(); i++){

            View view = keyboardLayout.getChildAt(i);

            if(view instanceof LinearLayout){
                LinearLayout rowLayout = (LinearLayout)view;
                for(int j = 0; j < rowLayout.getChildCount(); j++){
                    View columnView = rowLayout.getChildAt(j);
                    if(columnView instanceof TextView){
                        columnView.setBackgroundResource(ResourceIds.color.new_key_bg);
                        ((TextView)columnView).setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }
}

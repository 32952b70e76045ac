/*
 * Supplies two callbacks to the word-list screen. As the insets customizer, it pads the bottom of
 * the word list by the padding computed in BaseSolverActivity. As the header formatter, it returns
 * the same word_title string for every word.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.View;

import androidx.core.graphics.Insets;

import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.models.Word;

public final class WordListAdapterCallbacks implements BaseSolverActivity.InsetsCustomizer, WordAdapter.WordHeaderFormatter {

    public final NewWordListActivity activity;

    public WordListAdapterCallbacks(NewWordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInsetsApplied(View v, Insets imeInsets, int bottomPadding) {
        activity.wordList.setPadding(0, 0, 0, bottomPadding);
    }

    @Override
    public String getHeaderTitle(Word word) {
        return activity.getString(ResourceIds.string.word_title);
    }

}

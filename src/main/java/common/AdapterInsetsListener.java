package common;

import android.view.View;

import androidx.core.graphics.Insets;

import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.oldTheme.OldContextActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.WordListActivity;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.models.Word;

/**
 * The old-theme word list's inset customizer, which keeps the list clear of the banner, and its
 * heading formatter, which gives every heading the same title.
 */
public final class AdapterInsetsListener implements OldContextActivity.InsetsCustomizer, WordAdapter.WordHeaderFormatter {
    public final WordListActivity activity;

    public AdapterInsetsListener(WordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInsetsApplied(View view, Insets insets, int adHeight) {
        activity.wordList.setPadding(0, 0, 0, adHeight);
    }

    @Override
    public String getHeaderTitle(Word word) {
        return activity.getString(ResourceIds.string.word_title);
    }
}
